// Game stand-in.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.*;

public class WorldBorder {
    public double size = 5.999997E7;
    /**
     * A box passes only if it lies wholly inside a border centred on the origin; the game's check
     * passes any box that overlaps the border's area around its set centre.
     */
    public boolean m_61935_(AABB box) { return box.minX > -size / 2 && box.maxX < size / 2 && box.minZ > -size / 2 && box.maxZ < size / 2; }
}
