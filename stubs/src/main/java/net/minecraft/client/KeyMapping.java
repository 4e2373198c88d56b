// Stand-in for net.minecraft.client.KeyMapping: a bindable key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.*;

public class KeyMapping {
    public final int key;
    private final String name;
    private final IKeyConflictContext context;
    private boolean down;
    private int clicks;

    /**
     * Type and category are dropped here, though the library keeps both.
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name; this.context = context; this.key = key;
    }

    public KeyMapping(String name, int key, String category) { this(name, KeyConflictContext.UNIVERSAL, null, key, category); }

    public String m_90860_() { return name; } // getName
    public boolean m_90859_() { return clicks > 0 && clicks-- > 0; } // consumeClick
    public boolean m_90857_() { return down && context.isActive(); } // isDown
    public void setDown(boolean down) { this.down = down; if (down && context.isActive()) clicks++; } // a press queues a click
}
