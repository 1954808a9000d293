/*
 * Defines a hard, non-occluding block that owns a WrathCageEntity and picks its ticker by side.
 * Right-clicking with the fork cycles the cage's mode. Right-clicking with a mob crystal whose mob
 * CageMobs allows swaps that crystal into the cage and hands back whatever crystal it held. The
 * stored crystal drops when the block is replaced by a different block.
 */
package mileza;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class WrathCage extends BaseEntityBlock {
    public WrathCage() {
        // Copies another block's properties, then sets hardness 5, blast resistance 2000 and no
        // occlusion.
        super(Properties.m_60926_(Blocks.f_50085_).m_60913_(5f, 2000f).m_60955_());
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WrathCageEntity(pos, state);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned only when the type matches the cage entity, with clientTick on
        // the client and tick on the server.
        return m_152132_(type, Content.CAGE_ENTITY.get(), level.f_46443_ ? WrathCageEntity::clientTick : WrathCageEntity::tick);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!(level.m_7702_(pos) instanceof WrathCageEntity cage)) return InteractionResult.PASS;
        ItemStack held = player.m_21120_(hand);
        if (held.m_150930_(Content.FORK.get())) {
            // Only the server changes the mode; the client returns success just so the hand
            // swings.
            if (!level.f_46443_) cage.cycleMode();
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (!held.m_150930_(Content.MOB_CRYSTAL.get())) return InteractionResult.PASS;
        ResourceLocation id = SpecialItems.MobCrystal.mob(held);
        // Crystals whose mob CageMobs doesn't allow are ignored, so the item's normal use can run.
        if (!CageMobs.allowed(id)) return InteractionResult.PASS;
        if (!level.f_46443_) {
            ItemStack previous = cage.crystal();
            cage.setMob(id);
            // The cage's previous crystal replaces the held stack, so an empty cage leaves the
            // hand holding whatever crystal() returns for an empty cage.
            player.m_21008_(hand, previous);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState old, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Only a change to a different block drops the crystal; state changes within the same
        // block keep it. Dropping happens on the server only, before the block entity is removed.
        if (!old.m_60713_(next.m_60734_()) && !level.f_46443_ && level.m_7702_(pos) instanceof WrathCageEntity cage) {
            ItemStack crystal = cage.crystal();
            if (!crystal.m_41619_()) m_49840_(level, pos, crystal);
        }
        super.m_6810_(old, level, pos, next, moving);
    }
}
