// Loader stand-in.
package net.minecraftforge.event.level;

import net.minecraft.core.*;
import net.minecraftforge.eventbus.api.*;

public class BlockEvent extends Event {
    private final BlockPos pos;
    public BlockEvent(BlockPos pos) { this.pos = pos; }
    public BlockPos getPos() { return pos; }
    public static class BreakEvent extends BlockEvent { public BreakEvent(BlockPos pos) { super(pos); } }
}
