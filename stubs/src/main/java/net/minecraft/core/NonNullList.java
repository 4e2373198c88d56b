// Stand-in for net.minecraft.core.NonNullList: list.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

public class NonNullList<E> extends ArrayList<E> {
    /**
     * Null fill and resizing allowed, unlike Minecraft's.
     */
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        NonNullList<E> l = new NonNullList<>();
        l.addAll(Collections.nCopies(size, fill));
        return l;
    }
}
