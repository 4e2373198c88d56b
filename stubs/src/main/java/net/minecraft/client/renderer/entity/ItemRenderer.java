// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer: records items drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffer, Level level, int seed) { // renderStatic
        // Records the stack and a pose copy instead of drawing; other arguments are ignored.
        if (!stack.m_41619_()) drawn.add(new Drawn(stack, context, new Matrix4f(pose.m_85850_().m_252922_())));
    }
}
