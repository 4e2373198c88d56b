// Stand-in for net.minecraftforge.event.entity.player.PlayerInteractEvent: right clicks.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    /**
     * The hand is dropped; Forge exposes it.
     */
    public PlayerInteractEvent(Player player, InteractionHand hand) { super(player); }

    public Level getLevel() { return getEntity().m_9236_(); }

    public static class RightClickEmpty extends PlayerInteractEvent {
        public RightClickEmpty(Player player, InteractionHand hand) { super(player, hand); }
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * Position and hit are dropped; Forge exposes both.
         */
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) { super(player, hand); }
    }
}
