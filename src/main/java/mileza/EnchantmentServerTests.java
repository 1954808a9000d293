/*
 * Runs a server game test on the empty template asserting which items the wrath, greedy and
 * educational enchantments accept, directly and at the enchanting table. Instances are built
 * directly, not taken from the registry. Every check returns false for a disabled id, so the
 * assertions that expect true hold only while configuration enables these ids.
 */
package mileza;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("forbidden_magic")
@PrefixGameTestTemplate(false)
public class EnchantmentServerTests {
    @GameTest(template = "test_empty")
    public static void tableAndAnvilQueriesTerminateAndPreserveEligibility(GameTestHelper test) {
        var wrath = new DarkEnchantments.DarkEnchantment("wrath", 5, EnchantmentCategory.WEAPON);
        for (Item item : new Item[] {Items.f_42388_, Items.f_42391_}) {
            assertTrue(wrath.m_6081_(new ItemStack(item)));
            assertTrue(wrath.canApplyAtEnchantingTable(new ItemStack(item)));
        }
        // Wrath must reject each of these items both directly and at the table.
        for (Item item : new Item[] {Items.f_42517_, Items.f_42390_, Items.f_42329_}) {
            assertFalse(wrath.m_6081_(new ItemStack(item)));
            assertFalse(wrath.canApplyAtEnchantingTable(new ItemStack(item)));
        }
        for (String id : new String[] {"greedy", "educational"}) {
            var enchantment = new DarkEnchantments.DarkEnchantment(id, 1, EnchantmentCategory.WEAPON);
            assertTrue(enchantment.m_6081_(new ItemStack(Items.f_42388_)));
            assertFalse(enchantment.m_6081_(new ItemStack(Items.f_42329_)));
            // Greedy and educational are never offered at the table, even on an item they accept.
            assertFalse(enchantment.canApplyAtEnchantingTable(new ItemStack(Items.f_42388_)));
        }
        // Marks the test passed; any failed assertion throws before this line.
        test.m_177412_();
    }

    private static void assertTrue(boolean value) {
        if (!value) throw new AssertionError("Expected eligible item");
    }

    private static void assertFalse(boolean value) {
        if (value) throw new AssertionError("Expected ineligible item");
    }
}
