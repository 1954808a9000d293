/*
 * Implements a wand focus that teleports the caster to the block surface they are looking at, up
 * to 128 blocks away, and charges vis aspects for it. Cost and the upgrade choices offered per
 * rank both depend on whether the hellfire or pandemonium upgrade was taken at rank 2. cast runs
 * only on the server: it ray-traces, nudges the hit point so the player's hitbox clears the struck
 * face, and validates the spot. It then checks vis, posts a Forge teleport event, re-validates the
 * event's possibly changed target and charges vis. Last, it applies the upgrade's effect to
 * entities near the destination and moves the player.
 */
package mileza;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;
import tc4revival.content.FocusUpgrade;

import thaumcraft.api.wands.ItemFocusBasic;

public final class BlinkFocus extends ItemFocusBasic {
    /**
     * Upgrade ids are stored under the forbidden_magic namespace; any level above zero counts as
     * taken.
     */
    private boolean has(ItemStack focus, String key) {
        return getUpgradeLevel(focus, "forbidden_magic:" + key) > 0;
    }

    public int color(ItemStack stack) { return 0x909090; }
    public String sortingPrefix() { return "BLINK"; }
    public String depthTexture() { return "forbidden_magic:item/focus_blink"; }
    public String ornamentTexture() { return "forbidden_magic:item/focus_blink_orn"; }

    /**
     * The map keeps insertion order, so perditio is always listed first. Perditio 300 is charged
     * on every cast, plus 100 of ignis with hellfire or 100 of ordo with pandemonium. If both were
     * somehow present, hellfire wins and ordo is never added.
     */
    public Map<Aspect, Integer> costs(ItemStack focus) {
        Map<Aspect, Integer> costs = new LinkedHashMap<>();
        costs.put(TCAspects.catalog().require("perditio"), 300);
        if (has(focus, "hellfire")) costs.put(TCAspects.catalog().require("ignis"), 100);
        else if (has(focus, "pandemonium")) costs.put(TCAspects.catalog().require("ordo"), 100);
        return costs;
    }

    public List<FocusUpgrade> upgradesForRank(ItemStack focus, int rank) {
        // Ranks outside 1..5 offer nothing. Rank 2 is the branch point where hellfire or
        // pandemonium can be picked. From rank 3 on, the offer depends on that pick. Rank 1, or
        // rank 3+ with neither branch, offers only frugal.
        if (rank < 1 || rank > 5) return List.of();
        if (rank == 2) return List.of(FocusUpgrade.FRUGAL, FocusUpgrade.require("forbidden_magic:hellfire"), FocusUpgrade.require("forbidden_magic:pandemonium"));
        if (rank >= 3 && has(focus, "hellfire")) return List.of(FocusUpgrade.POTENCY, FocusUpgrade.FRUGAL, FocusUpgrade.ENLARGE);
        if (rank >= 3 && has(focus, "pandemonium")) return List.of(FocusUpgrade.FRUGAL, FocusUpgrade.ENLARGE);
        return List.of(FocusUpgrade.FRUGAL);
    }

