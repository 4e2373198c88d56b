// Stand-in for net.minecraft.sounds.SoundEvents: sounds used.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11685_ = of("entity.arrow.hit");
    public static final SoundEvent f_11713_ = of("item.book.page_turn");
    public static final SoundEvent f_12017_ = of("entity.item_frame.rotate_item");
    public static final SoundEvent f_12088_ = of("block.lever.click");
    public static final SoundEvent f_12273_ = of("entity.player.hurt_on_fire");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(of("ui.button.click"));

    private static SoundEvent of(String name) { return SoundEvent.m_262824_(new ResourceLocation(name)); }
}
