// Game stand-in.
package net.minecraft.network.protocol.game;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.level.block.entity.*;

public record ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements Packet<ClientGamePacketListener> {
    /**
     * The game's packet also carries the block-entity type.
     */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity entity) { return new ClientboundBlockEntityDataPacket(entity.f_58858_, entity.m_5995_()); }
}
