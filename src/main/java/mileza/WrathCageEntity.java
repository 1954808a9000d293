/*
 * Holds up to 64 units each of three essentia (the caged mob's own aspect, ira and desidia), pulls
 * them in from neighbouring transport tiles and burns them into fuel that spawns copies of the
 * stored mob around the block. The server `tick` calls `draw`, then refills fuel from the pools
 * when it runs out, counts `delay` down and then makes up to three spawn attempts. The
 * `IEssentiaTransport` methods only let essentia in, and only the aspect chosen by `mode`.
 * `clientTick` only advances `rotation` and shows sparkles, and `CageRenderer` turns those values
 * into the spinning mob. Saved state is clamped again on load.
 */
package mileza;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;

import thaumcraft.api.ThaumcraftApiHelper;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IAspectContainer;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.fx.LegacyEffects;

public final class WrathCageEntity extends BlockEntity implements IEssentiaTransport, IAspectContainer {

    /**
     * Null means the cage is empty; `setMob` stores only types that `CageMobs.allowed` accepts.
     */
    private ResourceLocation mob;
    /**
     * Stored essentia pools, each held between 0 and 64 by `addEssentia`, `setAspects` and load.
     */
    private int special;
    private int wrath;
    private int sloth;
    /**
     * Always 0, 1 or 2: picks the aspect to pull in (0 the mob's own, 1 wrath, 2 sloth).
     */
    private int mode;
    /**
     * Spawns left before another cost must be burned; refilled to `WRATH_EFF` and reduced by one
     * per spawn that succeeds.
     */
    private int fuel;
    private int delay = 20;
    /**
     * True when the last fuel came from the sloth pool, which adds 200 ticks to each reset delay.
     */
    private boolean slothful;
    /**
     * Animation only; `previousRotation` keeps the last tick's value so the renderer can
     * interpolate between the two.
     */
    public double rotation;
    public double previousRotation;

    public static void clientTick(final Level level, final BlockPos pos, final BlockState state, final WrathCageEntity entity) {
        entity.previousRotation = entity.rotation;
        // Parsed as `mob == null || (fuel <= 0 && cost > 0)`, so with a cost of zero or less the
        // cage keeps animating even with no fuel.
        if (entity.mob == null || entity.fuel <= 0 && ForbiddenConfig.value(ForbiddenConfig.WRATH_COST) > 0) return;
        if (entity.delay > 0) entity.delay--;
        // The spin speeds up as `delay` falls: at delay 200 it adds 1000/400 = 2.5 per tick, and
        // at 0 it adds 5.
        entity.rotation += 1000.0D / (entity.delay + 200);
        var random = level.f_46441_;
        LegacyEffects.sparkle(level, new Vec3(pos.m_123341_() + random.m_188500_(), pos.m_123342_() + random.m_188500_(), pos.m_123343_() + random.m_188500_()), 0x870404, 1F, 1, 0F);
    }

    public WrathCageEntity(final BlockPos pos, final BlockState state) {
        super(Content.CAGE_ENTITY.get(), pos, state);
    }

    public ResourceLocation mob() {
        return mob;
    }

    public void cycleMode() {
        // Steps 0→1→2→0.
        mode = (mode + 1) % 3;
        changed();
    }

    public void setMob(final ResourceLocation type) {
        if (!CageMobs.allowed(type)) return;
        // The special pool is emptied unless the new mob has the same aspect as the old one, so
        // one mob's essentia can't fuel another; it is also emptied when the cage held no mob.
        if (mob == null || !CageMobs.aspect(mob).equals(CageMobs.aspect(type))) special = 0;
        mob = type;
        changed();
    }

    public ItemStack crystal() {
        // An empty cage yields the empty stack; otherwise a crystal whose "mob" tag holds the type
        // id.
        if (mob == null) return ItemStack.f_41583_;
        var result = new ItemStack(Content.MOB_CRYSTAL.get());
        result.m_41784_().m_128359_("mob", mob.toString());
        return result;
    }

    private Aspect specialAspect() {
        return CageMobs.aspect(mob);
    }

    private static Aspect wrathAspect() {
        return TCAspects.catalog().require("forbidden_magic:ira");
    }

    private static Aspect slothAspect() {
        return TCAspects.catalog().require("forbidden_magic:desidia");
    }

