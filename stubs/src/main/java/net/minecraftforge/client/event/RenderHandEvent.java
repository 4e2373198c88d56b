// Stand-in for net.minecraftforge.client.event.RenderHandEvent: hand rendering.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.*;

@Cancelable
public class RenderHandEvent extends Event {
    private final PoseStack pose;
    private final float equipProgress;
    private final ItemStack stack;

    /**
     * The hand and partial tick are dropped here; Forge exposes both.
     */
    public RenderHandEvent(InteractionHand hand, PoseStack pose, float partialTick, float equipProgress, ItemStack stack) {
        this.pose = pose; this.equipProgress = equipProgress; this.stack = stack;
    }

    public PoseStack getPoseStack() { return pose; }
    public float getEquipProgress() { return equipProgress; }
    public ItemStack getItemStack() { return stack; }
}
