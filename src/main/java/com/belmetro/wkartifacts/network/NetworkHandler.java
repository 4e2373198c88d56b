/*
 * Sets up one Forge network channel, "wkartifacts:main", and registers the mod's four packet types
 * on it, each with encode, decode and handle callbacks. Both sides accept a peer only if its
 * protocol version string equals "1". Packet ids come from registration order, so both sides must
 * call register with the same sequence.
 */
package com.belmetro.wkartifacts.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Incremented after each registration, so the calls below get ids 0, 1, 2 and 3; a second call
     * to register would carry on from 4.
     */
    private static int packetId = 0;

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("wkartifacts", "main"),
            () -> PROTOCOL_VERSION,
            clientVersion -> PROTOCOL_VERSION.equals(clientVersion),
            serverVersion -> PROTOCOL_VERSION.equals(serverVersion)
    );

    public static void register() {
        INSTANCE.registerMessage(packetId++, RecallPacket.class, RecallPacket::encode, RecallPacket::new, RecallPacket::handle);
        INSTANCE.registerMessage(packetId++, ToggleRemoteModePacket.class, ToggleRemoteModePacket::encode, ToggleRemoteModePacket::new, ToggleRemoteModePacket::handle);
        // This packet is decoded through a static method; the other three are decoded through
        // their buffer constructors.
        INSTANCE.registerMessage(packetId++, UpdateNotePacket.class, UpdateNotePacket::encode, UpdateNotePacket::decode, UpdateNotePacket::handle);
        INSTANCE.registerMessage(packetId++, SonarPingPacket.class, SonarPingPacket::encode, SonarPingPacket::new, SonarPingPacket::handle);
    }
}
