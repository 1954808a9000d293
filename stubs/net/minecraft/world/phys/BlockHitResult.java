// Game stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean miss;
    /**
     * The last argument marks a miss here; in the game it flags a hit from inside the block, the
     * result is always a block hit, and misses come from BlockHitResult.miss.
     */
    public BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean miss) { super(location); this.face = face; this.pos = pos; this.miss = miss; }
    public Direction m_82434_() { return face; }
    public BlockPos m_82425_() { return pos; }
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
