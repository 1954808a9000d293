// Magic mod stand-in.
package thaumcraft.api.aspects;

import java.util.*;

public class AspectList {
    private final Map<tc4revival.aspect.Aspect, Integer> amounts = new LinkedHashMap<>();
    public AspectList add(Aspect aspect, int amount) { amounts.merge(aspect.aspect(), amount, Integer::sum); return this; }
    public AspectList unwrap() { return this; }
    public int amount(tc4revival.aspect.Aspect aspect) { return amounts.getOrDefault(aspect, 0); }
}
