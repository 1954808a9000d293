// Flower mod stand-in.
package vazkii.botania.api.block_entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/**
 * Lacks Botania's mana storage, pool binding.
 */
public abstract class FunctionalFlowerBlockEntity extends SpecialFlowerBlockEntity {
    public FunctionalFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
}
