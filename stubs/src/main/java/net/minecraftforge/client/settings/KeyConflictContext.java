// Stand-in for net.minecraftforge.client.settings.KeyConflictContext: key contexts.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    public boolean isActive() { return this == UNIVERSAL || (this == GUI) == (Minecraft.m_91087_().f_91080_ != null); }
}
