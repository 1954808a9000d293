// Game stand-in.
package net.minecraft.world.item;

import net.minecraftforge.common.*;
import net.minecraftforge.registries.*;

public final class Items {
    private static final Tier DIAMOND = new ForgeTier(1561, 8);
    public static final Item f_42388_ = ForgeRegistries.ITEMS.add("diamond_sword", new SwordItem(DIAMOND, 3, -2.4f, new Item.Properties()));
    public static final Item f_42390_ = ForgeRegistries.ITEMS.add("diamond_pickaxe", new PickaxeItem(DIAMOND, 1, -2.8f, new Item.Properties()));
    public static final Item f_42391_ = ForgeRegistries.ITEMS.add("diamond_axe", new AxeItem(DIAMOND, 5, -3, new Item.Properties()));
    public static final Item f_42517_ = ForgeRegistries.ITEMS.add("book", new Item(new Item.Properties()));
    /**
     * Dirt is a plain item here; the game's dirt item is a BlockItem that places the dirt block.
     */
    public static final Item f_42329_ = ForgeRegistries.ITEMS.add("dirt", new Item(new Item.Properties()));
}
