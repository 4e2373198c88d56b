// Stand-in for net.minecraft.world.food.FoodProperties: food values.
package net.minecraft.world.food;

public record FoodProperties(int m_38744_, float m_38745_, boolean m_38747_, boolean m_38748_) { // nutrition, saturationModifier, canAlwaysEat, isFastFood
    public static class Builder {
        int n;
        float s;
        boolean always, fast;

        public Builder m_38760_(int v) { n = v; return this; }
        public Builder m_38758_(float v) { s = v; return this; }
        public Builder m_38765_() { always = true; return this; }
        public Builder m_38766_() { fast = true; return this; }
        public FoodProperties m_38767_() { return new FoodProperties(n, s, always, fast); }
    }
}
