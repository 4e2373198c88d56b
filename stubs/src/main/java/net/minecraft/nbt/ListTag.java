// Stand-in for net.minecraft.nbt.ListTag: NBT list.
package net.minecraft.nbt;

public class ListTag extends CollectionTag<Tag> {
    /**
     * Negative index throws; Minecraft returns empty.
     */
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public byte m_7060_() { return 9; }
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }
}
