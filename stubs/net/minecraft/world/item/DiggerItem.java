// Game stand-in.
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class DiggerItem extends Item {
    private final Tier tier;
    private final TagKey<Block> blocks;
    /**
     * Drops damage and speed; the game makes attack modifiers.
     */
    public DiggerItem(float damage, float speed, Tier tier, TagKey<Block> blocks, Properties properties) { super(properties); this.tier = tier; this.blocks = blocks; maxDamage = tier.m_6609_(); }
    public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? tier.m_6624_() : 1; }
}
