// Stand-in for the game client's packet listener.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
