// Game stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.world.phys.*;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public Vec3 m_252807_() { return new Vec3(x + .5, y + .5, z + .5); }
    public static BlockPos m_274446_(Vec3 v) { return new BlockPos((int) Math.floor(v.f_82479_), (int) Math.floor(v.f_82480_), (int) Math.floor(v.f_82481_)); }
    /**
     * Empty if from exceeds to on any axis; the game orders both corners first.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = from.x; x <= to.x; x++) for (int y = from.y; y <= to.y; y++) for (int z = from.z; z <= to.z; z++) all.add(new BlockPos(x, y, z));
        return all;
    }
}
