// Magic mod stand-in.
package thaumcraft.api.wands;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.registries.*;
import tc4revival.aspect.*;
import tc4revival.content.*;

public abstract class ItemFocusBasic extends Item {
    public ItemFocusBasic() { super(new Properties()); }
    public static ItemStack attached(ItemStack wand) {
        CompoundTag tag = wand.m_41784_().m_128469_("focus");
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(tag.m_128461_("id")));
        if (item == null) return ItemStack.f_41583_;
        ItemStack focus = new ItemStack(item);
        focus.m_41751_(tag);
        return focus;
    }
    public int upgradeLevel(ItemStack focus, String upgrade) { return focus.m_41783_() == null ? 0 : focus.m_41783_().m_128451_(upgrade); }
    public int getUpgradeLevel(ItemStack focus, String upgrade) { return upgradeLevel(focus, upgrade); }
    public abstract int color(ItemStack stack);
    public abstract String sortingPrefix();
    public abstract String depthTexture();
    public abstract String ornamentTexture();
    public abstract Map<Aspect, Integer> costs(ItemStack focus);
    public abstract List<FocusUpgrade> upgradesForRank(ItemStack focus, int rank);
    public abstract InteractionResultHolder<ItemStack> cast(ItemStack wand, Level level, Player player, InteractionHand hand, BlockHitResult hit);
}
