// Stand-in for net.tunamods.customglint.common.CustomGlint: glint kept in the "customglint" tag.
package net.tunamods.customglint.common;

import java.util.List;

import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class CustomGlint {
    public static final ResourceLocation AURORA = new ResourceLocation("customglint", "textures/glint/aurora.png");

    public record Layer(ResourceLocation design, int[] colors, float speed, boolean interpolate, float patternScale, boolean simultaneous) {}

    public static boolean has(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128425_("customglint", 10); }

    public static void write(ItemStack stack, ResourceLocation design, int[] colors, float speed, boolean interpolate, float patternScale, boolean simultaneous) {
        write(stack, new Layer[]{new Layer(design, colors, speed, interpolate, patternScale, simultaneous)});
    }

    public static void write(ItemStack stack, Layer[] layers) { // replaces the layers, keeps the glow
        ListTag list = new ListTag();
        for (Layer l : layers) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("design", l.design().toString());
            t.m_128385_("colors", l.colors());
            t.m_128350_("speed", l.speed());
            t.m_128350_("patternScale", l.patternScale());
            t.m_128379_("interpolate", l.interpolate());
            t.m_128379_("simultaneous", l.simultaneous());
            list.add(t);
        }
        glint(stack).m_128365_("layers", list);
    }

    public static void setGlowColors(ItemStack stack, int[] colors) {
        glint(stack).m_128385_("glowColors", colors);
        glint(stack).m_128379_("glowing", true);
    }

    public static List<Layer> layers(ItemStack stack) { // plain
        return glint(stack.m_41777_()).m_128437_("layers", 10).stream().map(t -> (CompoundTag) t)
                .map(c -> new Layer(new ResourceLocation(c.m_128461_("design")), c.m_128465_("colors"), c.m_128457_("speed"),
                        c.m_128471_("interpolate"), c.m_128457_("patternScale"), c.m_128471_("simultaneous"))).toList();
    }

    private static CompoundTag glint(ItemStack stack) {
        if (!has(stack)) stack.m_41784_().m_128365_("customglint", new CompoundTag());
        return stack.m_41783_().m_128469_("customglint");
    }
}
