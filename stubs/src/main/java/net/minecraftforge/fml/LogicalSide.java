// Stand-in for net.minecraftforge.fml.LogicalSide: logical side.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isServer() { return this == SERVER; }
}
