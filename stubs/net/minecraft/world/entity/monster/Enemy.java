// Game stand-in: hostile marker.
package net.minecraft.world.entity.monster;

public interface Enemy {}
