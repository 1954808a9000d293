/*
 * Declares the deferred registers for blocks, items, block entity types and mob effects under the
 * forbidden_magic namespace, along with the registry objects that fill them. The suppliers run
 * only after each register has been attached to the mod bus and fired, so get() on these objects
 * is valid only after registration. For that reason the cage's block entity type and its block
 * item both call get() on the cage block lazily, inside their suppliers.
 */
package mileza;

import java.util.function.Consumer;
import java.util.function.Supplier;

import mileza.client.BloodSealIcon;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class Content {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "forbidden_magic");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "forbidden_magic");
    public static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "forbidden_magic");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "forbidden_magic");

    public static final RegistryObject<Block> CAGE = block("wrath_cage", WrathCage::new);
    public static final RegistryObject<BlockEntityType<WrathCageEntity>> CAGE_ENTITY = ENTITIES.register("wrath_cage", () -> BlockEntityType.Builder.m_155273_(WrathCageEntity::new, CAGE.get()).m_58966_(null));
    public static final RegistryObject<Item> FORK = ITEMS.register("fork", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MOB_CRYSTAL = ITEMS.register("mob_crystal", SpecialItems.MobCrystal::new);
    public static final RegistryObject<Item> FOCUS_BLINK = ITEMS.register("focus_blink", BlinkFocus::new);
    public static final RegistryObject<Item> TAINT_PICKAXE = ITEMS.register("taint_pickaxe", TaintTools.Pick::new);
    public static final RegistryObject<Item> TAINT_SHOVEL = ITEMS.register("taint_shovel", TaintTools.Spade::new);
    /**
     * The anonymous effect subclass hands a BloodSealIcon to the client extension consumer, which
     * is how the effect gets its own icon.
     */
    public static final RegistryObject<MobEffect> BLOOD_SEAL = EFFECTS.register("blood_seal", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x870404) {
        @Override public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) { consumer.accept(new BloodSealIcon()); }
    });

    /**
     * Registers a block and a BlockItem of the same name in one step; the item supplier calls
     * block.get() only when it runs, which relies on blocks registering before items.
     */
    public static RegistryObject<Block> block(String name, Supplier<? extends Block> supplier) {
        RegistryObject<Block> block = BLOCKS.register(name, supplier);
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }

    private Content() {}
}
