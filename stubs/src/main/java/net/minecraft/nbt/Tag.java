// Stand-in for net.minecraft.nbt.Tag: NBT value.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
