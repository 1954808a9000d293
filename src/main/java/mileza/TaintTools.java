/*
 * Defines a taint-block check and two rare repairable tools built on it. isTaint matches blocks
 * from the thaumcraft or forbidden_magic namespace whose path mentions taint or starts with flux_.
 * The spade digs those blocks fast. Using it on a block clears thaumcraft flux goo and flux gas
 * within 5 horizontally and 4 vertically, and charges durability per block cleared.
 */
package mileza;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.ElementalToolTier;
import tc4revival.network.FocusEffectPacket;

import thaumcraft.api.IRepairable;

public final class TaintTools {
    public static boolean isTaint(BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        return id != null && (id.m_135827_().equals("thaumcraft") || id.m_135827_().equals("forbidden_magic")) && (id.m_135815_().contains("taint") || id.m_135815_().startsWith("flux_"));
    }

    public static class Pick extends PickaxeItem implements IRepairable {
        public Pick() { super(ToolTiers.TAINT, 1, -2.8f, new Properties().m_41497_(Rarity.RARE)); }
    }

    public static class Spade extends ShovelItem implements IRepairable {
        public Spade() { super(ElementalToolTier.INSTANCE, 1.5f, -3f, new Properties().m_41497_(Rarity.RARE)); }

        /**
         * Speed 10 on taint blocks outside the three excluded tags; everything else uses the
         * tier's normal speed.
         */
        @Override public float m_8102_(ItemStack stack, BlockState state) { return isTaint(state) && !state.m_204336_(BlockTags.f_13106_) && !state.m_204336_(BlockTags.f_13090_) && !state.m_204336_(BlockTags.f_144282_) ? 10 : super.m_8102_(stack, state); }

        @Override
        public InteractionResult m_6225_(UseOnContext context) {
            Player player = context.m_43723_();
            Level level = context.m_43725_();
            if (player == null) return InteractionResult.PASS;
            if (level instanceof ServerLevel server) {
                int purified = 0;
                BlockPos origin = context.m_8083_();
                // Scans an 11×9×11 box, 1,089 positions, around the clicked block.
                for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-5, -4, -5), origin.m_7918_(5, 4, 5))) {
                    // Each position must be loaded, open to the player, and editable with this
                    // item from the clicked face.
                    if (level.m_46749_(pos) && level.m_7966_(player, pos) && player.m_36204_(pos, context.m_43719_(), context.m_43722_())) {
                        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_());
                        // Only the two flux ids qualify. For a server player, Forge's break event
                        // can veto the removal by returning -1. Flag 3 replaces the block with air
                        // and notifies both neighbours and clients.
                        if (id != null && id.m_135827_().equals("thaumcraft") && (id.m_135815_().equals("flux_goo") || id.m_135815_().equals("flux_gas")) && (!(player instanceof ServerPlayer sp) || ForgeHooks.onBlockBreakEvent(server, sp.f_8941_.m_9290_(), sp, pos) != -1) && level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3)) {
                            purified++;
                            FocusEffectPacket.nodeZap(level, player.m_20182_(), new Vec3(pos.m_123341_() + level.f_46441_.m_188501_(), pos.m_123342_() + level.f_46441_.m_188501_(), pos.m_123343_() + level.f_46441_.m_188501_()));
                        }
                    }
                }
                // Nothing cleared means the use passes and the tool takes no damage.
                if (purified == 0) return InteractionResult.PASS;
                // Damage equals the count, capped at 15: clearing 20 blocks costs 15 durability.
                // The callback fires the break animation for the hand that was used.
                context.m_43722_().m_41622_(Math.min(15, purified), player, p -> p.m_21190_(context.m_43724_()));
                return InteractionResult.SUCCESS;
            }
            // The client reports success without scanning; the server does the work.
            return InteractionResult.SUCCESS;
        }
    }
}
