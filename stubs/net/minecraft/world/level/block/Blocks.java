// Game stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraftforge.registries.*;

public final class Blocks {
    public static final Block f_50016_ = add("air"), f_50085_ = add("spawner"), f_50111_ = add("poppy"), REDSTONE_BLOCK = add("redstone_block");
    /**
     * Each id gets a plain Block with default properties; the game builds air, spawner, poppy and
     * redstone block from their own Block subclasses.
     */
    private static Block add(String id) { return ForgeRegistries.BLOCKS.add(id, new Block(new Properties())); }
}
