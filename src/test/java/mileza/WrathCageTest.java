package mileza;

import static net.minecraft.core.Direction.UP;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import host.Launch;
import java.util.List;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import org.joml.Matrix4f;
import org.junit.jupiter.api.*;
import tc4revival.aspect.*;
import thaumcraft.api.aspects.IEssentiaTransport;

class WrathCageTest {
    @BeforeAll static void load() { Launch.load(); }

    final ServerLevel level = new ServerLevel(7);
    final BlockPos pos = new BlockPos(0, 64, 0);
    WrathCageEntity cage;

    @BeforeEach void place() {
        level.m_7731_(pos, Content.CAGE.get().m_49966_(), 3);
        cage = (WrathCageEntity) level.m_7702_(pos);
    }

    static CompoundTag tag(Object... pairs) {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < pairs.length; i += 2) tag.values().put((String) pairs[i], pairs[i + 1]);
        return tag;
    }
    static Aspect aspect(String tag) { return TCAspects.catalog().require(tag); }
    static ItemStack crystal(String mob) { ItemStack crystal = new ItemStack(Content.MOB_CRYSTAL.get()); if (mob != null) crystal.m_41784_().m_128359_("mob", mob); return crystal; }
    int saved(String key) { return cage.m_187482_().m_128451_(key); }
    List<Mob> zombies() { return level.m_6443_(Mob.class, new AABB(pos).m_82400_(16), e -> e.m_6095_() == EntityType.ZOMBIE); }
    void crowd() { for (int i = 0; i < 6; i++) { Mob zombie = EntityType.ZOMBIE.m_20615_(level); zombie.m_6021_(6, 64, i); level.m_7967_(zombie); } }
    InteractionResult use(ServerPlayer player) { return ((WrathCage) Content.CAGE.get()).m_6227_(cage.m_58900_(), level, pos, player, MAIN_HAND, null); }

    static class Jar extends BlockEntity implements IEssentiaTransport {
        final Aspect aspect;
        int amount = 100;
        Jar(BlockPos pos, Aspect aspect) { super(null, pos, null); this.aspect = aspect; }
        public boolean connectable(Direction face) { return true; }
        public boolean canInput(Direction face) { return false; }
        public boolean canOutput(Direction face) { return true; }
        public Aspect suctionType(Direction face) { return null; }
        public int suction(Direction face) { return 0; }
        public int minimumSuction() { return 0; }
        public Aspect essentiaType(Direction face) { return aspect; }
        public int essentiaAmount(Direction face) { return amount; }
        public int takeEssentia(Aspect aspect, int wanted, Direction face) { amount -= wanted; return wanted; }
        public int addEssentia(Aspect aspect, int offered, Direction face) { return 0; }
    }

    @Test void forkCyclesModeCrystalsSwapAndBreakingDropsTheCrystal() {
        ServerPlayer player = new ServerPlayer(level);
        player.m_21008_(MAIN_HAND, new ItemStack(Content.FORK.get()));
        for (int mode : new int[]{1, 2, 0}) {
            assertEquals(InteractionResult.CONSUME, use(player));
            assertEquals(mode, saved("Mode"));
        }
        player.m_21008_(MAIN_HAND, crystal("minecraft:zombie"));
        assertEquals(InteractionResult.CONSUME, use(player));
        assertTrue(player.m_21120_(MAIN_HAND).m_41619_());
        player.m_21008_(MAIN_HAND, crystal("minecraft:spider"));
        use(player);
        assertEquals(ResourceLocation.parse("minecraft:zombie"), SpecialItems.MobCrystal.mob(player.m_21120_(MAIN_HAND)));
        for (ItemStack refused : List.of(crystal("minecraft:pig"), crystal(null), new ItemStack(Items.f_42517_))) {
            player.m_21008_(MAIN_HAND, refused);
            assertEquals(InteractionResult.PASS, use(player));
        }
        assertEquals(ResourceLocation.parse("minecraft:spider"), cage.mob());
        level.m_7731_(pos, Content.CAGE.get().m_49966_(), 3);
        assertTrue(level.m_6443_(ItemEntity.class, new AABB(pos), e -> true).isEmpty());
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        assertEquals(List.of(ResourceLocation.parse("minecraft:spider")), level.m_6443_(ItemEntity.class, new AABB(pos), e -> true).stream().map(e -> SpecialItems.MobCrystal.mob(e.item)).toList());
    }

    @Test void spawnerDrawsBurnsAndSpawns() {
        cage.setMob(ResourceLocation.parse("minecraft:zombie"));
        Jar own = new Jar(pos.m_121945_(UP), aspect("exanimis")), other = new Jar(pos.m_7918_(1, 0, 0), aspect("bestia"));
        level.m_151523_(own);
        level.m_151523_(other);
        for (int i = 0; i < 4; i++) level.tick();
        assertEquals(List.of(4, 0, 96, 100), List.of(saved("Special"), saved("Fuel"), own.amount, other.amount));
        level.tick();
        assertEquals(List.of(0, 4, 19), List.of(saved("Special"), saved("Fuel"), saved("Delay")));
        for (int i = 0; i < 40 && zombies().isEmpty(); i++) level.tick();
        assertFalse(zombies().isEmpty() || zombies().size() > 3);
        assertEquals(4 - zombies().size(), saved("Fuel"));
        assertTrue(saved("Delay") >= 200 && saved("Delay") < 300);
    }

    @Test void sixNearbyMobsRestartTheDelayWithoutSpawning() {
        cage.m_142466_(tag("Mob", "minecraft:zombie", "Fuel", 4));
        crowd();
        level.tick();
        assertEquals(List.of(6, 4), List.of(zombies().size(), saved("Fuel")));
        assertTrue(saved("Delay") >= 200 && saved("Delay") < 300);
    }

    @Test void redstoneHaltsSpawningButNotDrawing() {
        cage.m_142466_(tag("Mob", "minecraft:zombie"));
        level.m_151523_(new Jar(pos.m_121945_(UP), aspect("exanimis")));
        level.m_7731_(pos.m_7918_(-1, 0, 0), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        for (int i = 0; i < 10; i++) level.tick();
        assertEquals(List.of(10, 0, 0), List.of(saved("Special"), saved("Fuel"), zombies().size()));
    }

    @Test void fuelComesFromOwnAspectThenWrathThenSloth() {
        crowd();
        cage.m_142466_(tag("Mob", "minecraft:zombie", "Special", 5, "Wrath", 5, "Sloth", 5, "Delay", 50));
        level.tick();
        assertEquals(List.of(0, 5, 5, 4), List.of(saved("Special"), saved("Wrath"), saved("Sloth"), saved("Fuel")));
        cage.m_142466_(tag("Mob", "minecraft:zombie", "Special", 4, "Wrath", 5, "Sloth", 5, "Delay", 50));
        level.tick();
        assertEquals(List.of(4, 0, 5), List.of(saved("Special"), saved("Wrath"), saved("Sloth")));
        cage.m_142466_(tag("Mob", "minecraft:zombie", "Special", 4, "Wrath", 4, "Sloth", 5));
        level.tick();
        assertEquals(List.of(4, 4, 0, 4), List.of(saved("Special"), saved("Wrath"), saved("Sloth"), saved("Fuel")));
        assertTrue(cage.m_187482_().m_128471_("Slothful") && saved("Delay") >= 400 && saved("Delay") < 500);
    }

    @Test void essentiaInterfaceAnswers() {
        Aspect own = aspect("exanimis");
        assertNull(cage.suctionType(UP));
        assertFalse(cage.accepts(own));
        cage.setMob(ResourceLocation.parse("minecraft:zombie"));
        assertTrue(cage.accepts(own) && cage.accepts(aspect("forbidden_magic:ira")) && cage.accepts(aspect("forbidden_magic:desidia")));
        assertEquals(List.of(64, 0, 256), List.of(cage.capacity(own), cage.capacity(aspect("bestia")), cage.suction(UP)));
        assertEquals(List.of(60, 4, 0, 64), List.of(cage.addEssentia(own, 60, UP), cage.addEssentia(own, 10, UP), cage.suction(UP), cage.essentiaAmount(UP)));
        assertFalse(cage.canOutput(UP) || cage.takeFromContainer(own, 1) || cage.takeEssentia(own, 1, UP) != 0);
        assertEquals(64, cage.getAspects().unwrap().amount(own));
        cage.setMob(ResourceLocation.parse("minecraft:skeleton"));
        assertEquals(64, saved("Special"));
        cage.setMob(ResourceLocation.parse("minecraft:spider"));
        assertEquals(0, saved("Special"));
    }

    @Test void saveLoadAndUpdateDataRoundTripAndClamp() {
        cage.m_142466_(tag("Mob", "minecraft:spider", "Special", 10, "Wrath", 20, "Sloth", 30, "Mode", 2, "Fuel", 7, "Delay", 120, "Slothful", true));
        CompoundTag saved = cage.m_187482_();
        WrathCageEntity copy = new WrathCageEntity(pos, cage.m_58900_());
        copy.m_142466_(saved);
        assertEquals(saved, copy.m_187482_());
        assertEquals(saved, cage.m_5995_());
        assertEquals(saved, cage.getUpdatePacket().tag());
        cage.m_142466_(tag("Mob", "minecraft:spider", "Special", 99, "Wrath", -3, "Mode", -1, "Fuel", 200000, "Delay", 1000));
        assertEquals(tag("Mob", "minecraft:spider", "Special", 64, "Wrath", 0, "Sloth", 0, "Mode", 2, "Fuel", 100000, "Delay", 499, "Slothful", false), cage.m_187482_());
    }

    @Test @SuppressWarnings("unchecked") void clientSpinsAndRendersTheCagedMob() {
        Level client = new Level(true, 1);
        client.m_7731_(pos, Content.CAGE.get().m_49966_(), 3);
        WrathCageEntity spinning = (WrathCageEntity) client.m_7702_(pos);
        client.tick();
        spinning.m_142466_(tag("Mob", "minecraft:zombie"));
        client.tick();
        assertEquals(0, spinning.rotation);
        spinning.m_142466_(tag("Mob", "minecraft:zombie", "Fuel", 3));
        client.tick();
        client.tick();
        assertEquals(List.of(5.0, 10.0), List.of(spinning.previousRotation, spinning.rotation));
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
        var renderer = ((BlockEntityRendererProvider<WrathCageEntity>) Launch.renderers.renderers.get(Content.CAGE_ENTITY.get())).create(new BlockEntityRendererProvider.Context(dispatcher));
        PoseStack pose = new PoseStack();
        renderer.m_6922_(spinning, .5f, pose, null, 0, 0);
        assertEquals(1, pose.stack.size());
        assertSame(EntityType.ZOMBIE, dispatcher.drawn.get(0).getKey().m_6095_());
        Matrix4f expected = new Matrix4f().translate(.5f, .4f, .5f).rotate(Axis.f_252436_.m_252977_(75)).translate(0, -.2f, 0).rotate(Axis.f_252529_.m_252977_(-30)).scale(.53125f / 1.95f);
        assertTrue(expected.equals(dispatcher.drawn.get(0).getValue(), 1e-5f));
        spinning.m_142466_(tag());
        renderer.m_6922_(spinning, .5f, pose, null, 0, 0);
        assertEquals(1, dispatcher.drawn.size());
    }
}
