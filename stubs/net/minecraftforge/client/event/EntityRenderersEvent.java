// Loader stand-in.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.eventbus.api.*;

public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers = new HashMap<>();
        /**
         * Registering only fills this map here; Forge's event hands the provider on to
         * BlockEntityRenderers.
         */
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { renderers.put(type, provider); }
    }
}
