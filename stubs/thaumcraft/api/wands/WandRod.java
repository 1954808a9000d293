// Magic mod stand-in.
package thaumcraft.api.wands;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public final class WandRod {
    private static final Map<String, BiConsumer<ItemStack, Player>> UPDATES = new HashMap<>();
    public static void registerUpdate(String rod, BiConsumer<ItemStack, Player> update) { UPDATES.put(rod, update); }
    public static BiConsumer<ItemStack, Player> update(String rod) { return UPDATES.get(rod); }
}
