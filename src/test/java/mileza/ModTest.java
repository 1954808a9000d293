/*
 * Runs the mod's content against a fresh ServerLevel per test, with helpers that place blocks
 * relative to one origin, spawn entities and build compound tags from key/value pairs. Nested
 * groups cover registration and dark enchantments, the wrath cage, the blink focus, the taint
 * tools and the flowers. Several tests change shared static state and put it back, mostly in
 * finally blocks, so later tests see the defaults again. That shared state includes
 * ForbiddenConfig.VALUES, the loaded mod list, block tags, event bus listeners and the world
 * border.
 */
package mileza;

import static java.util.stream.Collectors.joining;
import static net.minecraft.core.Direction.UP;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;
import static tc4revival.content.FocusUpgrade.*;

import com.mojang.blaze3d.vertex.*;
import com.mojang.math.*;
import host.*;
import java.util.*;
import mileza.compat.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.gametest.framework.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.extensions.common.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.level.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.*;
import org.joml.*;
import org.junit.jupiter.api.*;
import tc4revival.aspect.*;
import tc4revival.content.*;
import thaumcraft.api.*;
import thaumcraft.api.aspects.IEssentiaTransport;
import vazkii.botania.api.block_entity.*;

class ModTest {
    /**
     * Runs once before any test; every registry lookup and every read of Launch.renderers below
     * depends on it.
     */
    @BeforeAll static void load() { Launch.load(); }

    /**
     * These are instance fields, and JUnit makes new instances per test, so each test gets its own
     * level with pos as the spot for cages and flowers.
     */
    final ServerLevel level = new ServerLevel(7);
    final BlockPos pos = new BlockPos(0, 64, 0);

