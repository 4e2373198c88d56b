// Stand-in for net.minecraft.nbt.CompoundTag: NBT map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    private int num(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }

    public void m_128405_(String key, int v) { tags.put(key, v); }
    public int m_128451_(String key) { return num(key); }
    public void m_128379_(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }
    public boolean m_128471_(String key) { return num(key) != 0; }
    public void m_128359_(String key, String v) { tags.put(key, v); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void m_128362_(String key, UUID v) { tags.put(key, v); }
    public UUID m_128342_(String key) { return (UUID) tags.get(key); }
    public boolean m_128403_(String key) { return tags.get(key) instanceof UUID; }
    public void m_128350_(String key, float v) { tags.put(key, v); } // putFloat
    /**
     * Only a stored float is read; Minecraft would also convert an int or byte, where this gives
     * 0.
     */
    public float m_128457_(String key) { return tags.get(key) instanceof Float f ? f : 0; } // getFloat
    public void m_128385_(String key, int[] v) { tags.put(key, v); }
    public int[] m_128465_(String key) { return tags.get(key) instanceof int[] a ? a : new int[0]; }
    public Tag m_128365_(String key, Tag v) { return tags.put(key, v) instanceof Tag old ? old : null; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag();
    }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128425_(String key, int type) {
        Object v = tags.get(key);
        // Type 99, Minecraft's any-number code, never matches here, and a float reports 11 rather
        // than 5.
        return type == (v instanceof Tag t ? t.m_7060_() : v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof String ? 8 : v == null ? -1 : 11);
    }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128456_() { return tags.isEmpty(); }

    public byte m_7060_() { return 10; }
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.keySet().equals(tags.keySet())
                && tags.keySet().stream().allMatch(k -> Objects.deepEquals(tags.get(k), c.tags.get(k)));
    }
    public int hashCode() { return tags.keySet().hashCode(); }
}
