// Stand-in for net.minecraft.core.Registry: type only.
package net.minecraft.core;

public interface Registry<T> {
}
