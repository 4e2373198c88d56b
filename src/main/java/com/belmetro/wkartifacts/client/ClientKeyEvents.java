/*
 * Client-only Forge listener that turns each press of the remote-mode key into a
 * ToggleRemoteModePacket sent to the server. Nothing changes locally here.
 */
package com.belmetro.wkartifacts.client;

import com.belmetro.wkartifacts.network.NetworkHandler;
import com.belmetro.wkartifacts.network.ToggleRemoteModePacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wkartifacts", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientKeyEvents {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Consume one queued press per event so the mode toggles once per key press
        if (KeyBindings.REMOTE_MODE_KEY.m_90859_()) {
            // A new packet object is built for each consumed press.
            NetworkHandler.INSTANCE.sendToServer(new ToggleRemoteModePacket());
        }
    }
}
