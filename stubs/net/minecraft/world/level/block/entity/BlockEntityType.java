// Game stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
    private final BlockEntitySupplier<? extends T> factory;
    private BlockEntityType(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }
    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private Builder(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }
        /**
         * The blocks are dropped, so no valid-block set exists, unlike Minecraft, which keeps them
         * for checks.
         */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory); }
        public BlockEntityType<T> m_58966_(Object dataFixer) { return new BlockEntityType<>(factory); }
    }
}
