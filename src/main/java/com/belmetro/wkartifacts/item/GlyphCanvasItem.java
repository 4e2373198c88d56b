/*
 * Placeable canvas item that carries two settings in its tag: GlyphIndex into a fixed list of five
 * glyph names, and CanvasSize from 1 to 3. Sneak-use in the air cycles the glyph, sneak-use on a
 * block cycles the size, and a normal use on a qualifying face places GLYPH_CANVAS_BLOCK with
 * f_54117_ set to that face. On placement both settings are copied into the new
 * GlyphCanvasBlockEntity and one item is used up unless the player's f_35937_ ability is set.
 * Settings change and blocks are placed only when level.f_46443_ is false; the tooltip reads the
 * same tags with defaults of glyph 0 and size 1.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.block.GlyphCanvasBlock;
import com.belmetro.wkartifacts.block.entity.GlyphCanvasBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class GlyphCanvasItem extends Item {
    /**
     * The array order fixes what each stored GlyphIndex means: index 0 is "delta" and index 4 is
     * "zeta".
     */
    private static final String[] GLYPHS = {"delta", "kappa", "lambda", "rho", "zeta"};

    public GlyphCanvasItem(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (player.m_6047_()) {
            if (!level.f_46443_) {
                CompoundTag tag = stack.m_41784_();
                int currentGlyph = tag.m_128451_("GlyphIndex");
                // Wraps around, so index 4 goes back to 0.
                int nextGlyph = (currentGlyph + 1) % GLYPHS.length;

                tag.m_128405_("GlyphIndex", nextGlyph);

                String glyphName = GLYPHS[nextGlyph].toUpperCase();
                // The displayed size falls back to 1 when CanvasSize was never set, the same
                // default used at placement.
                int size = tag.m_128441_("CanvasSize") ? tag.m_128451_("CanvasSize") : 1;
                player.m_5661_(Component.m_237113_("§6Glyph Selected: §e" + glyphName + " §7(" + size + "x" + size + ")"), true);

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 0.5f, 1.2f);
            }
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    @NotNull
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction face = context.m_43719_();

        // SHIFT + RIGHT CLICK ON BLOCK: Cycle Size
        if (player != null && player.m_36341_()) {
            if (!level.f_46443_) {
                CompoundTag tag = stack.m_41784_();
                int currentSize = tag.m_128441_("CanvasSize") ? tag.m_128451_("CanvasSize") : 1;
                // Cycles 1, 2, 3 and back to 1, since (3 % 3) + 1 = 1. An unset size counts as 1
                // and advances to 2.
                int nextSize = (currentSize % 3) + 1;

                tag.m_128405_("CanvasSize", nextSize);
                player.m_5661_(Component.m_237113_("§aSize Resized: §e" + nextSize + "x" + nextSize), true);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12017_, SoundSource.PLAYERS, 0.6f, 1.0f);
            }
            // Returning here on both sides ends the click, so a size change never also places a
            // canvas.
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // NORMAL RIGHT CLICK ON FACE: Place the Canvas
        if (face.m_122434_().m_122479_()) {
            // The canvas goes into the block next to the clicked face, and only if the state there
            // passes m_60629_ for this placement context.
            BlockPos placePos = pos.m_121945_(face);

            BlockPlaceContext placeContext = new BlockPlaceContext(context);
            if (level.m_8055_(placePos).m_60629_(placeContext)) {

                // Initialize the block state
                BlockState placeState = WKArtifacts.GLYPH_CANVAS_BLOCK.get().m_49966_()
                        .m_61124_(GlyphCanvasBlock.f_54117_, face);

                if (!level.f_46443_) {
                    level.m_7731_(placePos, placeState, 3);

                    // The block entity is fetched right after setting the block so the stack's
                    // settings can be copied in. Defaults of 0 and 1 cover stacks whose tag lacks
                    // either key.
                    BlockEntity be = level.m_7702_(placePos);
                    if (be instanceof GlyphCanvasBlockEntity canvasBE) {
                        CompoundTag tag = stack.m_41784_();
                        int glyph = tag.m_128441_("GlyphIndex") ? tag.m_128451_("GlyphIndex") : 0;
                        int size = tag.m_128441_("CanvasSize") ? tag.m_128451_("CanvasSize") : 1;

                        canvasBE.setCanvasData(glyph, size);
                    }

                    // The count drops only on the f_46443_-false side, and not for a null player
                    // or one whose m_150110_().f_35937_ is set.
                    if (player != null && !player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }
                return InteractionResult.m_19078_(level.m_5776_());
            }
        }

        // Faces that fail the axis check, and spots that fail m_60629_, fall through to PASS.
        return InteractionResult.PASS;
    }

    @Override public boolean m_8120_(@NotNull ItemStack stack) { return false; }
    @Override public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return false; }
    @Override public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return false; }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltips, @NotNull TooltipFlag isAdvanced) {
        // The null checks cover a stack with no tag; both values then fall back to glyph 0 and
        // size 1, the same defaults used at placement.
        CompoundTag tag = stack.m_41783_();
        int glyphIndex = tag != null ? tag.m_128451_("GlyphIndex") : 0;
        int size = tag != null && tag.m_128441_("CanvasSize") ? tag.m_128451_("CanvasSize") : 1;

        tooltips.add(Component.m_237113_("§7Glyph: §e" + GLYPHS[glyphIndex].toUpperCase()));
        tooltips.add(Component.m_237113_("§7Scale: §b" + size + "x" + size));
        tooltips.add(Component.m_237113_("§8• Shift + Right-Click: Change Glyph"));
        tooltips.add(Component.m_237113_("§8• Shift + Right-Click Block: Change Size"));

        super.m_7373_(stack, level, tooltips, isAdvanced);
    }
}
