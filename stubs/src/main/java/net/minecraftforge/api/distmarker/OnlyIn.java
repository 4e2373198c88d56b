// Stand-in for net.minecraftforge.api.distmarker.OnlyIn: side marker.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
