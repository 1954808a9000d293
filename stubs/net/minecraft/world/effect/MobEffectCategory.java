// Game stand-in: effect categories.
package net.minecraft.world.effect;

public enum MobEffectCategory { HARMFUL }
