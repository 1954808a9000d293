// Game stand-in.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public class Item {
    public static class Properties { public Properties m_41497_(Rarity rarity) { return this; } }
    public int maxDamage;
    /**
     * Ignores properties; the game reads stack size, durability and rarity.
     */
    public Item(Properties properties) {}
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
}
