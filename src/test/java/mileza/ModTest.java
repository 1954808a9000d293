package mileza;

import static org.junit.jupiter.api.Assertions.*;

import host.Launch;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

class ModTest {
    @BeforeAll static void load() { Launch.load(); }

    static ResourceLocation id(String path) { return new ResourceLocation("forbidden_magic", path); }
    static DarkEnchantments.DarkEnchantment dark(String id) { return (DarkEnchantments.DarkEnchantment) DarkEnchantments.ALL.get(id).get(); }
    static ItemStack stack(Item item) { return new ItemStack(item); }
    static Item item(String id) { return ForgeRegistries.ITEMS.add(id, new Item(new Item.Properties())); }

    @Test void loadRegistersTheModsContent() {
        for (String block : List.of("wrath_cage", "euclidaisy", "whisperweed", "tainthistle", "bloodthorn")) {
            assertNotNull(ForgeRegistries.BLOCKS.getValue(id(block)));
            assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id(block)));
        }
        for (String item : List.of("focus_blink", "taint_pickaxe", "taint_shovel", "fork", "mob_crystal", "wrath_cage")) assertNotNull(ForgeRegistries.ITEMS.getValue(id(item)));
        assertEquals(List.of("cluster", "wrath", "greedy", "consuming", "educational", "corrupting", "voidtouched", "impact"), DarkEnchantments.ALL.keySet().stream().filter(e -> ForgeRegistries.ENCHANTMENTS.getValue(id(e)) == dark(e)).toList());
        assertSame(Content.BLOOD_SEAL.get(), ForgeRegistries.MOB_EFFECTS.getValue(id("blood_seal")));
        assertNotNull(Launch.renderers.renderers.get(Content.CAGE_ENTITY.get()));
    }

    @Test void enchantmentCostsAndLevels() {
        assertEquals(List.of(5, 27, 49, 47), List.of(dark("wrath").m_6183_(1), dark("wrath").m_6183_(3), dark("wrath").m_6183_(5), dark("wrath").m_6175_(3)));
        List<String> ids = List.of("greedy", "corrupting", "voidtouched", "impact", "cluster", "educational");
        assertEquals(List.of(20, 70, 20, 70, 30, 60, 30, 40, 11, 61, 21, 71), ids.stream().flatMap(e -> List.of(dark(e).m_6183_(e.equals("educational") ? 2 : 1), dark(e).m_6175_(e.equals("educational") ? 2 : 1)).stream()).toList());
        assertEquals(List.of(4, 5, 1, 1, 5, 1, 1, 1), DarkEnchantments.ALL.keySet().stream().map(e -> dark(e).m_6586_()).toList());
    }

    @Test void enchantmentsAcceptTheirItems() {
        Item pick = Items.f_42390_, shovel = Content.TAINT_SHOVEL.get(), sword = Items.f_42388_, axe = Items.f_42391_, crusher = item("forbidden_magic:primal_crusher");
        Item morphPick = item("forbidden_magic:morph_pickaxe"), morphShovel = item("forbidden_magic:morph_shovel"), morphAxe = item("forbidden_magic:morph_axe"), foreign = item("other:morph_pickaxe"), unregistered = new Item(new Item.Properties());
        record Case(String id, List<Item> yes, List<Item> no) {}
        for (Case c : List.of(new Case("wrath", List.of(sword, axe), List.of(pick, Items.f_42517_)),
                new Case("greedy", List.of(sword), List.of(axe, pick)),
                new Case("consuming", List.of(pick, shovel, crusher), List.of(sword, morphPick)),
                new Case("corrupting", List.of(pick, crusher), List.of(shovel)),
                new Case("impact", List.of(morphPick, morphShovel), List.of(morphAxe, foreign, pick)),
                new Case("voidtouched", List.of(morphPick, morphAxe), List.of(foreign, crusher)),
                new Case("cluster", List.of(morphPick), List.of(morphShovel, foreign, unregistered, pick)))) {
            for (Item yes : c.yes()) assertTrue(dark(c.id()).m_6081_(stack(yes)), c.id());
            for (Item no : c.no()) assertFalse(dark(c.id()).m_6081_(stack(no)), c.id());
        }
    }

    @Test void exclusionsFollowTheirPairs() {
        assertFalse(dark("consuming").m_5975_(Enchantments.f_44985_));
        assertTrue(dark("consuming").m_5975_(Enchantments.f_44987_));
        assertFalse(dark("cluster").m_5975_(Enchantments.f_44987_));
        for (String id : List.of("greedy", "educational")) {
            assertFalse(dark(id).m_5975_(Enchantments.f_44982_));
            assertFalse(dark(id).m_5975_(dark(id.equals("greedy") ? "educational" : "greedy")));
            assertFalse(dark(id).m_5975_(dark(id)));
        }
        assertTrue(dark("wrath").m_5975_(Enchantments.f_44982_));
    }

    @Test void onlyWrathIsOfferedAndBonusesDamage() {
        assertTrue(dark("wrath").canApplyAtEnchantingTable(stack(Items.f_42391_)) && dark("wrath").m_6592_() && dark("wrath").m_6594_());
        assertEquals(5f, dark("wrath").m_7335_(4, MobType.UNDEFINED));
        assertFalse(dark("greedy").canApplyAtEnchantingTable(stack(Items.f_42388_)) || dark("greedy").m_6592_() || dark("greedy").m_6594_());
        assertEquals(0f, dark("educational").m_7335_(4, MobType.UNDEFINED));
    }

    @Test void switchedOffEnchantmentAnswersNothing() {
        ItemStack sword = stack(Items.f_42388_);
        sword.m_41663_(dark("wrath"), 3);
        assertEquals(3, DarkEnchantments.level("wrath", sword));
        assertEquals(0, DarkEnchantments.level("greedy", sword));
        ForbiddenConfig.VALUES.setProperty("enchantment.wrath", "false");
        try {
            assertEquals(0, DarkEnchantments.level("wrath", sword));
            assertFalse(dark("wrath").m_6081_(sword) || dark("wrath").canApplyAtEnchantingTable(sword) || dark("wrath").m_6592_() || dark("wrath").m_6594_());
            assertEquals(0f, dark("wrath").m_7335_(4, MobType.UNDEFINED));
        } finally {
            ForbiddenConfig.VALUES.clear();
        }
    }

    @Test void gameTestsSucceed() throws Exception {
        assertEquals("forbidden_magic", EnchantmentServerTests.class.getAnnotation(GameTestHolder.class).value());
        int run = 0;
        for (var method : EnchantmentServerTests.class.getMethods()) {
            if (!method.isAnnotationPresent(GameTest.class)) continue;
            GameTestHelper helper = new GameTestHelper();
            method.invoke(null, helper);
            assertTrue(helper.succeeded);
            run++;
        }
        assertEquals(1, run);
    }

    @Test void bloodSealDrawsItsIcon() {
        IClientMobEffectExtensions[] icon = new IClientMobEffectExtensions[1];
        Content.BLOOD_SEAL.get().initializeClient(extensions -> icon[0] = extensions);
        GuiGraphics inventory = new GuiGraphics(), hud = new GuiGraphics();
        assertTrue(icon[0].renderInventoryIcon(null, null, inventory, 10, 20, 0));
        assertTrue(icon[0].renderGuiIcon(null, null, hud, 10, 20, 0, .5f));
        String blit = " forbidden_magic:textures/misc/potions.png ";
        assertEquals(List.of("blit" + blit + "16 27 72 198 18 18"), inventory.drawn);
        assertEquals(List.of("color 1.0 1.0 1.0 0.5", "blit" + blit + "13 23 72 198 18 18", "color 1.0 1.0 1.0 1.0"), hud.drawn);
    }
}
