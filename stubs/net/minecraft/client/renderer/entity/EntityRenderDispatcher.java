// Game stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import org.joml.*;

public class EntityRenderDispatcher {
    public final List<Map.Entry<Entity, Matrix4f>> drawn = new ArrayList<>();
    /**
     * Records the entity and current pose; renders nothing.
     */
    public void m_114384_(Entity entity, double x, double y, double z, float yRot, float partial, PoseStack pose, MultiBufferSource buffer, int light) { drawn.add(Map.entry(entity, new Matrix4f(pose.stack.peek()))); }
}
