// Magic mod stand-in: aspect.
package tc4revival.aspect;

public record Aspect(String tag, boolean isPrimal) {}
