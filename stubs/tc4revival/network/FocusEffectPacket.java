// Magic mod stand-in.
package tc4revival.network;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class FocusEffectPacket {
    public static void nodeZap(Level level, Vec3 from, Vec3 to) {}
    public static void burst(Level level, Vec3 at, float size) {}
}
