// Game stand-in.
package net.minecraft.world.effect;

import net.minecraftforge.registries.*;

public final class MobEffects {
    public static final MobEffect f_19610_ = ForgeRegistries.MOB_EFFECTS.add("blindness", new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23)), f_19613_ = ForgeRegistries.MOB_EFFECTS.add("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48));
}
