// Magic mod stand-in.
package tc4revival.content;

import net.minecraft.world.item.*;
import net.minecraftforge.common.*;

public final class ElementalToolTier { public static final Tier INSTANCE = new ForgeTier(1500, 8); }
