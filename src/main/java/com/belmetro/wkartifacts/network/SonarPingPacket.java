/*
 * Carries a map from block positions to int colors to the client, which passes it to
 * SonarRenderer. The encoder writes the entry count and then each position with its color. The
 * buffer constructor reads them back in that same order. Handling is queued onto the work queue
 * and runs only on the client, where an empty map clears everything.
 */
package com.belmetro.wkartifacts.network;

import com.belmetro.wkartifacts.client.SonarRenderer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SonarPingPacket {

    private final Map<BlockPos, Integer> oreColors;

    public SonarPingPacket(Map<BlockPos, Integer> oreColors) {
        this.oreColors = oreColors;
    }

    public SonarPingPacket(FriendlyByteBuf buf) {
        // The count comes first so the loop knows how many position/color pairs follow, and it
        // also presizes the map.
        int size = buf.m_130242_();
        this.oreColors = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            BlockPos pos = buf.m_130135_();
            int color = buf.readInt();
            this.oreColors.put(pos, color);
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.oreColors.size());
        for (Map.Entry<BlockPos, Integer> entry : this.oreColors.entrySet()) {
            buf.m_130064_(entry.getKey());
            buf.writeInt(entry.getValue());
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // An empty map is the signal to clear all pulses rather than update them with
                // nothing.
                if (this.oreColors.isEmpty()) {
                    SonarRenderer.clearAll();
                } else {
                    SonarRenderer.updatePulses(this.oreColors);
                }
            });
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
