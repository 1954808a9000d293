/*
 * Defines the mob crystal item, which stores the id of one mob in its stack data.
 */
package mileza;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class SpecialItems {
    public static final class MobCrystal extends Item {
        public MobCrystal() { super(new Properties()); }

        /**
         * Gives null for a stack without data; otherwise parses its mob string into an id.
         */
        public static ResourceLocation mob(ItemStack stack) {
            return stack.m_41783_() == null ? null : ResourceLocation.m_135820_(stack.m_41783_().m_128461_("mob"));
        }
    }

    private SpecialItems() {}
}
