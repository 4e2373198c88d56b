// Stand-in for net.minecraft.world.item.TooltipFlag: normal or advanced tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false; // NORMAL

    boolean m_7050_(); // isAdvanced
}
