// Loader stand-in.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> mods = new HashSet<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String id) { return mods.contains(id); }
}
