// Game stand-in: player inventory; the selected slot is the main hand.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;
    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }
    public ItemStack m_8020_(int slot) { return items[slot]; }
}