    static BlockState state(String id) { return ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(id)).m_49966_(); }
    /**
     * Coordinates are offsets from pos, so put(1, 0, 0, s) writes at (1, 64, 0).
     */
    void put(int x, int y, int z, BlockState state) { level.m_7731_(pos.m_7918_(x, y, z), state, 3); }
    <T extends Entity> T add(T entity, double x, double y, double z) { entity.m_6021_(x, y, z); level.m_7967_(entity); return entity; }
    static int get(ItemStack stack, String key) { return stack.m_41783_().m_128451_(key); }
    /**
     * Builds a tag from alternating key/value arguments, writing the raw Java objects straight
     * into the value map so Integers, Strings, Booleans and nested tags keep their types. An odd
     * count throws ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    static CompoundTag tag(Object... pairs) {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < pairs.length; i += 2) tag.values().put((String) pairs[i], pairs[i + 1]);
        return tag;
    }

    /**
     * Checks what loading registered, and how each dark enchantment answers on costs, items,
     * exclusions and the config switch.
     */
    @Nested class Loading {
        /**
         * Throws ClassCastException if an entry of ALL is not a DarkEnchantment.
         */
        static DarkEnchantments.DarkEnchantment dark(String id) { return (DarkEnchantments.DarkEnchantment) DarkEnchantments.ALL.get(id).get(); }
        /**
         * Registers a plain item under the given id, so acceptance can be checked for a registry
         * name with no tool class behind it.
         */
        static Item item(String id) { return ForgeRegistries.ITEMS.add(id, new Item(new Item.Properties())); }

        /**
         * Each of the five ids needs both a block entity type and a block, and each
         * DarkEnchantments entry must sit under forbidden_magic:<its key>.
         */
        @Test void loadRegistersTheModsContent() {
            for (String id : List.of("wrath_cage", "euclidaisy", "whisperweed", "tainthistle", "bloodthorn")) {
                assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("forbidden_magic", id)));
                assertNotNull(state("forbidden_magic:" + id));
            }
            for (String id : List.of("focus_blink", "taint_pickaxe", "taint_shovel", "fork", "mob_crystal", "wrath_cage")) assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("forbidden_magic", id)));
            DarkEnchantments.ALL.forEach((id, entry) -> assertEquals(new ResourceLocation("forbidden_magic", id), ForgeRegistries.ENCHANTMENTS.getKey(entry.get())));
            assertSame(Content.BLOOD_SEAL.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("forbidden_magic", "blood_seal")));
            assertNotNull(Launch.renderers.renderers.get(Content.CAGE_ENTITY.get()));
        }

        @Test void enchantmentCostsAndLevels() {
            // Wrath's minimum cost climbs by 11 per level, from 5 to 27 to 49, and its level 3
            // maximum of 47 sits 20 above the level 3 minimum.
            assertEquals(List.of(5, 27, 49, 47), List.of(dark("wrath").m_6183_(1), dark("wrath").m_6183_(3), dark("wrath").m_6183_(5), dark("wrath").m_6175_(3)));
            List<String> ids = List.of("greedy", "corrupting", "voidtouched", "impact", "cluster", "educational");
            // Min and max pairs at level 1, with educational at level 2: greedy 20/70, corrupting
            // 20/70, voidtouched 30/60, impact 30/40, cluster 11/61 and educational 21/71.
            assertEquals(List.of(20, 70, 20, 70, 30, 60, 30, 40, 11, 61, 21, 71), ids.stream().flatMap(e -> List.of(dark(e).m_6183_(e.equals("educational") ? 2 : 1), dark(e).m_6175_(e.equals("educational") ? 2 : 1)).stream()).toList());
            // Relies on ALL iterating in a fixed order; the eight maximum levels follow that order
            // entry by entry.
            assertEquals(List.of(4, 5, 1, 1, 5, 1, 1, 1), DarkEnchantments.ALL.keySet().stream().map(e -> dark(e).m_6586_()).toList());
        }

        @Test void enchantmentsAcceptTheirItems() {
            List<Item> items = List.of(Items.f_42388_, Items.f_42391_, Items.f_42390_, Content.TAINT_SHOVEL.get(), item("forbidden_magic:primal_crusher"), item("forbidden_magic:morph_pickaxe"), item("forbidden_magic:morph_shovel"), item("forbidden_magic:morph_axe"), item("other:morph_pickaxe"), new Item(new Item.Properties()));
            // Each string has one character per item in the list above, in order; consuming's
            // 0011100000 means only the third item, the taint shovel and primal_crusher pass.
            // other:morph_pickaxe and the unregistered plain item pass for none, so the namespace
            // counts, not just the path. Map.of order does not matter, because the id serves as
            // the failure message.
            Map.of("wrath", "1100000000", "greedy", "1000000000", "educational", "1000000000", "consuming", "0011100000", "corrupting", "0010100000", "impact", "0000011000", "voidtouched", "0000011100", "cluster", "0000010000")
                .forEach((id, expected) -> assertEquals(expected, items.stream().map(item -> dark(id).m_6081_(new ItemStack(item)) ? "1" : "0").collect(joining()), id));
        }

        @Test void exclusionsFollowTheirPairs() {
            // Results pair with the calls in order: greedy and educational give false against each
            // other both ways and against f_44982_, for which wrath gives true.
            assertEquals(List.of(false, true, false, false, false, false, false, true), List.of(dark("consuming").m_5975_(Enchantments.f_44985_), dark("consuming").m_5975_(Enchantments.f_44987_), dark("cluster").m_5975_(Enchantments.f_44987_),
                dark("greedy").m_5975_(Enchantments.f_44982_), dark("greedy").m_5975_(dark("educational")), dark("educational").m_5975_(Enchantments.f_44982_), dark("educational").m_5975_(dark("greedy")), dark("wrath").m_5975_(Enchantments.f_44982_)));
        }

        @Test void onlyWrathIsOfferedAndBonusesDamage() {
            // Only wrath is offered at the table and sets both m_6592_ and m_6594_; greedy answers
            // false to all three.
            assertTrue(dark("wrath").canApplyAtEnchantingTable(new ItemStack(Items.f_42391_)) && dark("wrath").m_6592_() && dark("wrath").m_6594_());
            assertFalse(dark("greedy").canApplyAtEnchantingTable(new ItemStack(Items.f_42388_)) || dark("greedy").m_6592_() || dark("greedy").m_6594_());
            // Given 4, wrath adds 5 damage and educational adds none.
            assertEquals(List.of(5f, 0f), List.of(dark("wrath").m_7335_(4, MobType.UNDEFINED), dark("educational").m_7335_(4, MobType.UNDEFINED)));
        }

        @Test void switchedOffEnchantmentAnswersNothing() {
            ItemStack sword = new ItemStack(Items.f_42388_);
            sword.m_41663_(dark("wrath"), 3);
            assertEquals(List.of(3, 0), List.of(DarkEnchantments.level("wrath", sword), DarkEnchantments.level("greedy", sword)));
            // Takes effect without any reload, as the level read just below shows.
            ForbiddenConfig.VALUES.setProperty("enchantment.wrath", "false");
            int level = DarkEnchantments.level("wrath", sword);
            boolean any = dark("wrath").m_6081_(sword) || dark("wrath").canApplyAtEnchantingTable(sword) || dark("wrath").m_6592_() || dark("wrath").m_6594_() || dark("wrath").m_7335_(4, MobType.UNDEFINED) != 0;
            // Results are captured before clearing and asserted after, so a failing assertion
            // cannot leave wrath switched off for later tests.
            ForbiddenConfig.VALUES.clear();
            assertEquals(0, level);
            assertFalse(any);
        }

        @Test void gameTestsSucceed() throws Exception {
            // Runs every public @GameTest method of EnchantmentServerTests with a new helper each
            // time; invoke(null, ...) needs those methods to be static, and the method name labels
            // any failure.
            for (var method : EnchantmentServerTests.class.getMethods()) {
                if (!method.isAnnotationPresent(GameTest.class)) continue;
                GameTestHelper helper = new GameTestHelper();
                method.invoke(null, helper);
                assertTrue(helper.succeeded, method.getName());
            }
        }

        @Test void bloodSealDrawsItsIcon() {
            // A one-slot array lets the lambda hand back the extensions object it receives.
            IClientMobEffectExtensions[] icon = new IClientMobEffectExtensions[1];
            Content.BLOOD_SEAL.get().initializeClient(extensions -> icon[0] = extensions);
            GuiGraphics inventory = new GuiGraphics(), hud = new GuiGraphics();
            assertTrue(icon[0].renderInventoryIcon(null, null, inventory, 10, 20, 0) && icon[0].renderGuiIcon(null, null, hud, 10, 20, 0, .5f));
            String sheet = " forbidden_magic:textures/misc/potions.png ";
            // The inventory icon lands 6 right and 7 down from (10, 20), at (16, 27). The HUD icon
            // lands 3 and 3 in, at (13, 23), tinted with the .5 alpha passed in, then reset to
            // full alpha.
            assertEquals(List.of("blit" + sheet + "16 27 72 198 18 18"), inventory.drawn);
            assertEquals(List.of("color 1.0 1.0 1.0 0.5", "blit" + sheet + "13 23 72 198 18 18", "color 1.0 1.0 1.0 1.0"), hud.drawn);
        }
    }

    /**
     * Places a cage at pos before each test and drives it through its block, its saved tag and a
     * minimal essentia jar.
     */
    @Nested class Cage {
        WrathCageEntity cage;

        @BeforeEach void place() {
            put(0, 0, 0, Content.CAGE.get().m_49966_());
            cage = (WrathCageEntity) level.m_7702_(pos);
        }

        static ResourceLocation mob(String id) { return ResourceLocation.parse(id); }
        static Aspect aspect(String tag) { return TCAspects.catalog().require(tag); }
        static ItemStack crystal(String mob) { ItemStack crystal = new ItemStack(Content.MOB_CRYSTAL.get()); crystal.m_41751_(tag("mob", mob)); return crystal; }
        /**
         * Mob ids read from every item entity within the one-block box at pos.
         */
        List<ResourceLocation> drops() { return level.m_6443_(ItemEntity.class, new AABB(pos), e -> true).stream().map(e -> SpecialItems.MobCrystal.mob(e.item)).toList(); }
        List<Integer> saved(String... keys) { return Arrays.stream(keys).map(cage.m_187482_()::m_128451_).toList(); }
        /**
         * Mob is written after the pairs, so it always ends up as minecraft:zombie.
         */
        void zombie(Object... pairs) { CompoundTag tag = tag(pairs); tag.m_128359_("Mob", "minecraft:zombie"); cage.m_142466_(tag); }
        /**
         * Only zombies within 16 blocks of the cage box count.
         */
        List<Mob> zombies() { return level.m_6443_(Mob.class, new AABB(pos).m_82400_(16), e -> e.m_6095_() == EntityType.ZOMBIE); }
        /**
         * Six zombies at x 6 and z 0 to 5, all inside the range zombies() counts.
         */
        void crowd() { for (int i = 0; i < 6; i++) add(EntityType.ZOMBIE.m_20615_(level), 6, 64, i); }
        InteractionResult use(ServerPlayer player) { return ((WrathCage) Content.CAGE.get()).m_6227_(cage.m_58900_(), level, pos, player, MAIN_HAND, null); }

        /**
         * Always outputs one fixed aspect and hands over exactly the amount asked for. It
         * subtracts that from amount with no lower bound, so amount can drop below zero.
         */
        static class Jar extends BlockEntity implements IEssentiaTransport {
            final Aspect aspect;
            int amount = 100;
            Jar(BlockPos pos, Aspect aspect) { super(null, pos, null); this.aspect = aspect; }
            public boolean canOutput(Direction face) { return true; }
            public Aspect essentiaType(Direction face) { return aspect; }
            public int essentiaAmount(Direction face) { return amount; }
            public int takeEssentia(Aspect aspect, int wanted, Direction face) { amount -= wanted; return wanted; }
        }

        /**
         * The fork cycles Mode through 1, 2 and 0. The cage takes in a zombie crystal, and a
         * spider crystal then swaps with it, handing a zombie crystal back. A pig crystal, a
         * crystal without a mob and a plain item all give PASS and leave spider in place. Setting
         * the same cage state again drops nothing, while replacing the block drops one spider
         * crystal.
         */
        @Test void forkCyclesModeCrystalsSwapAndBreakingDropsTheCrystal() {
            ServerPlayer player = new ServerPlayer(level);
            player.m_21008_(MAIN_HAND, new ItemStack(Content.FORK.get()));
            for (int mode : new int[]{1, 2, 0}) assertEquals(List.of(InteractionResult.CONSUME, mode), List.of(use(player), saved("Mode").get(0)));
            player.m_21008_(MAIN_HAND, crystal("minecraft:zombie"));
            assertEquals(InteractionResult.CONSUME, use(player));
            assertTrue(player.m_21120_(MAIN_HAND).m_41619_());
            player.m_21008_(MAIN_HAND, crystal("minecraft:spider"));
            use(player);
            assertEquals(mob("minecraft:zombie"), SpecialItems.MobCrystal.mob(player.m_21120_(MAIN_HAND)));
            for (ItemStack refused : List.of(crystal("minecraft:pig"), crystal(null), new ItemStack(Items.f_42517_))) {
                player.m_21008_(MAIN_HAND, refused);
                assertEquals(InteractionResult.PASS, use(player));
            }
            assertEquals(mob("minecraft:spider"), cage.mob());
            put(0, 0, 0, Content.CAGE.get().m_49966_());
            assertEquals(List.of(), drops());
            put(0, 0, 0, Blocks.f_50016_.m_49966_());
            assertEquals(List.of(mob("minecraft:spider")), drops());
        }

        @Test void spawnerDrawsBurnsAndSpawns() {
            cage.setMob(mob("minecraft:zombie"));
            // The exanimis jar sits directly above the zombie cage; the bestia jar beside it must
            // be ignored.
            Jar own = new Jar(pos.m_121945_(UP), aspect("exanimis")), other = new Jar(pos.m_7918_(1, 0, 0), aspect("bestia"));
            level.m_151523_(own);
            level.m_151523_(other);
            for (int i = 0; i < 4; i++) level.tick();
            // Four ticks draw one unit each from the jar above: Special reaches 4 and the own jar
            // 96, the other jar is untouched, and there is no Fuel yet.
            assertEquals(List.of(4, 0, 96, 100), List.of(saved("Special").get(0), saved("Fuel").get(0), own.amount, other.amount));
            level.tick();
            // The fifth tick leaves Special at 0, Fuel at 4 and Delay at 19.
            assertEquals(List.of(0, 4, 19), saved("Special", "Fuel", "Delay"));
            for (int i = 0; i < 40 && zombies().isEmpty(); i++) level.tick();
            // Within 40 more ticks one to three zombies appear and the next Delay lands in [200,
            // 300); each zombie spawned costs one Fuel, as the next assertion checks.
            assertTrue(zombies().size() >= 1 && zombies().size() <= 3 && saved("Delay").get(0) >= 200 && saved("Delay").get(0) < 300);
            assertEquals(4 - zombies().size(), saved("Fuel").get(0));
        }

        @Test void redstoneHaltsSpawningButNotDrawing() {
            // Delay 0 would allow a spawn at once, so zero zombies shows that the redstone block
            // beside the cage holds it back. Special still climbs to 10, one per tick, while Fuel
            // stays at 0.
            zombie("Delay", 0);
            level.m_151523_(new Jar(pos.m_121945_(UP), aspect("exanimis")));
            put(-1, 0, 0, Blocks.REDSTONE_BLOCK.m_49966_());
            for (int i = 0; i < 10; i++) level.tick();
            assertEquals(List.of(10, 0, 0), List.of(saved("Special").get(0), saved("Fuel").get(0), zombies().size()));
        }

        @Test void fuelComesFromOwnAspectThenWrathThenSlothAndSixMobsHoldTheSpawn() {
            // Six zombies nearby keep the cage from spawning, so each tick only shows which store
            // pays for Fuel.
            crowd();
            zombie("Special", 5, "Wrath", 5, "Sloth", 5, "Delay", 50);
            level.tick();
            // With Special at 5, the own aspect is spent first and Wrath and Sloth stay at 5.
            assertEquals(List.of(0, 5, 5, 4), saved("Special", "Wrath", "Sloth", "Fuel"));
            zombie("Special", 4, "Wrath", 5, "Sloth", 5, "Delay", 50);
            level.tick();
            // Special at 4 is not enough, so Wrath's 5 is used instead.
            assertEquals(List.of(4, 0, 5), saved("Special", "Wrath", "Sloth"));
            zombie("Special", 4, "Wrath", 4, "Sloth", 5);
            level.tick();
            // With Special and Wrath both at 4, Sloth pays. The cage marks itself Slothful and
            // sets Delay in [400, 500), while the six crowded zombies stay six.
            assertEquals(List.of(4, 4, 0, 4), saved("Special", "Wrath", "Sloth", "Fuel"));
            assertTrue(cage.m_187482_().m_128471_("Slothful") && saved("Delay").get(0) >= 400 && saved("Delay").get(0) < 500 && zombies().size() == 6);
        }

        @Test void essentiaInterfaceAnswers() {
            Aspect own = aspect("exanimis");
            // With no mob set, the cage accepts nothing and asks for no suction type.
            assertFalse(cage.accepts(own) || cage.suctionType(UP) != null);
            cage.setMob(mob("minecraft:zombie"));
            assertTrue(cage.accepts(own) && cage.accepts(aspect("forbidden_magic:ira")) && cage.accepts(aspect("forbidden_magic:desidia")));
            // For a zombie cage, the own aspect holds up to 64 and any other aspect 0, and suction
            // is 256 while the cage is not full.
            assertEquals(List.of(64, 0, 256), List.of(cage.capacity(own), cage.capacity(aspect("bestia")), cage.suction(UP)));
            // Adding 60 and then 10 fills the cage to 64, taking only 4 of the second batch; once
            // full, suction drops to 0.
            assertEquals(List.of(60, 4, 0, 64, 64), List.of(cage.addEssentia(own, 60, UP), cage.addEssentia(own, 10, UP), cage.suction(UP), cage.essentiaAmount(UP), cage.getAspects().unwrap().amount(own)));
            // The cage is a sink only: nothing can be taken out.
            assertFalse(cage.canOutput(UP) || cage.takeFromContainer(own, 1) || cage.takeEssentia(own, 1, UP) != 0);
            cage.setMob(mob("minecraft:skeleton"));
            // Skeleton shares exanimis with zombie, so the stored 64 survives the swap; spider
            // feeds on bestia, so Special resets to 0.
            assertEquals(64, saved("Special").get(0));
            cage.setMob(mob("minecraft:spider"));
            assertEquals(0, saved("Special").get(0));
        }

        @Test void saveLoadAndUpdateDataRoundTripAndClamp() {
            // Every saved key is set, so the copy, the full save, the update tag and the update
            // packet must all equal it exactly.
            CompoundTag saved = tag("Mob", "minecraft:spider", "Special", 10, "Wrath", 20, "Sloth", 30, "Mode", 2, "Fuel", 7, "Delay", 120, "Slothful", true);
            cage.m_142466_(saved);
            WrathCageEntity copy = new WrathCageEntity(pos, cage.m_58900_());
            copy.m_142466_(cage.m_187482_());
            assertEquals(List.of(saved, saved, saved), List.of(copy.m_187482_(), cage.m_5995_(), cage.getUpdatePacket().tag()));
            // Out-of-range values are clamped on load: Special 99 to 64, Wrath -3 to 0, Mode -1 to
            // 2, Fuel 200000 to 100000 and Delay 1000 to 499. The missing Sloth and Slothful read
            // back as 0 and false.
            cage.m_142466_(tag("Mob", "minecraft:spider", "Special", 99, "Wrath", -3, "Mode", -1, "Fuel", 200000, "Delay", 1000));
            assertEquals(tag("Mob", "minecraft:spider", "Special", 64, "Wrath", 0, "Sloth", 0, "Mode", 2, "Fuel", 100000, "Delay", 499, "Slothful", false), cage.m_187482_());
        }

        @Test @SuppressWarnings("unchecked") void clientSpinsAndRendersTheCagedMob() {
            // The true argument makes a client-side level for the spin and render checks.
            Level client = new Level(true, 1);
            client.m_7731_(pos, Content.CAGE.get().m_49966_(), 3);
            WrathCageEntity spinning = (WrathCageEntity) client.m_7702_(pos);
            client.tick();
            spinning.m_142466_(tag("Mob", "minecraft:zombie"));
            client.tick();
            // No Fuel means no spin, so rotation stays at 0.
            assertEquals(0, spinning.rotation);
            spinning.m_142466_(tag("Mob", "minecraft:zombie", "Fuel", 3));
            client.tick();
            client.tick();
            // With Fuel, each tick turns the cage 5 further, so two ticks leave previous at 5 and
            // current at 10.
            assertEquals(List.of(5.0, 10.0), List.of(spinning.previousRotation, spinning.rotation));
            EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
            var renderer = ((BlockEntityRendererProvider<WrathCageEntity>) Launch.renderers.renderers.get(Content.CAGE_ENTITY.get())).create(new BlockEntityRendererProvider.Context(dispatcher));
            PoseStack pose = new PoseStack();
            renderer.m_6922_(spinning, .5f, pose, null, 0, 0);
            // Expected pose for partial tick .5: lift to .4, turn 75 about one axis, drop .2, tilt
            // -30 about another axis, then scale by .53125 / 1.95.
            Matrix4f expected = new Matrix4f().translate(.5f, .4f, .5f).rotate(Axis.f_252436_.m_252977_(75)).translate(0, -.2f, 0).rotate(Axis.f_252529_.m_252977_(-30)).scale(.53125f / 1.95f);
            // The pose stack must be back to one entry, so every push in the renderer is matched
            // by a pop.
            assertTrue(pose.stack.size() == 1 && dispatcher.drawn.get(0).getKey().m_6095_() == EntityType.ZOMBIE && expected.equals(dispatcher.drawn.get(0).getValue(), 1e-5f));
            spinning.m_142466_(tag());
            renderer.m_6922_(spinning, .5f, pose, null, 0, 0);
            // With no mob in the tag nothing more is drawn, and the count stays at 1.
            assertEquals(1, dispatcher.drawn.size());
        }
    }

    /**
     * Exercises the blink focus cast from a casting wand: costs, upgrade offers, landing spots,
     * the two upgrade effects and refusals.
     */
    @Nested class Blink {
        static final String HELLFIRE = "forbidden_magic:hellfire", PANDEMONIUM = "forbidden_magic:pandemonium";
        final ServerPlayer player = new ServerPlayer(level);
        final BlinkFocus focus = (BlinkFocus) Content.FOCUS_BLINK.get();

        /**
         * The focus tag carries its id plus each upgrade as an int entry of 1.
         */
        static ItemStack focusWith(String... upgrades) {
            ItemStack stack = new ItemStack(Content.FOCUS_BLINK.get());
            stack.m_41751_(tag("id", "forbidden_magic:focus_blink"));
            for (String upgrade : upgrades) stack.m_41783_().m_128405_(upgrade, 1);
            return stack;
        }
        /**
         * The wand holds the same vis in perditio, ignis and ordo, with the focus tag embedded.
         */
        static ItemStack wand(int vis, String... upgrades) {
            ItemStack wand = new ItemStack(TCItems.CASTING_WAND.get());
            wand.m_41751_(tag("perditio", vis, "ignis", vis, "ordo", vis, "focus", focusWith(upgrades).m_41783_()));
            return wand;
        }
        String costs(String... upgrades) { return focus.costs(focusWith(upgrades)).entrySet().stream().map(e -> e.getKey().tag() + "=" + e.getValue()).toList().toString(); }
        List<FocusUpgrade> offer(int rank, String... upgrades) { return focus.upgradesForRank(focusWith(upgrades), rank); }
        /**
         * Places the player at (.5, y, .5) with the given yaw and pitch, then casts with no hit
         * result.
         */
        InteractionResult cast(ItemStack wand, double y, float yRot, float xRot) { player.m_7678_(.5, y, .5, yRot, xRot); return focus.cast(wand, level, player, MAIN_HAND, null).result(); }
        /**
         * Takes absolute coordinates: y - 64 cancels the height of pos in put.
         */
        void block(int x, int y, int z) { put(x, y - 64, z, Blocks.f_50085_.m_49966_()); }
        void at(Entity entity, double... xyz) { assertArrayEquals(xyz, new double[]{entity.m_20185_(), entity.m_20186_(), entity.m_20189_()}, 1e-5); }
        /**
         * A refusal must return FAIL, leave the player in place and keep every unit of perditio.
         */
        void refused(int vis, double y, float yRot, float xRot) {
            ItemStack wand = wand(vis);
            assertEquals(FAIL, cast(wand, y, yRot, xRot));
            at(player, .5, y, .5);
            assertEquals(vis, get(wand, "perditio"));
        }

        @Test void costsChargePerditioAndOneUpgradeAspect() {
            // The base cost is 300 perditio; hellfire adds 100 ignis and pandemonium 100 ordo, and
            // with both chosen only ignis is charged.
            assertEquals(List.of("[perditio=300]", "[perditio=300, ignis=100]", "[perditio=300, ordo=100]", "[perditio=300, ignis=100]"), List.of(costs(), costs(HELLFIRE), costs(PANDEMONIUM), costs(PANDEMONIUM, HELLFIRE)));
        }

        @Test void upgradeOffersFollowRankAndChoice() {
            // Ranks 0 and 6 offer nothing, and ranks 1 and 4 offer only FRUGAL. With hellfire,
            // rank 2 also offers both upgrade requirements, and rank 3 offers POTENCY, FRUGAL and
            // ENLARGE. With pandemonium, rank 5 offers FRUGAL and ENLARGE.
            assertEquals(List.of(List.of(), List.of(), List.of(FRUGAL), List.of(FRUGAL, require(HELLFIRE), require(PANDEMONIUM)), List.of(POTENCY, FRUGAL, ENLARGE), List.of(FRUGAL, ENLARGE), List.of(FRUGAL)),
                List.of(offer(0), offer(6), offer(1), offer(2, HELLFIRE), offer(3, HELLFIRE), offer(5, PANDEMONIUM), offer(4)));
        }

        @Test void castLandsOnTheFaceHitAndPaysOnce() {
            ItemStack wand = wand(1000);
            block(0, 64, 0);
            // The blink must reset this nonzero f_19789_ to 0.
            player.f_19789_ = 5;
            assertEquals(SUCCESS, cast(wand, 70, 0, 90));
            at(player, .5, 65.01, .5);
            // Perditio drops from 1000 to 700 and ignis is untouched.
            assertEquals(List.of(700, 1000, 0f), List.of(get(wand, "perditio"), get(wand, "ignis"), player.f_19789_));
            block(5, 71, 0);
            cast(wand, 70, -90, 0);
            // Casting toward the block at x 5 stops the player at x 4.69, short of the block; the
            // upward cast toward the block at y 90 stops at 88.19.
            at(player, 4.69, 71.62, .5);
            block(0, 90, 0);
            cast(wand, 80, 0, -90);
            at(player, .5, 88.19, .5);
        }

        @Test void hellfireHurtsAndBurnsAroundTheLanding() {
            block(0, 64, 0);
            Mob near = add(EntityType.ZOMBIE.m_20615_(level), 2, 65, .5), pig = add(EntityType.PIG.m_20615_(level), .5, 65, 2.5), far = add(EntityType.ZOMBIE.m_20615_(level), 6, 65, .5);
            cast(wand(1000, HELLFIRE, POTENCY.id), 70, 0, 90);
            // The near zombie and the pig, both close to the landing, drop from 20 to 14 health
            // and burn for 120 ticks; the zombie at x 6 and the caster are unharmed.
            assertEquals(List.of(14f, 14f, 20f, 20f, 120, 120, 0), List.of(near.health, pig.health, far.health, player.health, near.fireTicks, pig.fireTicks, far.fireTicks));
        }

        @Test void pandemoniumPullsEnemiesToTheSpotLeft() {
            block(0, 64, 0);
            Mob zombie = add(EntityType.ZOMBIE.m_20615_(level), 2, 65, .5), pig = add(EntityType.PIG.m_20615_(level), .5, 65, 2.5);
            ItemStack wand = wand(1000, PANDEMONIUM);
            cast(wand, 70, 0, 90);
            // The zombie ends where the player stood before casting, at (.5, 70, .5); the pig
            // stays put, and ordo pays 100.
            at(zombie, .5, 70, .5);
            at(pig, .5, 65, 2.5);
            assertEquals(900, get(wand, "ordo"));
        }

        @Test void refusalsPayNothingAndLeaveThePlayer() {
            // Looking down from y 70 in an empty level finds nothing to land on.
            refused(1000, 70, 0, 90);
            block(5, 71, 0);
            block(4, 73, 0);
            // The two blocks placed along the same path make this cast fail as well.
            refused(1000, 70, -90, 0);
            // Relative y 9 is absolute 73, so this clears the second block; the border shrunk to 8
            // must then refuse the cast.
            put(4, 9, 0, Blocks.f_50016_.m_49966_());
            level.m_6857_().size = 8;
            refused(1000, 70, -90, 0);
            level.m_6857_().size = 1000;
            // 299 vis is one short of the 300 perditio cost.
            refused(299, 70, -90, 0);
            block(0, 318, 0);
            // Looking down from y 330 onto a block at y 318 is refused too.
            refused(1000, 330, 0, 90);
            // A cancelled teleport event refuses the cast, and finally always removes the
            // listener.
            Object cancel = new Object() { @SubscribeEvent void on(EntityTeleportEvent event) { event.setCanceled(true); } };
            MinecraftForge.EVENT_BUS.register(cancel);
            try { refused(1000, 70, -90, 0); } finally { MinecraftForge.EVENT_BUS.unregister(cancel); }
        }

        @Test void listenerRedirectsAndOnlyServerWandCastsCount() {
            block(5, 71, 0);
            // A listener can move the target, and the player ends at the listener's coordinates.
            Object redirect = new Object() { @SubscribeEvent void on(EntityTeleportEvent event) { event.setTargetX(10.5); event.setTargetY(80); event.setTargetZ(10.5); } };
            MinecraftForge.EVENT_BUS.register(redirect);
            try { assertEquals(SUCCESS, cast(wand(1000), 70, -90, 0)); } finally { MinecraftForge.EVENT_BUS.unregister(redirect); }
            at(player, 10.5, 80, 10.5);
            // A plain Player instead of a ServerPlayer, or an item that is not a wand, gives PASS.
            assertEquals(PASS, focus.cast(wand(1000), level, new Player(EntityType.PLAYER, level), MAIN_HAND, null).result());
            assertEquals(PASS, focus.cast(new ItemStack(Items.f_42517_), level, player, MAIN_HAND, null).result());
        }
    }

    /**
     * Covers taint detection, the taint shovel's dig speed and flux clearing, and the taint
     * pickaxe's tier.
     */
    @Nested class Taint {
        final ServerPlayer player = new ServerPlayer(level);
        final ItemStack shovel = new ItemStack(Content.TAINT_SHOVEL.get());

        void place(String id, int x, int y, int z) { put(x, y, z, state(id)); }
        /**
         * Returns only the registry path, without the namespace, so results compare as air or
         * flux_goo.
         */
        String at(Level in, int x, int y, int z) { return ForgeRegistries.BLOCKS.getKey(in.m_8055_(pos.m_7918_(x, y, z)).m_60734_()).m_135815_(); }
        InteractionResult use(Level in, Player user) { return shovel.m_41720_().m_6225_(new UseOnContext(in, user, MAIN_HAND, shovel, new BlockHitResult(null, Direction.UP, pos, false))); }

        @Test void taintIsAMagicBlockNamedForTaintOrFlux() {
            // The four extra blocks exist only so they can be accepted or refused by name.
            for (String id : List.of("forbidden_magic:tainted_stone", "other:taint_soil", "thaumcraft:arcane_stone", "thaumcraft:goo_flux")) ForgeRegistries.BLOCKS.add(id, new Block(new BlockBehaviour.Properties()));
            // Accepted are thaumcraft's taint_soil, flux_goo and flux_gas, plus
            // forbidden_magic:tainted_stone. Refused are the same taint_soil path under other:,
            // arcane_stone, goo_flux despite containing flux, and the cage.
            assertEquals(List.of(true, true, true, true, false, false, false, false), List.of("thaumcraft:taint_soil", "thaumcraft:flux_goo", "thaumcraft:flux_gas", "forbidden_magic:tainted_stone", "other:taint_soil", "thaumcraft:arcane_stone", "thaumcraft:goo_flux", "forbidden_magic:wrath_cage").stream().map(id -> TaintTools.isTaint(state(id))).toList());
        }

        @Test void shovelDigsTaintOutsideTheThreeTagsFast() {
            DiggerItem spade = (DiggerItem) Content.TAINT_SHOVEL.get();
            BlockState taint = state("thaumcraft:taint_soil");
            // Taint soil that is in none of the three tags digs at 10; adding it to any one of
            // them drops that to 1.
            assertEquals(10, spade.m_8102_(shovel, taint));
            for (var tag : List.of(BlockTags.f_13106_, BlockTags.f_13090_, BlockTags.f_144282_)) {
                tag.values().add(taint.m_60734_());
                try { assertEquals(1, spade.m_8102_(shovel, taint)); } finally { tag.values().clear(); }
            }
            BlockTags.f_144283_.values().add(Blocks.f_50085_);
            // An ordinary block in the f_144283_ tag digs at 8.
            try { assertEquals(8, spade.m_8102_(shovel, Blocks.f_50085_.m_49966_())); } finally { BlockTags.f_144283_.values().clear(); }
        }

        @Test void shovelPurifiesFluxAroundTheClickedBlock() {
            place("thaumcraft:flux_goo", 5, 4, 5);
            place("thaumcraft:flux_gas", -5, -4, -5);
            place("thaumcraft:flux_goo", 1, 0, 0);
            place("thaumcraft:flux_goo", 6, 0, 0);
            place("minecraft:spawner", 0, 1, 0);
            // Cancels the break at (1, 0, 0) only, so that flux block must survive.
            Object guard = new Object() { @SubscribeEvent void on(BlockEvent.BreakEvent event) { event.setCanceled(event.getPos().equals(pos.m_7918_(1, 0, 0))); } };
            MinecraftForge.EVENT_BUS.register(guard);
            try {
                assertEquals(SUCCESS, use(level, player));
                // The flux 5, 4 and 5 blocks out in both corners is cleared; (1, 0, 0) was
                // protected, (6, 0, 0) lies out of range, and the spawner is not flux.
                assertEquals(List.of("air", "air", "flux_goo", "flux_goo", "spawner"), List.of(at(level, 5, 4, 5), at(level, -5, -4, -5), at(level, 1, 0, 0), at(level, 6, 0, 0), at(level, 0, 1, 0)));
                // Two blocks cleared means two points of wear.
                assertEquals(2, shovel.damage);
                // With nothing left to clear, the use gives PASS.
                assertEquals(PASS, use(level, player));
            } finally {
                MinecraftForge.EVENT_BUS.unregister(guard);
            }
        }

        @Test void shovelWearIsCappedAndOnlyAServerPlayerClears() {
            // Twenty flux blocks in a 5 by 4 grid starting at pos.
            for (int i = 0; i < 20; i++) place("thaumcraft:flux_goo", i % 5, 0, i / 5);
            Level client = new Level(true, 1);
            client.m_7731_(pos, state("thaumcraft:flux_goo"), 3);
            // On a client level the use still answers SUCCESS but changes nothing.
            assertEquals(SUCCESS, use(client, new Player(net.minecraft.world.entity.EntityType.PLAYER, client)));
            assertEquals("flux_goo", at(client, 0, 0, 0));
            // A null player gives PASS.
            assertEquals(PASS, use(level, null));
            assertEquals(SUCCESS, use(level, player));
            // Twenty flux blocks are in range, but wear is capped at 15.
            assertEquals(15, shovel.damage);
        }

        @Test void taintPickaxeStandsOnTheTaintTier() {
            Item pick = Content.TAINT_PICKAXE.get();
            assertTrue(pick instanceof PickaxeItem && pick instanceof IRepairable && Content.TAINT_SHOVEL.get() instanceof IRepairable);
            // The pickaxe's durability, and its dig speed on a pickaxe-tagged block, both come
            // from ToolTiers.TAINT.
            assertEquals(ToolTiers.TAINT.m_6609_(), pick.maxDamage);
            BlockTags.f_144282_.values().add(Blocks.f_50085_);
            try { assertEquals(ToolTiers.TAINT.m_6624_(), ((PickaxeItem) pick).m_8102_(new ItemStack(pick), Blocks.f_50085_.m_49966_())); } finally { BlockTags.f_144282_.values().clear(); }
        }
    }

    /**
     * Tests each flower's tick by setting its mana and age directly, so the next tick lands on the
     * age at which it acts.
     */
    @Nested class Flowers {
        /**
         * Places the named flower at pos, then adds the mana and sets its age counter.
         */
        SpecialFlowerBlockEntity flower(String name, int mana, int age) {
            put(0, 0, 0, state("forbidden_magic:" + name));
            var flower = (SpecialFlowerBlockEntity) level.m_7702_(pos);
            flower.addMana(mana);
            flower.ticksExisted = age;
            return flower;
        }
        List<String> essences() { return level.m_6443_(ItemEntity.class, new AABB(pos), e -> e.item.m_150930_(TCItems.WISP_ESSENCE.get())).stream().map(e -> e.item.m_41783_().m_128461_("aspect")).toList(); }
        boolean air(int x, int y, int z) { return level.m_8055_(pos.m_7918_(x, y, z)).m_60713_(Blocks.f_50016_); }

        @Test void euclidaisyMakesWispEssenceUnlessPowered() {
            // Age 399 makes the next tick 400, and all 9000 mana turns into one wisp essence.
            var daisy = flower("euclidaisy", 9000, 399);
            level.tick();
            assertEquals(List.of(0, 1), List.of(daisy.getMana(), essences().size()));
            daisy.addMana(9000);
            daisy.ticksExisted = 799;
            // A redstone block beside the flower stops the cycle at age 800: the mana stays and no
            // essence appears.
            put(1, 0, 0, Blocks.REDSTONE_BLOCK.m_49966_());
            level.tick();
            assertEquals(List.of(9000, 1), List.of(daisy.getMana(), essences().size()));
        }

        @Test void euclidaisyMakesNoLustWhileSwitchedOff() {
            ForbiddenConfig.VALUES.setProperty("no_lust", "true");
            var daisy = flower("euclidaisy", 0, 0);
            for (int round = 1; round <= 100; round++) {
                daisy.addMana(9000);
                // 400 * round - 1 puts each tick on the next multiple of 400, giving 100 essence
                // rolls, none of which may be luxuria while no_lust is on.
                daisy.ticksExisted = 400 * round - 1;
                level.tick();
            }
            ForbiddenConfig.VALUES.clear();
            assertEquals(100, essences().size());
            assertFalse(essences().contains("forbidden_magic:luxuria"));
        }

        @Test void whisperweedTeachesANearbyPlayer() {
            var weed = flower("whisperweed", 6000, 299);
            level.tick();
            // With no player near, the cycle at age 300 leaves the 6000 mana untouched.
            assertEquals(6000, weed.getMana());
            ServerPlayer player = add(new ServerPlayer(level), 2.5, 64, .5);
            weed.ticksExisted = 599;
            level.tick();
            int points = player.getPersistentData().m_128469_("research").values().values().stream().mapToInt(v -> (Integer) v).sum();
            // A player 2.5 blocks away gets one to six research points in total and at most 5
            // temporary warp, and the flower spends all its mana.
            assertTrue(points >= 1 && points <= 6 && player.getPersistentData().m_128451_("warp.temporary") <= 5);
            assertEquals(0, weed.getMana());
        }

        @Test void bloodthornWeakensMobsOnlyWithTheBloodMod() {
            Mob zombie = add(EntityType.ZOMBIE.m_20615_(level), 3, 64, 3), pig = add(EntityType.PIG.m_20615_(level), -3, 64, 2), far = add(EntityType.ZOMBIE.m_20615_(level), 9, 64, 0);
            ServerPlayer player = add(new ServerPlayer(level), 1, 64, 1);
            var thorn = flower("bloodthorn", 360, 0);
            // Without bloodmagic loaded, the first tick does nothing.
            level.tick();
            ModList.get().mods.add("bloodmagic");
            level.tick();
            // With it loaded, the zombie at (3, 3) gets the effect for 60 ticks at amplifier 2.
            assertEquals(new MobEffectInstance(MobEffects.f_19613_, 60, 2), zombie.effects.get(MobEffects.f_19613_));
            // The pig is hit too, while the zombie at x 9 and the player are not, and mana falls
            // from 360 to 280.
            assertEquals(List.of(true, false, false, 280), List.of(pig.m_21023_(MobEffects.f_19613_), far.m_21023_(MobEffects.f_19613_), player.m_21023_(MobEffects.f_19613_), thorn.getMana()));
            level.tick();
            zombie.effects.clear();
            pig.effects.clear();
            // Cutting mana by 230 makes the next tick leave 10 mana and reach only one of the two
            // mobs.
            thorn.addMana(-230);
            level.tick();
            // Removed before asserting, so a failure cannot leave bloodmagic marked as loaded.
            ModList.get().mods.remove("bloodmagic");
            assertEquals(List.of(10, 1), List.of(thorn.getMana(), zombie.effects.size() + pig.effects.size()));
        }

        @Test void tainthistleBurnsFluxIntoMana() {
            // Flux goo with QUANTA 4 and flux gas, each 4 blocks out on every axis, are within
            // reach; the full goo block at x 5 is not.
            put(4, -4, 4, TCItems.FLUX_GOO.get().m_49966_().m_61124_(FiniteFluidBlock.QUANTA, 4));
            put(-4, 4, -4, TCItems.FLUX_GAS.get().m_49966_());
            put(5, 0, 0, TCItems.FLUX_GOO.get().m_49966_());
            var thistle = flower("tainthistle", 0, 79);
            for (int i = 0; i < 10; i++) level.tick();
            CompoundTag saved = thistle.m_187482_();
            // Ten ticks from age 79 give mana 15 and burnTime 190, and both near flux blocks are
            // gone.
            assertEquals(List.of(15, 190, true, true, false), List.of(thistle.getMana(), saved.m_128451_("burnTime"), air(4, -4, 4), air(-4, 4, -4), air(5, 0, 0)));
            // A new block entity loaded from the saved tag must save it back unchanged, burnTime
            // included.
            var copy = Botany.type("tainthistle").create(pos, thistle.m_58900_());
            copy.m_142466_(saved);
            assertEquals(saved, copy.m_187482_());
            for (int i = 0; i < 200; i++) level.tick();
            // 200 more ticks raise mana to 150.
            assertEquals(150, thistle.getMana());
        }

        @Test void woodRodsRechargeHotbarWandsFromMana() {
            ServerPlayer player = add(new ServerPlayer(level), 0, 64, 0);
            // The wand has a livingwood rod, a manasteel cap, capacity 100 and terra 60; the
            // tablet holds 420 mana.
            ItemStack wand = new ItemStack(TCItems.CASTING_WAND.get()), tablet = new ItemStack(Items.f_42517_);
            wand.m_41751_(tag("rod", "forbidden_magic:livingwood", "cap", "forbidden_magic:manasteel", "capacity", 100, "terra", 60));
            tablet.m_41751_(tag("mana", 420));
            player.m_150109_().items[9] = wand;
            player.m_150109_().items[20] = tablet;
            // Slot 9 lies outside the hotbar; this tick and the three in the loop all leave aer at
            // 0, as checked after the loop.
            level.tick();
            player.m_150109_().items[8] = wand;
            player.f_19797_ = 40;
            // Each switch alone blocks the recharge: cross_wand off, Botania unloaded, or a tick
            // count of 41 instead of 40. The state is restored after each one.
            for (Runnable off : List.<Runnable>of(() -> ForbiddenConfig.VALUES.setProperty("cross_wand", "false"), () -> ModList.get().mods.remove("botania"), () -> player.f_19797_ = 41)) {
                off.run();
                level.tick();
                ForbiddenConfig.VALUES.clear();
                ModList.get().mods.add("botania");
                player.f_19797_ = 40;
            }
            assertEquals(0, wand.m_41783_().m_128451_("aer"));
            level.tick();
            // With every condition met, aer and terra both fill to the capacity of 100 and the
            // tablet is drained to 0.
            assertEquals(tag("rod", "forbidden_magic:livingwood", "cap", "forbidden_magic:manasteel", "capacity", 100, "aer", 100, "terra", 100), wand.m_41783_());
            assertEquals(0, tablet.m_41783_().m_128451_("mana"));
        }
    }
}
