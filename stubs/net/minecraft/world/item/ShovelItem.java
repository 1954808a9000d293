// Game stand-in.
package net.minecraft.world.item;

import net.minecraft.tags.*;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float damage, float speed, Properties properties) { super(damage, speed, tier, BlockTags.f_144283_, properties); }
}
