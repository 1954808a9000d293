// Game stand-in: mob kinds.
package net.minecraft.world.entity;

public enum MobType { UNDEFINED, UNDEAD }
