// Game stand-in.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.level.block.entity.*;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);
    /**
     * The game's context carries more than this.
     */
    record Context(EntityRenderDispatcher dispatcher) { public EntityRenderDispatcher m_234446_() { return dispatcher; } }
}
