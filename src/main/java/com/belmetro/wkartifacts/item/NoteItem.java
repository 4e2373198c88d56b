/*
 * An item that, when used, opens NoteScreen on the client for the held stack and hand. It also
 * offers a check for whether a stack carries note text.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.client.gui.NoteScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.NotNull;

public class NoteItem extends Item {

    public NoteItem(Properties properties) {
        super(properties);
    }

    public static boolean isWritten(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing NoteText reads as an empty string, so no tag, no key and an empty text all
        // count as unwritten.
        return tag != null && !tag.m_128461_("NoteText").isEmpty();
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            // Only the client side gets here, and the nested supplier keeps NoteScreen and
            // Minecraft from loading on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> openScreen(stack, hand));
        }
        // Gives success on the client and consume on the server; the stack itself is left
        // unchanged.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @OnlyIn(Dist.CLIENT)
    private static void openScreen(ItemStack stack, InteractionHand hand) {
        Minecraft.m_91087_().m_91152_(new NoteScreen(stack, hand));
    }
}
