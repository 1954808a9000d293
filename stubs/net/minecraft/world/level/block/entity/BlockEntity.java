// Game stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
    public final BlockEntityType<?> type;
    public final BlockPos f_58858_;
    public Level f_58857_;
    private final BlockState state;
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = pos; this.state = state; }
    public Level m_58904_() { return f_58857_; }
    public BlockState m_58900_() { return state; }
    /**
     * Does nothing here; Minecraft marks the chunk for saving and updates comparator neighbors.
     */
    public void m_6596_() {}
    protected void m_183515_(CompoundTag tag) {}
    public void m_142466_(CompoundTag tag) {}
    public CompoundTag m_187482_() { CompoundTag tag = new CompoundTag(); m_183515_(tag); return tag; }
    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> m_58483_() { return null; }
}
