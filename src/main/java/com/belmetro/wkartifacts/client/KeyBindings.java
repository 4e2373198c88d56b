/*
 * Declares a single key mapping, defaulting to R and limited to the in-game conflict context, and
 * registers it on the mod event bus for the client. ClientKeyEvents polls the same instance. The
 * two strings serve as translation keys for the mapping's name and for its category in the
 * controls screen.
 */
package com.belmetro.wkartifacts.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "wkartifacts", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyBindings {
    public static final String KEY_CATEGORY_WKARTIFACTS = "key.categories.wkartifacts";
    public static final String KEY_REMOTE_MODE = "key.wkartifacts.remote_mode";

    /**
     * Created once as a static field, so the instance registered below is the same one polled for
     * presses.
     */
    public static final KeyMapping REMOTE_MODE_KEY = new KeyMapping(
            KEY_REMOTE_MODE,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R, // Default key
            KEY_CATEGORY_WKARTIFACTS
    );

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(REMOTE_MODE_KEY);
    }
}
