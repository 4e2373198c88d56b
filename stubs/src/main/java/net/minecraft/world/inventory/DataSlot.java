// Stand-in for net.minecraft.world.inventory.DataSlot: an int a menu keeps in sync.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int m_6501_(); // get

    public abstract void m_6422_(int v); // set

    public static DataSlot m_39401_() { // standalone: holds its own value
        return new DataSlot() {
            private int value;
            @Override public int m_6501_() { return value; }
            @Override public void m_6422_(int v) { value = v; }
        };
    }
}
