// Stand-in for com.mojang.math.Axis: axis rotations.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252436_ = a -> new Quaternionf().rotationY(a); // YP
    Axis f_252403_ = a -> new Quaternionf().rotationZ(a); // ZP

    Quaternionf m_252961_(float radians); // rotation
    default Quaternionf m_252977_(float degrees) { return m_252961_((float) Math.toRadians(degrees)); } // rotationDegrees
}
