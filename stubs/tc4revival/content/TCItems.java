// Magic mod stand-in.
package tc4revival.content;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public final class TCItems {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "thaumcraft");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thaumcraft");
    public static final RegistryObject<Block> FLUX_GOO = BLOCKS.register("flux_goo", FiniteFluidBlock::new), FLUX_GAS = BLOCKS.register("flux_gas", FiniteFluidBlock::new), TAINT_SOIL = BLOCKS.register("taint_soil", () -> new Block(new BlockBehaviour.Properties()));
    public static final RegistryObject<Item> WISP_ESSENCE = ITEMS.register("wisp_essence", WispEssenceItem::new), CASTING_WAND = ITEMS.register("casting_wand", CastingWandItem::new);
}
