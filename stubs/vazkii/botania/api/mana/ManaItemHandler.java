// Flower mod stand-in.
package vazkii.botania.api.mana;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class ManaItemHandler {
    private static final ManaItemHandler INSTANCE = new ManaItemHandler();
    public static ManaItemHandler instance() { return INSTANCE; }
    /**
     * Drains a plain "mana" tag from main-inventory stacks, unlike Botania, which draws only from
     * mana items.
     */
    public boolean requestManaExact(ItemStack tool, Player player, int mana, boolean remove) {
        ItemStack[] items = player.m_150109_().items;
        if (Arrays.stream(items).filter(s -> s.m_41783_() != null).mapToInt(s -> s.m_41783_().m_128451_("mana")).sum() < mana) return false;
        for (ItemStack stack : items) {
            CompoundTag tag = stack.m_41783_();
            int taken = !remove || tag == null ? 0 : Math.min(mana, tag.m_128451_("mana"));
            if (taken > 0) tag.m_128405_("mana", tag.m_128451_("mana") - taken);
            mana -= taken;
        }
        return true;
    }
}
