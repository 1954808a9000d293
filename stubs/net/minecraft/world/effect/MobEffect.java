// Game stand-in.
package net.minecraft.world.effect;

import java.util.function.*;
import net.minecraftforge.client.extensions.common.*;

public class MobEffect {
    /**
     * Drops category and color; the game keeps both.
     */
    public MobEffect(MobEffectCategory category, int color) {}
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {}
}
