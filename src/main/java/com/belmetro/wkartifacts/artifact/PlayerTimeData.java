/*
 * Keeps, per player UUID, a rolling list of position-and-rotation frames and an exhaustion counter
 * that rises on rapid repeated use and decays over time. recordFrame is meant to run once per tick
 * per player: it pushes a new Frame at index 0, trims the list past 600 entries, and lowers
 * exhaustion by one whenever the player's f_19797_ counter is a multiple of 40. addExhaustion
 * compares that counter with the value stored at the previous use. All state sits in static maps
 * shared by every caller.
 */
package com.belmetro.wkartifacts.artifact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class PlayerTimeData {
    private static final int MAX_SNAPSHOTS = 600; // 30 seconds at 20 TPS
    private static final Map<UUID, List<Frame>> PLAYER_HISTORY = new HashMap<>();
    
    private static final Map<UUID, Integer> EXHAUSTION_LEVELS = new HashMap<>();
    private static final Map<UUID, Integer> LAST_USE_TICK = new HashMap<>();

    public record Frame(Vec3 pos, float yRot, float xRot) {}

    public static void recordFrame(Player player) {
        if (player.m_9236_().f_46443_) return;
        
        UUID id = player.m_20148_();
        List<Frame> history = PLAYER_HISTORY.computeIfAbsent(id, k -> new ArrayList<>());
        
        // Inserting at index 0 keeps the list newest-first, so index n is the frame recorded n
        // calls ago.
        history.add(0, new Frame(player.m_20182_(), player.m_146908_(), player.m_146909_()));
        
        // Removing a single element is enough because each call adds exactly one.
        if (history.size() > MAX_SNAPSHOTS) {
            history.remove(history.size() - 1);
        }
        
        // Exhaustion decay
        int exhaustion = EXHAUSTION_LEVELS.getOrDefault(id, 0);
        if (exhaustion > 0) {
            if (player.f_19797_ % 40 == 0) {
                EXHAUSTION_LEVELS.put(id, Math.max(0, exhaustion - 1));
            }
        }
    }

    /**
     * Returns null for a player with no recorded frames, and otherwise the live list itself rather
     * than a copy.
     */
    public static List<Frame> getHistory(Player player) {
        return PLAYER_HISTORY.get(player.m_20148_());
    }

    public static int getExhaustion(Player player) {
        return EXHAUSTION_LEVELS.getOrDefault(player.m_20148_(), 0);
    }

    public static void addExhaustion(Player player) {
        UUID id = player.m_20148_();
        int lastUse = LAST_USE_TICK.getOrDefault(id, 0);
        int currentTick = player.f_19797_;
        
        // If used again within 2 seconds of last use, increase exhaustion
        if (currentTick - lastUse < 40) {
            EXHAUSTION_LEVELS.put(id, getExhaustion(player) + 1);
        }
        LAST_USE_TICK.put(id, currentTick);
    }
}
