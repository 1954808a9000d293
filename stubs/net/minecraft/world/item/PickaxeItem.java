// Game stand-in.
package net.minecraft.world.item;

import net.minecraft.tags.*;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int damage, float speed, Properties properties) { super(damage, speed, tier, BlockTags.f_144282_, properties); }
}
