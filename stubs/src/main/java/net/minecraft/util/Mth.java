// Stand-in for net.minecraft.util.Mth: math helpers.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static float m_14189_(float delta, float start, float end) { return start + delta * m_14177_(end - start); }
    public static float m_14177_(float deg) { // wrapDegrees
        float d = deg % 360;
        return d >= 180 ? d - 360 : d < -180 ? d + 360 : d;
    }
}
