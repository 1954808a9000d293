// Loader stand-in.
package net.minecraftforge.event;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public final class ForgeEventFactory {
    /**
     * Does nothing here; Forge's version posts a FinalizeSpawn event, runs the mob's finalizeSpawn
     * unless the event is canceled, and returns the spawn data.
     */
    public static void onFinalizeSpawn(Mob mob, ServerLevel level, Object difficulty, MobSpawnType type, Object data, Object tag) {}
}
