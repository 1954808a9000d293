/*
 * Renders a scaled, spinning copy of the caged mob inside each cage. The displayed entity is built
 * from the cage's stored type, kept for each cage in a weak map and rebuilt when the type changes.
 * The angle is interpolated between the cage's `previousRotation` and `rotation` using the partial
 * tick.
 */
package mileza.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import mileza.WrathCageEntity;

import java.util.WeakHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public final class CageRenderer implements BlockEntityRenderer<WrathCageEntity> {

    private final BlockEntityRendererProvider.Context context;
    /**
     * Weak keys let the entry for a removed cage be dropped without explicit cleanup.
     */
    private final WeakHashMap<WrathCageEntity, Entity> cache = new WeakHashMap<>();

    public CageRenderer(final BlockEntityRendererProvider.Context context) {
        this.context = context;
    }

    @Override
    public void m_6922_(final WrathCageEntity entity, final float partial, final PoseStack pose, final MultiBufferSource buffer, final int light, final int overlay) {
        if (entity.mob() == null || entity.m_58904_() == null) return;
        var type = ForgeRegistries.ENTITY_TYPES.getValue(entity.mob());
        if (type == null) return;
        var mob = cache.get(entity);
        // Rebuilt when nothing is cached or the stored type changed since the last frame.
        if (mob == null || mob.m_6095_() != type) {
            mob = type.m_20615_(entity.m_58904_());
            if (mob == null) return;
            cache.put(entity, mob);
        }
        pose.m_85836_();
        pose.m_85837_(0.5D, 0.4D, 0.5D);
        // Interpolated rotation times 10; for example previous 100, current 105 and partial 0.5
        // give 102.5, so 1025.
        pose.m_252781_(Axis.f_252436_.m_252977_((float) ((entity.previousRotation + (entity.rotation - entity.previousRotation) * partial) * 10D)));
        pose.m_85837_(0D, -0.2D, 0D);
        pose.m_252781_(Axis.f_252529_.m_252977_(-30F));
        // 0.53125 divided by the larger of width and height, never by less than 1, so a mob 2 tall
        // draws at 0.265625 while small mobs stay at 0.53125.
        var scale = 0.53125F / Math.max(1F, Math.max(mob.m_20205_(), mob.m_20206_()));
        pose.m_85841_(scale, scale, scale);
        context.m_234446_().m_114384_(mob, 0D, 0D, 0D, 0F, partial, pose, buffer, light);
        pose.m_85849_();
    }
}
