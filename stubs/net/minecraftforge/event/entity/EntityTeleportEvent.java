// Loader stand-in.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.*;

public class EntityTeleportEvent extends Event {
    private double targetX, targetY, targetZ;
    /**
     * The entity is dropped here; Forge keeps it for getEntity and records the previous position.
     */
    public EntityTeleportEvent(Entity entity, double x, double y, double z) { targetX = x; targetY = y; targetZ = z; }
    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }
    public void setTargetX(double x) { targetX = x; }
    public void setTargetY(double y) { targetY = y; }
    public void setTargetZ(double z) { targetZ = z; }
}
