/*
 * Client-side hand-render hook that raises a held TranslocatorItem while the local player is using
 * it. The pose is shifted upward in proportion to the event's equip progress.
 */
package com.belmetro.wkartifacts.client;

import com.belmetro.wkartifacts.item.TranslocatorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "wkartifacts", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientRenderEvents {

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // With no local player, there is no use state to check, so the hand renders unchanged.
        if (player == null) return;

        ItemStack stack = event.getItemStack();
        if (!stack.m_41619_() && stack.m_41720_() instanceof TranslocatorItem && player.m_6117_()) {
            // Raise the hand while the translocator is being used
            float progress = event.getEquipProgress();
            if (progress > 0) {
                // Example: progress 0.5 raises the pose by 0.3 on the vertical axis; at progress 0
                // or below, the pose is left untouched.
                event.getPoseStack().m_85837_(0, 0.6 * progress, 0);
            }
        }
    }
}
