// Game stand-in.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    protected BlockState defaultState = new BlockState(this, Map.of());
    public Block(Properties properties) {}
    public BlockState m_49966_() { return defaultState; }
    public void m_6810_(BlockState old, Level level, BlockPos pos, BlockState next, boolean moving) { if (!old.m_60713_(next.m_60734_())) level.m_46747_(pos); }
    /**
     * Drops at the exact block center with no random offset or game rule check, unlike Minecraft.
     */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { level.m_7967_(new ItemEntity(level, pos.x() + .5, pos.y() + .5, pos.z() + .5, stack)); }
}
