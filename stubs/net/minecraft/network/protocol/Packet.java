// Game stand-in: network packet.
package net.minecraft.network.protocol;

public interface Packet<T> {}
