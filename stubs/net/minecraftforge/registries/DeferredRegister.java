// Loader stand-in.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();
    private DeferredRegister(ForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }
    /**
     * Entries added after the register event silently never run here; Forge throws in that case.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(() -> { entry.value = supplier.get(); registry.register(new ResourceLocation(modid, name), entry.value); });
        return entry;
    }
    public void register(EventBus bus) { bus.register(this); }
    @SubscribeEvent void onRegister(RegisterEvent event) { if (event.registry == registry) entries.forEach(Runnable::run); }
}
