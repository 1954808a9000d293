// Game stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.values().contains(block); }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }
    /**
     * A missing property gives null here, unlike Minecraft, which throws IllegalArgumentException.
     */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }
    public <T extends Comparable<T>> BlockState m_61124_(Property<T> property, T value) { var copy = new HashMap<>(values); copy.put(property, value); return new BlockState(block, copy); }
}
