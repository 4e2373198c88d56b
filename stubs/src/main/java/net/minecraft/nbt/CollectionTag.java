// Stand-in for net.minecraft.nbt.CollectionTag: NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public abstract class CollectionTag<T extends Tag> extends ArrayList<T> implements Tag {
}
