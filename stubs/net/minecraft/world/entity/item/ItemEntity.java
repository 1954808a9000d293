// Game stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    public final ItemStack item;
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) { super(EntityType.ITEM, level); m_6021_(x, y, z); this.item = item; }
    /**
     * Ignores the delay; the game stores it.
     */
    public void m_32010_(int delay) {}
}
