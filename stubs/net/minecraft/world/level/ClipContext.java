// Game stand-in.
package net.minecraft.world.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class ClipContext {
    public enum Block { COLLIDER }
    public enum Fluid { NONE }
    public final Vec3 from, to;
    /**
     * Block, fluid and entity are dropped, so this stub's ray cast ignores shapes and fluids,
     * unlike Minecraft.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; }
}
