// Magic mod stand-in.
package thaumcraft.api.fx;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class LegacyEffects { public static void sparkle(Level level, Vec3 at, int color, float scale, int count, float gravity) {} }
