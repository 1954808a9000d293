// Magic mod stand-in.
package tc4revival.aspect;

import java.util.*;

public final class TCAspects {
    private static final TCAspects CATALOG = new TCAspects();
    private final Map<String, Aspect> aspects = new LinkedHashMap<>();
    private TCAspects() {
        for (String tag : List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio")) aspects.put(tag, new Aspect(tag, true));
        for (String tag : List.of("auram", "exanimis", "bestia", "potentia")) register(tag);
    }
    public static TCAspects catalog() { return CATALOG; }
    public Aspect register(String tag) { return aspects.computeIfAbsent(tag, t -> new Aspect(t, false)); }
    public Aspect require(String tag) { return Optional.ofNullable(aspects.get(tag)).orElseThrow(() -> new IllegalArgumentException("Unknown aspect " + tag)); }
    public List<Aspect> all() { return List.copyOf(aspects.values()); }
    public List<Aspect> primals() { return all().stream().filter(Aspect::isPrimal).toList(); }
}
