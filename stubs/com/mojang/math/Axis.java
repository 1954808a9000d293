// Game stand-in.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    /**
     * The game declares six axes.
     */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians), f_252436_ = radians -> new Quaternionf().rotationY(radians);
    Quaternionf rotation(float radians);
    default Quaternionf m_252977_(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
