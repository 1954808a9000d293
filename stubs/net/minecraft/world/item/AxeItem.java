// Game stand-in.
package net.minecraft.world.item;

import net.minecraft.tags.*;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float damage, float speed, Properties properties) { super(damage, speed, tier, BlockTags.f_144280_, properties); }
}
