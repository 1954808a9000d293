// Magic mod stand-in.
package tc4revival.content;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class FiniteFluidBlock extends Block {
    public static final Property<Integer> QUANTA = new Property<>("quanta");
    public FiniteFluidBlock() { super(new Properties()); defaultState = defaultState.m_61124_(QUANTA, 8); }
}
