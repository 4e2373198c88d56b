// Stand-in for net.minecraftforge.event.entity.player.PlayerEvent: about a player.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) { super(player); }

    @Override public Player getEntity() { return (Player) super.getEntity(); }

    public static class PlayerRespawnEvent extends PlayerEvent {
        /**
         * The end-conquered flag is dropped; Forge exposes it.
         */
        public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); }
    }

    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final float originalSpeed;
        private float newSpeed;

        /**
         * The block state and position are dropped here; Forge's event exposes both.
         */
        public BreakSpeed(Player player, BlockState state, float original, BlockPos pos) {
            super(player);
            originalSpeed = newSpeed = original;
        }

        public float getOriginalSpeed() { return originalSpeed; }
        public float getNewSpeed() { return newSpeed; }
        public void setNewSpeed(float speed) { newSpeed = speed; }
    }
}
