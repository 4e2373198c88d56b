/*
 * Block entity holding two integers, a glyph index and a canvas size, which are set together
 * through setCanvasData and read back through plain getters. Both values are saved to and loaded
 * from NBT under fixed keys. The update tag and the update packet reuse that same save routine, so
 * clients receive both values.
 */
package com.belmetro.wkartifacts.block.entity;

import com.belmetro.wkartifacts.WKArtifacts;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class GlyphCanvasBlockEntity extends BlockEntity {

    /**
     * These defaults apply to a newly created entity until setCanvasData runs or saved data is
     * loaded.
     */
    private int glyphIndex = 0;
    private int canvasSize = 1;

    public GlyphCanvasBlockEntity(BlockPos pos, BlockState state) {
        super(WKArtifacts.GLYPH_CANVAS_BE.get(), pos, state);
    }

    public void setCanvasData(int glyphIndex, int size) {
        this.glyphIndex = glyphIndex;
        this.canvasSize = size;
        m_6596_();
        // Force a block update so the client renderer picks up the new data
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public int getGlyphIndex() {
        return glyphIndex;
    }

    public int getCanvasSize() {
        return canvasSize;
    }

    // ── NBT ──────────────────────────────────────────────────────────────────

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("GlyphIndex", glyphIndex);
        tag.m_128405_("CanvasSize", canvasSize);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // These keys must match the ones written in the save method above, or the values load as
        // whatever the tag returns for a missing key.
        glyphIndex = tag.m_128451_("GlyphIndex");
        canvasSize = tag.m_128451_("CanvasSize");
    }

    @Override
    @NotNull
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Reusing the save method puts GlyphIndex and CanvasSize into the tag sent to clients, on
        // top of what super adds.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
