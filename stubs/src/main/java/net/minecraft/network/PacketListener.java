// Stand-in for net.minecraft.network.PacketListener: type only.
package net.minecraft.network;

public interface PacketListener {
}
