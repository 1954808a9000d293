// Game stand-in.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
    /**
     * Empty; the game loads contents.
     */
    public static final TagKey<Block> f_13106_ = new TagKey<>(new HashSet<>()), f_13090_ = new TagKey<>(new HashSet<>()), f_144282_ = new TagKey<>(new HashSet<>()), f_144283_ = new TagKey<>(new HashSet<>()), f_144280_ = new TagKey<>(new HashSet<>());
}
