// Stand-in for net.minecraft.world.level.block.entity.BlockEntity: per-block data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    BlockState state;
    final BlockEntityType<?> type;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.f_58858_ = pos.m_7949_(); this.state = state; }

    public BlockEntityType<?> m_58903_() { return type; } // getType

    public void m_142339_(Level level) { f_58857_ = level; } // setLevel
    public BlockState m_58900_() { return state; }
    public void m_155250_(BlockState s) { state = s; }
    /**
     * Does nothing here; in Minecraft it marks the chunk for saving and updates comparators.
     */
    public void m_6596_() {}
    protected void m_183515_(CompoundTag tag) {}
    public void m_142466_(CompoundTag tag) {}
    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> m_58483_() { return null; }
}
