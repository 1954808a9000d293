/*
 * Registers the mod's eight custom enchantments with Forge and gives each one its own enchanting
 * costs, maximum level, item eligibility and incompatibilities. Behaviour switches on the id
 * string inside one shared DarkEnchantment class. Every query first consults ForbiddenConfig, so a
 * disabled id acts as absent: level lookups return 0, and item and table checks return false.
 */
package mileza;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DarkEnchantments {
    public static final DeferredRegister<Enchantment> REGISTER = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "forbidden_magic");
    /**
     * Keyed by id in registration order; entries are only suppliers until the registry fires, so
     * get() must not run earlier.
     */
    public static final Map<String, RegistryObject<Enchantment>> ALL = new LinkedHashMap<>();
    static {
        add("cluster", 4, EnchantmentCategory.DIGGER);
        add("wrath", 5, EnchantmentCategory.WEAPON);
        add("greedy", 1, EnchantmentCategory.WEAPON);
        add("consuming", 1, EnchantmentCategory.DIGGER);
        add("educational", 5, EnchantmentCategory.WEAPON);
        add("corrupting", 1, EnchantmentCategory.DIGGER);
        add("voidtouched", 1, EnchantmentCategory.DIGGER);
        add("impact", 1, EnchantmentCategory.DIGGER);
    }

    private static void add(String id, int max, EnchantmentCategory category) {
        // The constructor lambda runs at registry time, not during this static block.
        ALL.put(id, REGISTER.register(id, () -> new DarkEnchantment(id, max, category)));
    }

    public static int level(String id, ItemStack stack) {
        // Disabled ids report level 0 even when the enchantment is on the stack.
        return ForbiddenConfig.enchantment(id) ? EnchantmentHelper.m_44843_(ALL.get(id).get(), stack) : 0;
    }

    static class DarkEnchantment extends Enchantment {
        private final String id;
        private final int max;

        DarkEnchantment(String id, int max, EnchantmentCategory category) {
            super(Rarity.VERY_RARE, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
            this.id = id;
            this.max = max;
        }

        /**
         * Wrath's minimum cost rises 11 per level: level 3 needs 5 + 2·11 = 27. Greedy and
         * corrupting need a fixed 20, voidtouched and impact 30, and any other id keeps the base
         * cost.
         */
        @Override public int m_6183_(int level) {
            return switch (id) {
                case "wrath" -> 5 + (level - 1) * 11;
                case "greedy", "corrupting" -> 20;
                case "voidtouched", "impact" -> 30;
                default -> super.m_6183_(level);
            };
        }

        /**
         * Maximum cost is the minimum plus a per-id window: wrath level 3 spans 27..47,
         * voidtouched 30..60, impact 30..40, and the rest get 50 on top of their minimum.
         */
        public int m_6175_(int level) {
            return m_6183_(level) + switch (id) {
                case "wrath" -> 20;
                case "voidtouched" -> 30;
                case "impact" -> 10;
                default -> 50;
            };
        }

        public int m_6586_() { return max; }
        /**
         * Only wrath can show up at the enchanting table, and only on items its own eligibility
         * check accepts; the two flags below are likewise true only for an enabled wrath.
         */
        public boolean canApplyAtEnchantingTable(ItemStack stack) { return ForbiddenConfig.enchantment(id) && id.equals("wrath") && m_6081_(stack); }
        public boolean m_6592_() { return ForbiddenConfig.enchantment(id) && id.equals("wrath"); }
        public boolean m_6594_() { return ForbiddenConfig.enchantment(id) && id.equals("wrath"); }
        /**
         * Wrath adds 1.25 damage per level against every mob type, so level 4 adds 5.
         */
        public float m_7335_(int level, MobType type) { return ForbiddenConfig.enchantment(id) && id.equals("wrath") ? level * 1.25f : 0; }

        public boolean m_6081_(ItemStack stack) {
            if (!ForbiddenConfig.enchantment(id)) return false;
            Item item = stack.m_41720_();
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
            // An unregistered item gets an empty path, so the path comparisons below just fail
            // instead of throwing.
            String path = key == null ? "" : key.m_135815_();
            return switch (id) {
                case "wrath" -> item instanceof AxeItem || f_44672_.m_7454_(item);
                case "consuming" -> item instanceof PickaxeItem || item instanceof ShovelItem || path.equals("primal_crusher");
                case "corrupting" -> item instanceof PickaxeItem || path.equals("primal_crusher");
                case "impact" -> key != null && key.m_135827_().equals("forbidden_magic") && (path.equals("morph_pickaxe") || path.equals("morph_shovel"));
                case "voidtouched" -> key != null && key.m_135827_().equals("forbidden_magic") && path.startsWith("morph_");
                // Safe without a null check on key because an empty path fails the first
                // comparison and short-circuits.
                case "cluster" -> path.equals("morph_pickaxe") && key.m_135827_().equals("forbidden_magic");
                default -> f_44672_.m_7454_(item);
            };
        }

        @Override
        protected boolean m_5975_(Enchantment other) {
            // The base compatibility check must pass first; the switch only adds exclusions, such
            // as greedy and educational excluding each other.
            if (!super.m_5975_(other)) return false;
            return switch (id) {
                case "consuming" -> other != Enchantments.f_44985_;
                case "cluster" -> other != Enchantments.f_44987_;
                case "greedy" -> other != Enchantments.f_44982_ && other != ALL.get("educational").get();
                case "educational" -> other != Enchantments.f_44982_ && other != ALL.get("greedy").get();
                default -> true;
            };
        }
    }
}
