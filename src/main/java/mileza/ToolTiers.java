/*
 * Holds the tier whose durability and mining speed the taint pickaxe uses.
 */
package mileza;

import net.minecraft.world.item.Tier;
import net.minecraftforge.common.ForgeTier;

public final class ToolTiers {
    public static final Tier TAINT = new ForgeTier(1200, 9);

    private ToolTiers() {}
}
