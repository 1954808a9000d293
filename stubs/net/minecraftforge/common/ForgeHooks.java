// Loader stand-in.
package net.minecraftforge.common;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraftforge.event.level.*;

public final class ForgeHooks {
    /**
     * Game mode and player are ignored and 0 comes back when not canceled; Forge returns the
     * experience to drop.
     */
    public static int onBlockBreakEvent(Level level, GameType mode, ServerPlayer player, BlockPos pos) { return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos)) ? -1 : 0; }
}
