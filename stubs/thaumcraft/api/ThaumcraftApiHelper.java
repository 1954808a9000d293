// Magic mod stand-in.
package thaumcraft.api;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import thaumcraft.api.aspects.*;

public final class ThaumcraftApiHelper {
    public static IEssentiaTransport getConnectableTile(Level level, BlockPos pos, Direction face) { return level.m_7702_(pos.m_121945_(face)) instanceof IEssentiaTransport tile && tile.connectable(face.m_122424_()) ? tile : null; }
    public static void addWarpToPlayer(Player player, int amount, boolean temporary) { add(player.getPersistentData(), temporary ? "warp.temporary" : "warp", amount); }
    public static void addResearchPoints(Player player, Aspect aspect, short amount) {
        CompoundTag research = player.getPersistentData().m_128469_("research");
        add(research, aspect.aspect().tag(), amount);
        player.getPersistentData().m_128365_("research", research);
    }
    private static void add(CompoundTag tag, String key, int amount) { tag.m_128405_(key, tag.m_128451_(key) + amount); }
}
