// Magic mod stand-in.
package tc4revival.content;

import net.minecraft.world.item.*;
import tc4revival.aspect.*;

public class WispEssenceItem extends Item {
    public WispEssenceItem() { super(new Properties()); }
    public ItemStack of(Aspect aspect) { ItemStack stack = new ItemStack(this); stack.m_41784_().m_128359_("aspect", aspect.tag()); return stack; }
}
