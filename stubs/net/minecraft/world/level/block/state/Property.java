// Game stand-in.
package net.minecraft.world.level.block.state;

public record Property<T extends Comparable<T>>(String name) {}
