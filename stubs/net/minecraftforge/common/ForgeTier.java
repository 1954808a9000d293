// Loader stand-in.
package net.minecraftforge.common;

import net.minecraft.world.item.*;

public record ForgeTier(int uses, float speed) implements Tier {
    public int m_6609_() { return uses; }
    public float m_6624_() { return speed; }
}
