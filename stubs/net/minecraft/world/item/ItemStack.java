// Game stand-in.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.*;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    public int count, damage;
    private CompoundTag tag;
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item m_41720_() { return item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_150930_(Item other) { return item == other; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    /**
     * Unlike Minecraft, which skips creative players and rolls Unbreaking before adding damage,
     * this stub adds the full amount on every call.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.maxDamage <= 0) return;
        damage += amount;
        if (damage >= item.maxDamage) { count--; damage = 0; onBroken.accept(entity); }
    }
}
