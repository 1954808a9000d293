// Game stand-in.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.*;
import net.minecraftforge.registries.*;

public final class Enchantments {
    public static final Enchantment f_44982_ = add("looting", EnchantmentCategory.WEAPON), f_44985_ = add("silk_touch", EnchantmentCategory.DIGGER), f_44987_ = add("fortune", EnchantmentCategory.DIGGER);
    /**
     * Every enchantment here gets rarity RARE; the game gives silk touch VERY_RARE.
     */
    private static Enchantment add(String id, EnchantmentCategory category) { return ForgeRegistries.ENCHANTMENTS.add(id, new Enchantment(Enchantment.Rarity.RARE, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND})); }
}
