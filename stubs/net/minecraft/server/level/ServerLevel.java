// Game stand-in.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public ServerLevel(long seed) { super(false, seed); }
    /**
     * Returns 0, sending nothing; the game counts recipients.
     */
    public int m_8767_(SimpleParticleType particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
    public Object m_6436_(BlockPos pos) { return null; }
}