    private void changed() {
        m_6596_();
        // The `m_7260_` call with flag 3 runs only when a level is set and its `f_46443_` flag is
        // false.
        if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public static void tick(final Level level, final BlockPos pos, final BlockState state, final WrathCageEntity entity) {
        if (!(level instanceof ServerLevel server) || !CageMobs.allowed(entity.mob)) return;
        // `draw` runs before the `m_276867_` check, so essentia still flows in while that check
        // stops spawning.
        entity.draw();
        if (level.m_276867_(pos)) return;
        // Burn stored essentia into spawn fuel, preferring the mob's own aspect, then wrath, then sloth.
        if (entity.fuel <= 0) {
            var cost = ForbiddenConfig.value(ForbiddenConfig.WRATH_COST);
            if (entity.special >= cost) {
                entity.special -= cost;
                entity.slothful = false;
            } else if (entity.wrath >= cost) {
                entity.wrath -= cost;
                entity.slothful = false;
            } else if (entity.sloth >= cost) {
                entity.sloth -= cost;
                entity.slothful = true;
            } else return;
            // Example: cost 10 with special 5 and wrath 12 skips special, leaves wrath at 2 and
            // sets fuel to `WRATH_EFF`.
            entity.fuel = ForbiddenConfig.value(ForbiddenConfig.WRATH_EFF);
            entity.changed();
        }
        if (entity.delay > 0) {
            entity.delay--;
            // Only `m_6596_` is called here, not `changed`, so the per-tick countdown sends no
            // block update.
            entity.m_6596_();
            return;
        }
        var type = CageMobs.type(entity.mob);
        if (type == null) return;
        var spawned = false;
        // At most three spawns per attempt, ending early once fuel reaches zero.
        for (var i = 0; i < 3 && entity.fuel > 0; i++) {
            // Six or more mobs of this type within 8 blocks across and 4 up or down count as
            // crowded; this stops the attempt and starts the long delay.
            if (level.m_6443_(Mob.class, new AABB(pos).m_82377_(8D, 4D, 8D), e -> e.m_6095_() == type).size() >= 6) {
                entity.resetDelay();
                return;
            }
            var tested = type.m_20615_(level);
            // A type that builds no `Mob` ends the tick without touching `delay`, which is 0 here,
            // so the attempt repeats on the next tick.
            if (!(tested instanceof Mob creature)) {
                if (tested != null) tested.m_146870_();
                return;
            }
            // x and z are the cage position plus the difference of two random values times 4; y is
            // the cage's height plus a random integer minus 1.
            var x = pos.m_123341_() + (level.f_46441_.m_188500_() - level.f_46441_.m_188500_()) * 4D;
            var z = pos.m_123343_() + (level.f_46441_.m_188500_() - level.f_46441_.m_188500_()) * 4D;
            creature.m_7678_(x, pos.m_123342_() + level.f_46441_.m_188503_(3) - 1, z, level.f_46441_.m_188501_() * 360F, 0F);
            var box = creature.m_20191_();
            // The creature is added only when all three checks on its box pass; otherwise it is
            // discarded and fuel is kept.
            if (level.m_45756_(creature, box) && !level.m_46855_(box) && level.m_45933_(creature, box).isEmpty()) {
                ForgeEventFactory.onFinalizeSpawn(creature, server, server.m_6436_(creature.m_20183_()), MobSpawnType.SPAWNER, null, null);
                if (server.m_7967_(creature)) {
                    entity.fuel--;
                    spawned = true;
                    level.m_46796_(2004, pos, 0);
                } else creature.m_146870_();
            } else creature.m_146870_();
        }
        // Any spawn starts the long delay; when none succeeds, another attempt follows in 20
        // ticks.
        if (spawned) entity.resetDelay();
        else {
            entity.delay = 20;
            entity.m_6596_();
        }
    }

    private void resetDelay() {
        // Example: a random draw of 50 gives 250 ticks, or 450 after sloth fuel.
        delay = 200 + f_58857_.f_46441_.m_188503_(100) + (slothful ? 200 : 0);
        changed();
    }

    /**
     * Requests one unit per tick of the aspect chosen by `mode`, from the first side that passes
     * every check, and does nothing once that pool holds 64.
     */
    private void draw() {
        var type = suctionType(Direction.UP);
        if (type == null || amount(type) >= 64) return;
        for (var direction : Direction.values()) {
            var tile = ThaumcraftApiHelper.getConnectableTile(f_58857_, f_58858_, direction);
            var opposite = direction.m_122424_();
            // Skips a side that can't output toward this block, holds a different aspect or none,
            // pulls at least as hard as this block, or whose minimum suction is above this
            // block's.
            if (tile == null || !tile.canOutput(opposite) || !type.equals(tile.essentiaType(opposite)) || tile.essentiaAmount(opposite) <= 0 || suction(direction) <= tile.suction(opposite) || suction(direction) < tile.minimumSuction()) continue;
            var amount = tile.takeEssentia(type, 1, opposite);
            if (amount <= 0) continue;
            addEssentia(type, amount, direction);
            return;
        }
    }

    private int amount(final Aspect aspect) {
        // Wrath and sloth are tested before the mob's aspect, in the same order that `addEssentia`
        // uses, so reads and writes always reach the same pool.
        return aspect.equals(wrathAspect()) ? wrath : aspect.equals(slothAspect()) ? sloth : aspect.equals(specialAspect()) ? special : 0;
    }

    @Override public boolean accepts(final Aspect aspect) {
        // False for every aspect while the cage holds no allowed mob, which also makes `capacity`
        // 0.
        return CageMobs.allowed(mob) && aspect != null && (aspect.equals(specialAspect()) || aspect.equals(wrathAspect()) || aspect.equals(slothAspect()));
    }

    @Override public int capacity(final Aspect aspect) {
        return accepts(aspect) ? 64 : 0;
    }

    @Override public AspectList getAspects() {
        var result = new AspectList();
        if (mob != null) {
            result.add(thaumcraft.api.aspects.Aspect.wrap(specialAspect()), special);
            result.add(thaumcraft.api.aspects.Aspect.wrap(wrathAspect()), wrath);
            result.add(thaumcraft.api.aspects.Aspect.wrap(slothAspect()), sloth);
        }
        return result;
    }

    @Override public void setAspects(final AspectList aspects) {
        // Amounts set from outside are clamped to 0..64, just like loaded ones.
        special = clamp(aspects.unwrap().amount(specialAspect()));
        wrath = clamp(aspects.unwrap().amount(wrathAspect()));
        sloth = clamp(aspects.unwrap().amount(slothAspect()));
        changed();
    }

    @Override public boolean takeFromContainer(final Aspect aspect, final int amount) {
        // Essentia can only go in: taking always fails, output is refused on every face and
        // `takeEssentia` gives 0.
        return false;
    }

    @Override public boolean connectable(final Direction face) {
        return true;
    }

    @Override public boolean canInput(final Direction face) {
        return true;
    }

    @Override public boolean canOutput(final Direction face) {
        return false;
    }

    @Override public Aspect suctionType(final Direction face) {
        return !CageMobs.allowed(mob) ? null : mode == 0 ? specialAspect() : mode == 1 ? wrathAspect() : slothAspect();
    }

    @Override public int suction(final Direction face) {
        var type = suctionType(face);
        // Pulls at 256 while the selected pool has room and at 0 once it is full.
        return type != null && amount(type) < 64 ? 256 : 0;
    }

    @Override public int minimumSuction() {
        return 9000;
    }

    @Override public Aspect essentiaType(final Direction face) {
        return suctionType(face);
    }

    @Override public int essentiaAmount(final Direction face) {
        var type = essentiaType(face);
        return type == null ? 0 : amount(type);
    }

    @Override public int takeEssentia(final Aspect aspect, final int amount, final Direction face) {
        return 0;
    }

    @Override public int addEssentia(final Aspect aspect, final int amount, final Direction face) {
        if (amount <= 0 || !accepts(aspect)) return 0;
        // Only the free room is taken; for example, wrath 60 offered 10 accepts and returns 4.
        var add = Math.min(amount, 64 - amount(aspect));
        if (add > 0) {
            if (aspect.equals(wrathAspect())) wrath += add;
            else if (aspect.equals(slothAspect())) sloth += add;
            else special += add;
            changed();
        }
        return add;
    }

    private static int clamp(final int value) {
        return Math.max(0, Math.min(64, value));
    }

    @Override
    protected void m_183515_(final CompoundTag tag) {
        super.m_183515_(tag);
        // "Mob" is written only when one is set, and load reads a missing key as an empty cage.
        if (mob != null) tag.m_128359_("Mob", mob.toString());
        tag.m_128405_("Special", special);
        tag.m_128405_("Wrath", wrath);
        tag.m_128405_("Sloth", sloth);
        tag.m_128405_("Mode", mode);
        tag.m_128405_("Fuel", fuel);
        tag.m_128405_("Delay", delay);
        tag.m_128379_("Slothful", slothful);
    }

    @Override
    public void m_142466_(final CompoundTag tag) {
        super.m_142466_(tag);
        mob = tag.m_128441_("Mob") ? ResourceLocation.m_135820_(tag.m_128461_("Mob")) : null;
        special = clamp(tag.m_128451_("Special"));
        wrath = clamp(tag.m_128451_("Wrath"));
        sloth = clamp(tag.m_128451_("Sloth"));
        // `floorMod` keeps mode in 0..2 even for negative stored values; -1 becomes 2.
        mode = Math.floorMod(tag.m_128451_("Mode"), 3);
        // Fuel is held to 0..100000 and delay to 0..499.
        fuel = Math.max(0, Math.min(100000, tag.m_128451_("Fuel")));
        delay = Math.max(0, Math.min(499, tag.m_128451_("Delay")));
        slothful = tag.m_128471_("Slothful");
    }

    @Override public CompoundTag m_5995_() {
        return m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }
}
