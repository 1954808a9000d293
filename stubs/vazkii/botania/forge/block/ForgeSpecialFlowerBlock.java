// Flower mod stand-in.
package vazkii.botania.forge.block;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import vazkii.botania.api.block_entity.*;

public class ForgeSpecialFlowerBlock extends BaseEntityBlock {
    private final Supplier<BlockEntityType<? extends SpecialFlowerBlockEntity>> type;
    /**
     * The effect and duration are ignored in this stub, unlike Botania, whose flower block keeps
     * them for suspicious stew.
     */
    public ForgeSpecialFlowerBlock(MobEffect effect, int duration, Properties properties, Supplier<BlockEntityType<? extends SpecialFlowerBlockEntity>> type) { super(properties); this.type = type; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return type.get().create(pos, state); }
    @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return (l, pos, s, flower) -> ((SpecialFlowerBlockEntity) flower).commonTick(); }
}
