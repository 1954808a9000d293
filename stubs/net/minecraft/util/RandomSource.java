// Game stand-in.
package net.minecraft.util;

import java.util.*;

public class RandomSource extends Random {
    public RandomSource(long seed) { super(seed); }
    public double m_188500_() { return nextDouble(); }
    public float m_188501_() { return nextFloat(); }
    public int m_188503_(int bound) { return nextInt(bound); }
}
