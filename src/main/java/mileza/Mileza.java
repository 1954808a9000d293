/*
 * Mod entry point. The constructor loads config/forbidden_magic.properties, registers three
 * namespaced aspects and two focus upgrades, and runs Botania registration only when that mod is
 * present. It then attaches Content's four deferred registers and DarkEnchantments.REGISTER to the
 * mod bus. Finally it subscribes this instance so the setup and renderer events below reach it.
 */
package mileza;

import java.nio.file.Path;

import mileza.client.CageRenderer;
import mileza.compat.Botany;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import tc4revival.aspect.TCAspects;
import tc4revival.content.FocusUpgrade;

@Mod("forbidden_magic")
public final class Mileza {
    public Mileza() {
        // Loaded first so every later step in the constructor sees the file's values, or the
        // defaults when the file is missing.
        ForbiddenConfig.load(Path.of("config", "forbidden_magic.properties"));
        for (String aspect : new String[]{"ira", "desidia", "luxuria"}) TCAspects.catalog().register("forbidden_magic:" + aspect);
        FocusUpgrade.register("forbidden_magic:hellfire");
        FocusUpgrade.register("forbidden_magic:pandemonium");
        if (IntegrationContent.botanyEnabled()) Botany.register();
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        Content.BLOCKS.register(bus);
        Content.ITEMS.register(bus);
        Content.ENTITIES.register(bus);
        Content.EFFECTS.register(bus);
        DarkEnchantments.REGISTER.register(bus);
        // Without this the two @SubscribeEvent methods below would receive no lifecycle events.
        bus.register(this);
    }

    @SubscribeEvent
    public void setup(FMLCommonSetupEvent event) {
        if (IntegrationContent.botanyEnabled()) Botany.setup();
    }

    @SubscribeEvent
    public void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(Content.CAGE_ENTITY.get(), CageRenderer::new);
    }
}
