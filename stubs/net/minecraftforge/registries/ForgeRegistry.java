// Loader stand-in.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public class ForgeRegistry<T> {
    public final String name;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    public ForgeRegistry(String name) { this.name = name; }
    public void register(ResourceLocation id, T value) { values.put(id, value); keys.put(value, id); }
    public <V extends T> V add(String id, V value) { register(ResourceLocation.parse(id), value); return value; }
    public ResourceLocation getKey(T value) { return keys.get(value); }
    /**
     * An unknown id gives null here; Forge's registry returns its default entry instead, which is
     * air for blocks and items.
     */
    public T getValue(ResourceLocation id) { return values.get(id); }
    public Set<ResourceLocation> getKeys() { return values.keySet(); }
}
