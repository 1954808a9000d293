package mileza;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;
import static tc4revival.content.FocusUpgrade.*;

import host.Launch;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.*;
import tc4revival.content.TCItems;

class BlinkFocusTest {
    @BeforeAll static void load() { Launch.load(); }

    final ServerLevel level = new ServerLevel(3);
    final ServerPlayer player = new ServerPlayer(level);
    final BlinkFocus focus = (BlinkFocus) Content.FOCUS_BLINK.get();

    static ItemStack focusWith(String... upgrades) {
        ItemStack stack = new ItemStack(Content.FOCUS_BLINK.get());
        stack.m_41784_().m_128359_("id", "forbidden_magic:focus_blink");
        for (String upgrade : upgrades) stack.m_41784_().m_128405_(upgrade, 1);
        return stack;
    }
    static ItemStack wand(int vis, String... upgrades) {
        ItemStack wand = new ItemStack(TCItems.CASTING_WAND.get());
        for (String aspect : List.of("perditio", "ignis", "ordo")) wand.m_41784_().m_128405_(aspect, vis);
        wand.m_41784_().m_128365_("focus", focusWith(upgrades).m_41783_());
        return wand;
    }
    String costs(String... upgrades) { return focus.costs(focusWith(upgrades)).entrySet().stream().map(e -> e.getKey().tag() + "=" + e.getValue()).toList().toString(); }
    InteractionResult cast(ItemStack wand, double x, double y, double z, float yRot, float xRot) { player.m_7678_(x, y, z, yRot, xRot); return focus.cast(wand, level, player, MAIN_HAND, null).result(); }
    void block(int x, int y, int z) { level.m_7731_(new BlockPos(x, y, z), Blocks.f_50085_.m_49966_(), 3); }
    Mob mob(EntityType<? extends Mob> type, double x, double z) { Mob mob = type.m_20615_(level); mob.m_6021_(x, 65, z); level.m_7967_(mob); return mob; }
    void at(Entity entity, double x, double y, double z) { assertArrayEquals(new double[]{x, y, z}, new double[]{entity.m_20185_(), entity.m_20186_(), entity.m_20189_()}, 1e-5); }
    void refused(ItemStack wand, double y, float yRot, float xRot) {
        assertEquals(FAIL, cast(wand, .5, y, .5, yRot, xRot));
        at(player, .5, y, .5);
        assertEquals(1000, wand.m_41783_().m_128451_("perditio"));
    }

    @Test void costsChargePerditioAndOneUpgradeAspect() {
        assertEquals("[perditio=300]", costs());
        assertEquals("[perditio=300, ignis=100]", costs("forbidden_magic:hellfire"));
        assertEquals("[perditio=300, ordo=100]", costs("forbidden_magic:pandemonium"));
        assertEquals("[perditio=300, ignis=100]", costs("forbidden_magic:pandemonium", "forbidden_magic:hellfire"));
    }

    @Test void upgradeOffersFollowRankAndChoice() {
        assertEquals(List.of(), focus.upgradesForRank(focusWith(), 0));
        assertEquals(List.of(), focus.upgradesForRank(focusWith(), 6));
        assertEquals(List.of(FRUGAL), focus.upgradesForRank(focusWith(), 1));
        assertEquals(List.of(FRUGAL, require("forbidden_magic:hellfire"), require("forbidden_magic:pandemonium")), focus.upgradesForRank(focusWith("forbidden_magic:hellfire"), 2));
        assertEquals(List.of(POTENCY, FRUGAL, ENLARGE), focus.upgradesForRank(focusWith("forbidden_magic:hellfire"), 3));
        assertEquals(List.of(FRUGAL, ENLARGE), focus.upgradesForRank(focusWith("forbidden_magic:pandemonium"), 5));
        assertEquals(List.of(FRUGAL), focus.upgradesForRank(focusWith(), 4));
    }

