// Game stand-in.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.*;

public enum EnchantmentCategory {
    WEAPON { public boolean m_7454_(Item item) { return item instanceof SwordItem; } },
    DIGGER { public boolean m_7454_(Item item) { return item instanceof DiggerItem; } };
    public abstract boolean m_7454_(Item item);
}
