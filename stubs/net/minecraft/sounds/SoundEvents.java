// Game stand-in.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11923_ = new SoundEvent(), f_11911_ = new SoundEvent();
}
