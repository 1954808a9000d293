// Game stand-in.
package net.minecraft.core.particles;

public class SimpleParticleType {}
