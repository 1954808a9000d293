// Game stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public class DamageSources {
    /**
     * Ignores both entities, which the game's source keeps.
     */
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource("indirectMagic"); }
}
