// Stand-in for net.minecraft.world.item.context.UseOnContext: an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    final Player player;
    final InteractionHand hand;
    final BlockHitResult hit;
    final Level level;
    final ItemStack stack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hit);
    }
    protected UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level; this.player = player; this.hand = hand; this.stack = stack; this.hit = hit;
    }

    public Player m_43723_() { return player; } // getPlayer
    public ItemStack m_43722_() { return stack; } // getItemInHand
    public Level m_43725_() { return level; } // getLevel
    public BlockPos m_8083_() { return hit.m_82425_(); } // getClickedPos
    public Direction m_43719_() { return hit.m_82434_(); } // getClickedFace
}
