// Game stand-in.
package net.minecraft.world.item;

public class SwordItem extends Item {
    /**
     * Damage and speed are ignored here, unlike Minecraft, which builds attack modifiers from
     * them.
     */
    public SwordItem(Tier tier, int damage, float speed, Properties properties) { super(properties); maxDamage = tier.m_6609_(); }
}
