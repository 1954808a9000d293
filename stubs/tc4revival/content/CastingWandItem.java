// Magic mod stand-in.
package tc4revival.content;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import tc4revival.aspect.*;
import thaumcraft.api.wands.*;

public class CastingWandItem extends Item {
    public CastingWandItem() { super(new Properties()); }
    public int capacity(ItemStack stack) { return stack.m_41784_().m_128451_("capacity"); }
    public int vis(ItemStack stack, Aspect aspect) { return stack.m_41784_().m_128451_(aspect.tag()); }
    public int addVis(ItemStack stack, Aspect aspect, int amount, boolean crafting, boolean doit) {
        int added = Math.min(amount, Math.max(0, capacity(stack) - vis(stack, aspect)));
        if (doit) stack.m_41784_().m_128405_(aspect.tag(), vis(stack, aspect) + added);
        return amount - added;
    }
    public boolean consumeForPlayer(ItemStack stack, Player player, Map<Aspect, Integer> cost, boolean crafting, boolean sound, boolean doit) {
        if (cost.entrySet().stream().anyMatch(e -> vis(stack, e.getKey()) < e.getValue())) return false;
        if (doit) cost.forEach((aspect, amount) -> stack.m_41784_().m_128405_(aspect.tag(), vis(stack, aspect) - amount));
        return true;
    }
    @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        var update = WandRod.update(stack.m_41784_().m_128461_("rod"));
        if (update != null && entity instanceof Player player) update.accept(stack, player);
    }
}
