// Game stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public Player(EntityType<?> type, Level level) { super(type, level); }
    /**
     * Fixed standing height; the game lowers it when crouching.
     */
    @Override protected float eyeHeight() { return 1.62f; }
    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.items[inventory.selected] : super.m_21120_(hand); }
    @Override public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.items[inventory.selected] = stack; else super.m_21008_(hand, stack); }
    public Inventory m_150109_() { return inventory; }
    /**
     * Always true; the game checks teams.
     */
    public boolean m_7099_(Player other) { return true; }
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return true; }
}
