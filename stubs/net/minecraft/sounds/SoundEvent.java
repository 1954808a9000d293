// Game stand-in: sound.
package net.minecraft.sounds;

public class SoundEvent {}
