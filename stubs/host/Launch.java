// Example host: stands in for the game and loader; loads the mod, prints its ids.
package host;

import java.util.*;
import mileza.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import tc4revival.content.*;

public final class Launch {
    private static final List<ForgeRegistry<?>> REGISTRIES = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENCHANTMENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ENTITY_TYPES);
    public static EntityRenderersEvent.RegisterRenderers renderers;

    public static synchronized void load() {
        if (renderers != null) return;
        // Touching the vanilla classes registers their constants.
        List.of(Blocks.f_50016_, Items.f_42329_, Enchantments.f_44982_, MobEffects.f_19610_, EntityType.ZOMBIE);
        ModList.get().mods.addAll(List.of("thaumcraft", "botania", "forbidden_magic"));
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        TCItems.BLOCKS.register(bus);
        TCItems.ITEMS.register(bus);
        new Mileza();
        // Unlike the loader, only these six registries receive a registry event, posted one after
        // another in list order.
        for (ForgeRegistry<?> registry : REGISTRIES) bus.post(new RegisterEvent(registry));
        bus.post(new FMLCommonSetupEvent());
        bus.post(renderers = new EntityRenderersEvent.RegisterRenderers());
    }

    public static void main(String[] args) {
        load();
        for (ForgeRegistry<?> registry : REGISTRIES) registry.getKeys().stream().filter(id -> id.m_135827_().equals("forbidden_magic")).forEach(id -> System.out.println(registry.name + " " + id));
    }
}
