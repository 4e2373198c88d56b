// Stand-in for net.minecraft.network.syncher.EntityDataSerializer: synced value kind.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
