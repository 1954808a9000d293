// Magic mod stand-in.
package tc4revival.content;

import java.util.*;

public final class FocusUpgrade {
    private static final Map<String, FocusUpgrade> ALL = new HashMap<>();
    public static final FocusUpgrade FRUGAL = register("thaumcraft:frugal"), POTENCY = register("thaumcraft:potency"), ENLARGE = register("thaumcraft:enlarge");
    public final String id;
    private FocusUpgrade(String id) { this.id = id; }
    public static FocusUpgrade register(String id) { return ALL.computeIfAbsent(id, FocusUpgrade::new); }
    public static FocusUpgrade require(String id) { return Optional.ofNullable(ALL.get(id)).orElseThrow(() -> new IllegalArgumentException("Unknown focus upgrade " + id)); }
}
