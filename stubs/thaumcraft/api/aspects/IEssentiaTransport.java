// Magic mod stand-in.
package thaumcraft.api.aspects;

import net.minecraft.core.*;
import tc4revival.aspect.Aspect;

public interface IEssentiaTransport {
    boolean connectable(Direction face);
    boolean canInput(Direction face);
    boolean canOutput(Direction face);
    Aspect suctionType(Direction face);
    int suction(Direction face);
    int minimumSuction();
    Aspect essentiaType(Direction face);
    int essentiaAmount(Direction face);
    int takeEssentia(Aspect aspect, int amount, Direction face);
    int addEssentia(Aspect aspect, int amount, Direction face);
}
