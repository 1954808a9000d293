// Magic mod stand-in.
package thaumcraft.api.aspects;

import net.minecraft.core.*;
import tc4revival.aspect.Aspect;

public interface IEssentiaTransport {
    default boolean connectable(Direction face) { return true; }
    default boolean canInput(Direction face) { return false; }
    default boolean canOutput(Direction face) { return false; }
    default Aspect suctionType(Direction face) { return null; }
    default int suction(Direction face) { return 0; }
    default int minimumSuction() { return 0; }
    default Aspect essentiaType(Direction face) { return null; }
    default int essentiaAmount(Direction face) { return 0; }
    default int takeEssentia(Aspect aspect, int amount, Direction face) { return 0; }
    default int addEssentia(Aspect aspect, int amount, Direction face) { return 0; }
}