    public InteractionResultHolder<ItemStack> cast(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult ignored) {
        // Pass unless this is the server-side player holding a casting wand, so clients never move
        // the player or spend vis.
        if (!(player instanceof ServerPlayer server) || !(stack.m_41720_() instanceof CastingWandItem wand)) return InteractionResultHolder.m_19098_(stack);
        Vec3 start = player.m_146892_();
        // End point is the eye position plus the look direction scaled by 128, so the blink range
        // is 128 blocks.
        Vec3 end = start.m_82549_(player.m_20154_().m_82490_(128));
        BlockHitResult hit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // A miss (air or out of range) fails the cast rather than passing.
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19100_(stack);
        Vec3 dest = hit.m_82450_();
        Direction face = hit.m_82434_();
        // Shift the landing point off the struck face. DOWN drops it by the player's height plus
        // 0.01 so the head sits under the ceiling. UP lifts it 0.01 above the floor. Side faces
        // push it out by half the width plus 0.01; a 0.6-wide player hitting an east face lands
        // 0.31 east of the hit point.
        dest = switch (face) {
            case DOWN -> dest.m_82520_(0, -player.m_20206_() - .01, 0);
            case UP -> dest.m_82520_(0, .01, 0);
            default -> dest.m_82520_(face.m_122429_() * (player.m_20205_() / 2f + .01), 0, face.m_122431_() * (player.m_20205_() / 2f + .01));
        };
        BlockPos target = BlockPos.m_274446_(dest);
        // The player's current box is translated by (dest − current position), giving the box they
        // would occupy at the destination.
        AABB box = player.m_20191_().m_82383_(dest.m_82546_(player.m_20182_()));
        // Rejects an unloaded target, a box outside the world border, a spot below the minimum
        // build height, a head at or above the maximum height, or any collision in the moved box.
        if (!level.m_46805_(target) || !level.m_6857_().m_61935_(box) || target.m_123342_() < level.m_141937_() || dest.f_82480_ + player.m_20206_() >= level.m_151558_() || !level.m_45756_(player, box)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        ItemStack focus = attached(stack);
        Map<Aspect, Integer> cost = costs(focus);
        // Vis is checked here, before the event, with the last flag false; the second call below
        // uses true and runs only if the event and the re-check pass.
        if (!wand.consumeForPlayer(stack, player, cost, false, false, false)) return InteractionResultHolder.m_19100_(stack);
        EntityTeleportEvent teleport = new EntityTeleportEvent(player, dest.f_82479_, dest.f_82480_, dest.f_82481_);
        // A cancelled teleport event fails the cast, and no further wand call is made.
        if (MinecraftForge.EVENT_BUS.post(teleport)) return InteractionResultHolder.m_19100_(stack);
        // Listeners may change the target, so the destination is re-read and its box recomputed
        // and re-validated before moving.
        dest = new Vec3(teleport.getTargetX(), teleport.getTargetY(), teleport.getTargetZ());
        box = player.m_20191_().m_82383_(dest.m_82546_(player.m_20182_()));
        if (!level.m_46805_(BlockPos.m_274446_(dest)) || !level.m_45756_(player, box) || !level.m_6857_().m_61935_(box)) return InteractionResultHolder.m_19100_(stack);
        if (!wand.consumeForPlayer(stack, player, cost, false, false, true)) return InteractionResultHolder.m_19100_(stack);
        // Captured before the teleport so pandemonium can pull enemies to where the caster stood
        // and effects can mark the departure point.
        Vec3 origin = player.m_20182_();
        // Radius grows by 1.5 per enlarge level: level 0 gives 3, level 2 gives 3 + 3 = 6.
        double range = 3 + 1.5 * upgradeLevel(focus, FocusUpgrade.ENLARGE.id);
        // The caster is excluded from the search box centred on the destination.
        List<LivingEntity> victims = level.m_6443_(LivingEntity.class, new AABB(dest, dest).m_82400_(range), e -> e != player);
        if (has(focus, "hellfire")) {
            // Potency adds 3 per level: level 1 gives power 6, used both as damage and as the fire
            // duration passed to the victim.
            int power = 3 + 3 * upgradeLevel(focus, FocusUpgrade.POTENCY.id);
            for (LivingEntity victim : victims) {
                // Other players are skipped unless the caster is allowed to harm them.
                if (victim instanceof Player other && !player.m_7099_(other)) continue;
                victim.m_6469_(player.m_269291_().m_269104_(player, player), power);
                victim.m_20254_(power);
                particles(server, ParticleTypes.f_123744_, victim);
            }
        } else if (has(focus, "pandemonium")) {
            for (LivingEntity victim : victims) {
                // Only entities that are both mobs and enemies are pulled, and only when their
                // hitbox fits at the caster's origin without collision.
                if (victim instanceof Mob && victim instanceof Enemy) {
                    AABB moved = victim.m_20191_().m_82383_(origin.m_82546_(victim.m_20182_()));
                    if (level.m_45756_(victim, moved)) {
                        particles(server, ParticleTypes.f_123762_, victim);
                        victim.m_6021_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
                    }
                }
            }
        }
        // One sound at the origin before moving and another at the new position after, so both
        // places hear the blink.
        level.m_5594_(null, BlockPos.m_274446_(origin), SoundEvents.f_11923_, SoundSource.PLAYERS, 1, 1);
        server.m_6021_(dest.f_82479_, dest.f_82480_, dest.f_82481_);
        // Fall distance is reset so the blink doesn't carry accumulated fall damage to the
        // destination.
        server.f_19789_ = 0;
        server.m_284548_().m_8767_(ParticleTypes.f_123762_, origin.f_82479_, origin.f_82480_ + .8, origin.f_82481_, 8, .3, .7, .3, 0);
        server.m_284548_().m_8767_(ParticleTypes.f_123744_, dest.f_82479_, dest.f_82480_ + .8, dest.f_82481_, 8, .3, .7, .3, 0);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11923_, SoundSource.PLAYERS, 1, 1);
        return InteractionResultHolder.m_19090_(stack);
    }

    private static void particles(ServerPlayer player, SimpleParticleType particle, LivingEntity target) {
        // Particles are centred at mid-height of the target, lowered by 0.25, and spread over half
        // its width and half its height.
        player.m_284548_().m_8767_(particle, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2 - .25, target.m_20189_(), 8, target.m_20205_() / 2, target.m_20206_() / 2, target.m_20205_() / 2, 0);
    }
}
