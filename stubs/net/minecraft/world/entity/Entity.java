// Game stand-in.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    public float yRot, xRot, f_19789_;
    public int f_19797_, fireTicks;
    public boolean removed;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }
    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    protected float eyeHeight() { return m_20206_() * .85f; }
    public Vec3 m_146892_() { return new Vec3(x, y + eyeHeight(), z); }
    public AABB m_20191_() { return new AABB(x - m_20205_() / 2, y, z - m_20205_() / 2, x + m_20205_() / 2, y + m_20206_(), z + m_20205_() / 2); }
    public Vec3 m_20154_() {
        float pitch = xRot * (float) Math.PI / 180, yaw = -yRot * (float) Math.PI / 180;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public void m_6021_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6021_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    /**
     * Overwrites fire ticks, even lowering them; the game keeps the larger value and lets armour
     * shorten it.
     */
    public void m_20254_(int seconds) { fireTicks = seconds * 20; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_146870_() { removed = true; }
    public boolean m_5833_() { return false; }
    /**
     * New object each call; the game shares its level's instance.
     */
    public DamageSources m_269291_() { return new DamageSources(); }
}
