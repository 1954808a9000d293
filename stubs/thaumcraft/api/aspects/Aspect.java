// Magic mod stand-in.
package thaumcraft.api.aspects;

public record Aspect(tc4revival.aspect.Aspect aspect) {
    public static Aspect wrap(tc4revival.aspect.Aspect aspect) { return new Aspect(aspect); }
}