    @Test void castLandsOnTheFaceHitAndPaysOnce() {
        ItemStack wand = wand(1000);
        block(0, 64, 0);
        player.f_19789_ = 5;
        assertEquals(SUCCESS, cast(wand, .5, 70, .5, 0, 90));
        at(player, .5, 65.01, .5);
        assertEquals(List.of(700, 1000, 0f), List.of(wand.m_41783_().m_128451_("perditio"), wand.m_41783_().m_128451_("ignis"), player.f_19789_));
        block(5, 71, 0);
        cast(wand, .5, 70, .5, -90, 0);
        at(player, 4.69, 71.62, .5);
        block(0, 90, 0);
        cast(wand, .5, 80, .5, 0, -90);
        at(player, .5, 88.19, .5);
    }

    @Test void hellfireHurtsAndBurnsAroundTheLanding() {
        block(0, 64, 0);
        Mob near = mob(EntityType.ZOMBIE, 2, .5), pig = mob(EntityType.PIG, .5, 2.5), far = mob(EntityType.ZOMBIE, 6, .5);
        cast(wand(1000, "forbidden_magic:hellfire", POTENCY.id), .5, 70, .5, 0, 90);
        assertEquals(List.of(14f, 14f, 20f, 20f), List.of(near.health, pig.health, far.health, player.health));
        assertEquals(List.of(120, 120, 0), List.of(near.fireTicks, pig.fireTicks, far.fireTicks));
    }

    @Test void pandemoniumPullsEnemiesToTheSpotLeft() {
        block(0, 64, 0);
        Mob zombie = mob(EntityType.ZOMBIE, 2, .5), pig = mob(EntityType.PIG, .5, 2.5);
        ItemStack wand = wand(1000, "forbidden_magic:pandemonium");
        cast(wand, .5, 70, .5, 0, 90);
        at(zombie, .5, 70, .5);
        at(pig, .5, 65, 2.5);
        assertEquals(900, wand.m_41783_().m_128451_("ordo"));
    }

    @Test void refusalsPayNothingAndLeaveThePlayer() {
        refused(wand(1000), 70, 0, 90);
        block(5, 71, 0);
        block(4, 73, 0);
        refused(wand(1000), 70, -90, 0);
        level.m_7731_(new BlockPos(4, 73, 0), Blocks.f_50016_.m_49966_(), 3);
        level.m_6857_().size = 8;
        refused(wand(1000), 70, -90, 0);
        level.m_6857_().size = 1000;
        block(0, 318, 0);
        refused(wand(1000), 330, 0, 90);
        ItemStack poor = wand(299);
        assertEquals(FAIL, cast(poor, .5, 70, .5, -90, 0));
        assertEquals(299, poor.m_41783_().m_128451_("perditio"));
        Object cancel = new Object() { @SubscribeEvent void on(EntityTeleportEvent event) { event.setCanceled(true); } };
        MinecraftForge.EVENT_BUS.register(cancel);
        try { refused(wand(1000), 70, -90, 0); } finally { MinecraftForge.EVENT_BUS.unregister(cancel); }
    }

    @Test void listenerRedirectsAndOnlyServerWandCastsCount() {
        block(5, 71, 0);
        Object redirect = new Object() { @SubscribeEvent void on(EntityTeleportEvent event) { event.setTargetX(10.5); event.setTargetY(80); event.setTargetZ(10.5); } };
        MinecraftForge.EVENT_BUS.register(redirect);
        try { assertEquals(SUCCESS, cast(wand(1000), .5, 70, .5, -90, 0)); } finally { MinecraftForge.EVENT_BUS.unregister(redirect); }
        at(player, 10.5, 80, 10.5);
        assertEquals(PASS, focus.cast(wand(1000), level, new Player(EntityType.PLAYER, level), MAIN_HAND, null).result());
        assertEquals(PASS, focus.cast(new ItemStack(Items.f_42517_), level, player, MAIN_HAND, null).result());
    }
}
