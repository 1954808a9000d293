/*
 * Adds four Botania special flowers and a wand-rod hook that refills vis from mana. register()
 * creates a block and a block-entity type for each flower name and keeps them in two maps keyed by
 * that name, and type() reads the second map, so register() must run and its entries must be
 * resolved before any flower entity is built. setup() attaches recharge to three rod ids.
 * Functional runs the euclidaisy, whisperweed and bloodthorn behaviours according to a kind
 * string, while Tainthistle turns nearby Thaumcraft flux blocks into burn time and mana.
 */
package mileza.compat;

import mileza.Content;
import mileza.ForbiddenConfig;
import mileza.IntegrationContent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;
import tc4revival.content.FiniteFluidBlock;
import tc4revival.content.TCItems;
import tc4revival.content.WandParts;
import tc4revival.content.WispEssenceItem;
import tc4revival.network.FocusEffectPacket;

import thaumcraft.api.ThaumcraftApiHelper;
import thaumcraft.api.wands.WandRod;

import vazkii.botania.api.block_entity.FunctionalFlowerBlockEntity;
import vazkii.botania.api.block_entity.GeneratingFlowerBlockEntity;
import vazkii.botania.api.block_entity.RadiusDescriptor;
import vazkii.botania.api.block_entity.SpecialFlowerBlockEntity;
import vazkii.botania.api.mana.ManaItemHandler;
import vazkii.botania.forge.block.ForgeSpecialFlowerBlock;

public final class Botany {
    /**
     * Each name is stored here before its entry is added to TYPES, so the block-entity supplier
     * can look its block up with FLOWERS.get(name).
     */
    private static final Map<String, RegistryObject<Block>> FLOWERS = new LinkedHashMap<>();
    private static final Map<String, RegistryObject<BlockEntityType<?>>> TYPES = new LinkedHashMap<>();

    public static void register() {
        for (String name : new String[]{"euclidaisy", "whisperweed", "tainthistle", "bloodthorn"}) {
            // The block's supplier calls type(name) only later, after TYPES holds an entry for
            // this name.
            FLOWERS.put(name, Content.block(name, () -> new ForgeSpecialFlowerBlock(MobEffects.f_19610_, 8, BlockBehaviour.Properties.m_60926_(Blocks.f_50111_), () -> type(name))));
            // The factory builds a Tainthistle for "tainthistle" and a Functional for every other
            // name, passing the name on as its kind.
            TYPES.put(name, Content.ENTITIES.register(name, () -> BlockEntityType.Builder.m_155273_((pos, state) -> name.equals("tainthistle") ? new Tainthistle(pos, state) : new Functional(name, pos, state), FLOWERS.get(name).get()).m_58966_(null)));
        }
    }

    public static BlockEntityType<? extends SpecialFlowerBlockEntity> type(String name) {
        // The cast is unchecked, and a name that was never registered makes TYPES.get return null,
        // so the call throws a NullPointerException.
        return (BlockEntityType) TYPES.get(name).get();
    }

    public static void setup() {
        for (String name : new String[]{"livingwood", "dreamwood", "dreamwood_staff"}) {
            // Each rod id is "forbidden_magic:" plus the name, so all three rods share one
            // recharge routine.
            WandRod.registerUpdate("forbidden_magic:" + name, Botany::recharge);
        }
    }

    private static void recharge(ItemStack stack, Player player) {
        // The method returns early if the level flag is set, if the integration or the CROSS_WAND
        // option is off, if the stack is not a CastingWandItem, or on any tick where the player's
        // counter is not a multiple of 40.
        if (player.m_9236_().f_46443_ || !IntegrationContent.botanyEnabled() || !ForbiddenConfig.value(ForbiddenConfig.CROSS_WAND) || player.f_19797_ % 40 != 0 || !(stack.m_41720_() instanceof CastingWandItem wand)) return;
        // Only wands held in the hotbar are recharged.
        boolean hotbar = false;
        // The test uses ==, so only this exact stack object in slots 0–8 counts; an equal copy
        // does not.
        for (int slot = 0; slot < 9; slot++) if (player.m_150109_().m_8020_(slot) == stack) hotbar = true;
        if (!hotbar) return;
        String cap = WandParts.cap(stack.m_41783_()).tag;
        // Manasteel and elementium caps lower the mana cost per point of vis.
        int cost = Math.max(0, ForbiddenConfig.value(ForbiddenConfig.MANA_VIS) - (cap.equals("forbidden_magic:manasteel") || cap.equals("forbidden_magic:elementium") ? 2 : 0));
        for (Aspect aspect : TCAspects.catalog().primals()) {
            // The refill is the missing vis capped at 100 and floored at 0. With capacity 250 and
            // vis 200 it is 50, and with vis above capacity it is 0.
            int amount = Math.min(100, Math.max(0, wand.capacity(stack) - wand.vis(stack, aspect)));
            // The mana request is exact, for amount * cost, and vis is added only when it
            // succeeds. Each primal is tried on its own, so early aspects can fill while later
            // ones fail.
            if (amount > 0 && ManaItemHandler.instance().requestManaExact(stack, player, amount * cost, true)) wand.addVis(stack, aspect, amount, false, true);
        }
    }

