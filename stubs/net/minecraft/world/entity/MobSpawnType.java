// Game stand-in: spawn reasons.
package net.minecraft.world.entity;

public enum MobSpawnType { SPAWNER }
