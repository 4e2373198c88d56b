// Stand-in for net.minecraft.world.food.FoodData: hunger.
package net.minecraft.world.food;

public class FoodData {
    int food = 20;
    float saturation = 5, exhaustion;

    public void m_38707_(int nutrition, float saturationMod) {
        food = Math.min(nutrition + food, 20);
        saturation = Math.min(saturation + nutrition * saturationMod * 2, food);
    }

    public boolean m_38721_() { return food < 20; }
    public float m_150380_() { return exhaustion; }
    public void m_150378_(float v) { exhaustion = v; }
}
