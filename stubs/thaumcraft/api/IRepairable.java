// Magic mod stand-in: repairable marker.
package thaumcraft.api;

public interface IRepairable {}
