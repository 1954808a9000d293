// Game stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public record DamageSource(String type, Entity direct, Entity causing) {}
