// Game stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;
    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }
    /**
     * Only the 36 main slots exist here, so a slot of 36 or more throws; the game's inventory maps
     * higher slots to armor and offhand and returns an empty stack past the end.
     */
    public ItemStack m_8020_(int slot) { return items[slot]; }
}
