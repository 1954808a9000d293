// Magic mod stand-in.
package thaumcraft.api.aspects;

import tc4revival.aspect.Aspect;

public interface IAspectContainer {
    boolean accepts(Aspect aspect);
    int capacity(Aspect aspect);
    AspectList getAspects();
    void setAspects(AspectList aspects);
    boolean takeFromContainer(Aspect aspect, int amount);
}