    /**
     * Anything that is neither a euclidaisy nor a whisperweed falls through to the default
     * branches, which hold the bloodthorn values.
     */
    public static final class Functional extends FunctionalFlowerBlockEntity {
        private final String kind;

        Functional(String kind, BlockPos pos, BlockState state) {
            super(type(kind), pos, state);
            this.kind = kind;
        }

        @Override
        public int getColor() {
            return switch (kind) {
                case "euclidaisy" -> 0xFF8CFF;
                case "whisperweed" -> 0x745380;
                default -> 0x7D0600;
            };
        }

        @Override
        public int getMaxMana() {
            return switch (kind) {
                case "euclidaisy" -> 9_000;
                case "whisperweed" -> 6_000;
                default -> 360;
            };
        }

        @Override
        public boolean acceptsRedstone() {
            return true;
        }

        @Override
        public RadiusDescriptor getRadius() {
            // The square radius is 6 for bloodthorn, 3 for whisperweed and 0 for euclidaisy; the
            // bloodthorn's search box below uses the same 6.
            return RadiusDescriptor.Rectangle.square(getEffectivePos(), kind.equals("bloodthorn") ? 6 : kind.equals("whisperweed") ? 3 : 0);
        }

        @Override
        public void tickFlower() {
            super.tickFlower();
            // A positive redstone signal stops every effect, since acceptsRedstone returns true.
            if (!(m_58904_() instanceof ServerLevel level) || redstoneSignal > 0 || !IntegrationContent.botanyEnabled()) return;
            BlockPos pos = getEffectivePos();
            // The flower needs its full 9,000 mana, checked only on ticks that are multiples of
            // 400.
            if (kind.equals("euclidaisy") && ticksExisted % 400 == 0 && getMana() >= 9_000) {
                // With NO_LUST on, luxuria is left out of the choice.
                List<Aspect> all = TCAspects.catalog().all().stream().filter(a -> !ForbiddenConfig.value(ForbiddenConfig.NO_LUST) || !a.tag().equals("forbidden_magic:luxuria")).toList();
                // There is a 4-in-10 chance of auram; otherwise the aspect is uniform over the
                // filtered list, which can still pick auram.
                Aspect aspect = level.f_46441_.m_188503_(10) < 4 ? TCAspects.catalog().require("auram") : all.get(level.f_46441_.m_188503_(all.size()));
                ItemEntity entity = new ItemEntity(level, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, ((WispEssenceItem) TCItems.WISP_ESSENCE.get()).of(aspect));
                entity.m_32010_(10);
                // Mana is spent and the burst sent only if the spawn call returns true; otherwise
                // the flower tries again 400 ticks later.
                if (level.m_7967_(entity)) {
                    addMana(-9_000);
                    sync();
                    FocusEffectPacket.burst(level, pos.m_252807_(), 1F);
                }
            } else if (kind.equals("whisperweed") && ticksExisted % 300 == 0 && getMana() >= 6_000) {
                List<ServerPlayer> players = level.m_6443_(ServerPlayer.class, new AABB(pos).m_82400_(3), p -> !p.m_5833_());
                // If no player passes the filter, no mana is spent, and the next try comes at the
                // next multiple of 300.
                if (players.isEmpty()) return;
                ServerPlayer player = players.get(level.f_46441_.m_188503_(players.size()));
                // The base count is 1–3 points. A 2-in-10 roll adds 1–3 more, for 2–6 in total,
                // and also gives 1–5 warp.
                int amount = 1 + level.f_46441_.m_188503_(3);
                if (level.f_46441_.m_188503_(10) < 2) {
                    amount += 1 + level.f_46441_.m_188503_(3);
                    ThaumcraftApiHelper.addWarpToPlayer(player, 1 + level.f_46441_.m_188503_(5), true);
                }
                List<Aspect> primals = TCAspects.catalog().primals();
                List<Aspect> compounds = TCAspects.catalog().all().stream().filter(a -> !a.isPrimal() && (!ForbiddenConfig.value(ForbiddenConfig.NO_LUST) || !a.tag().equals("forbidden_magic:luxuria"))).toList();
                for (int i = 0; i < amount; i++) {
                    // The roll is above 2 for values 3 to 24, so each point comes from a primal
                    // with chance 22/25 and from a compound with chance 3/25.
                    List<Aspect> choices = level.f_46441_.m_188503_(25) > 2 ? primals : compounds;
                    ThaumcraftApiHelper.addResearchPoints(player, thaumcraft.api.aspects.Aspect.wrap(choices.get(level.f_46441_.m_188503_(choices.size()))), (short) 1);
                }
                addMana(-6_000);
                sync();
            } else if (kind.equals("bloodthorn") && IntegrationContent.bloodMagic() && ForbiddenConfig.value(ForbiddenConfig.BLOOD_MAGIC)) {
                // Players and entities that already have the effect are skipped, so the same mob
                // is not charged again while the effect lasts.
                for (LivingEntity entity : level.m_6443_(LivingEntity.class, new AABB(pos.m_7918_(-6, -6, -6), pos.m_7918_(6, 6, 6)), e -> !(e instanceof Player) && !e.m_21023_(MobEffects.f_19613_))) {
                    // Each application costs 40 mana, so the loop stops once the pool falls below
                    // that.
                    if (getMana() < 40) return;
                    if (entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 2))) addMana(-40);
                }
            }
        }
    }

    /**
     * A generating flower whose burnTime is stored fuel in ticks, capped at 4,000 and sent with
     * the packet NBT.
     */
    public static final class Tainthistle extends GeneratingFlowerBlockEntity {
        private int burnTime;

        Tainthistle(BlockPos pos, BlockState state) {
            super(type("tainthistle"), pos, state);
        }

        @Override
        public int getColor() {
            return 0x4D00FF;
        }

        @Override
        public int getMaxMana() {
            return 150;
        }

        @Override
        public RadiusDescriptor getRadius() {
            return RadiusDescriptor.Rectangle.square(getEffectivePos(), 4);
        }

        @Override
        public void tickFlower() {
            super.tickFlower();
            if (!(m_58904_() instanceof ServerLevel level) || !IntegrationContent.botanyEnabled()) return;
            // Every 80 ticks the flower scans a 9×9×9 cube of 729 positions.
            if (ticksExisted % 80 == 0) {
                BlockPos origin = getEffectivePos();
                boolean changed = false;
                // Consume nearby flux gas and goo, gaining burn time from their depth.
                for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-4, -4, -4), origin.m_7918_(4, 4, 4))) {
                    if (!level.m_46805_(pos)) continue;
                    BlockState state = level.m_8055_(pos);
                    ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
                    // Only thaumcraft:flux_gas and thaumcraft:flux_goo count, and blocks with no
                    // registry key are skipped.
                    if (id == null || !id.m_135827_().equals("thaumcraft") || !(id.m_135815_().equals("flux_gas") || id.m_135815_().equals("flux_goo"))) continue;
                    // Depth is quanta minus one. A block with quanta 4 yields 3 × 20 = 60 ticks,
                    // and one with quanta 1 is still removed but yields nothing.
                    int depth = state.m_61138_(FiniteFluidBlock.QUANTA) ? state.m_61143_(FiniteFluidBlock.QUANTA) - 1 : 0;
                    // Burn time is added only if the replacement call returns true.
                    if (level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3)) {
                        burnTime = Math.min(4_000, burnTime + depth * 20);
                        changed = true;
                    }
                }
                // The sound and the sync happen once per scan, not once for each block consumed.
                if (changed) {
                    level.m_5594_(null, origin, SoundEvents.f_11911_, SoundSource.BLOCKS, 0.05F, 0.5F + level.f_46441_.m_188501_() * 0.5F);
                    sync();
                }
            }
            if (burnTime > 0) {
                // Three mana on each even tick while burning, so 60 ticks of fuel give about 90
                // mana against a maximum of 150.
                if (ticksExisted % 2 == 0) addMana(3);
                burnTime--;
                m_6596_();
            }
        }

        @Override
        public void writeToPacketNBT(CompoundTag tag) {
            super.writeToPacketNBT(tag);
            tag.m_128405_("burnTime", burnTime);
        }

        @Override
        public void readFromPacketNBT(CompoundTag tag) {
            super.readFromPacketNBT(tag);
            // The stored value is clamped to 0–4,000 when read.
            burnTime = Math.max(0, Math.min(4_000, tag.m_128451_("burnTime")));
        }
    }

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private Botany() {}
}
