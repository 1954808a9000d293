/*
 * Maps the four entity ids the wrath cage accepts to the tag of the aspect each one feeds on, and
 * answers lookups by ResourceLocation against that table.
 */
package mileza;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;

/**
 * The mobs the wrath cage accepts, each with the aspect it feeds on.
 */
public final class CageMobs {
    private static final Map<String, String> ASPECTS = Map.of("minecraft:zombie", "exanimis", "minecraft:skeleton", "exanimis", "minecraft:spider", "bestia", "minecraft:creeper", "potentia");

    public static boolean allowed(ResourceLocation id) { return id != null && ASPECTS.containsKey(id.toString()); }

    /**
     * Yields null for any id that allowed refuses; otherwise it resolves the mapped tag through
     * the catalog, for example exanimis for minecraft:zombie.
     */
    public static Aspect aspect(ResourceLocation id) { return allowed(id) ? TCAspects.catalog().require(ASPECTS.get(id.toString())) : null; }

    public static EntityType<?> type(ResourceLocation id) { return ForgeRegistries.ENTITY_TYPES.getValue(id); }

    private CageMobs() {}
}
