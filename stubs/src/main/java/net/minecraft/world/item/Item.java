// Stand-in for net.minecraft.world.item.Item: an item type with its vanilla defaults.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgeItem;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike, IForgeItem {
    private final int maxStackSize, maxDamage;
    private final FoodProperties food;

    public Item(Item.Properties props) {
        maxStackSize = props.maxStackSize;
        maxDamage = props.maxDamage;
        food = props.food;
    }

    public Item m_5456_() { return this; } // asItem
    public int m_41459_() { return maxStackSize; } // getMaxStackSize
    public int m_41462_() { return maxDamage; } // getMaxDamage
    public boolean m_41472_() { return food != null; } // isEdible
    public FoodProperties m_41473_() { return food; } // getFoodProperties

    public String m_5524_() { // getDescriptionId: item.<namespace>.<path>
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.minecraft.air" : "item." + id.m_135827_() + "." + id.m_135815_();
    }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); } // getName

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        ItemStack stack = player.m_21120_(hand);
        if (!m_41472_()) return InteractionResultHolder.m_19098_(stack);
        if (!player.m_36391_(food.m_38747_())) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
    public InteractionResult m_6225_(UseOnContext ctx) { return InteractionResult.PASS; } // useOn
    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {} // inventoryTick
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {} // releaseUsing
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {} // onUseTick
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) { // finishUsingItem
        return m_41472_() ? user.m_5584_(level, stack) : stack;
    }
    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; } // getUseAnimation
    public int m_8105_(ItemStack stack) { return m_41472_() ? (food.m_38748_() ? 16 : 32) : 0; } // getUseDuration
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && m_41465_(); } // isEnchantable
    public boolean m_41465_() { return maxDamage > 0; } // canBeDepleted
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; } // hurtEnemy
    public boolean m_142522_(ItemStack stack) { return stack.m_41773_() > 0; } // isBarVisible
    public int m_142158_(ItemStack stack) { return Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage); } // getBarWidth
    /**
     * Red and green are blended linearly, so 50 damage of 100 gives f 127 and colour 0x807F00;
     * Minecraft turns the remaining fraction into a hue, giving brighter colours.
     */
    public int m_142159_(ItemStack stack) { // getBarColor: green to red as it wears
        int f = 255 * (maxDamage - stack.m_41773_()) / maxDamage;
        return (255 - f) << 16 | f << 8;
    }
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) { return false; } // overrideStackedOnOther
    public boolean m_142305_(ItemStack stack, ItemStack carried, Slot slot, ClickAction action, Player player, SlotAccess access) { // overrideOtherStackedOnMe
        return false;
    }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        FoodProperties food;

        public Item.Properties m_41487_(int max) { // stacksTo
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = max;
            return this;
        }
        public Item.Properties m_41499_(int max) { return maxDamage == 0 ? m_41503_(max) : this; } // defaultDurability
        public Item.Properties m_41503_(int max) { maxDamage = max; maxStackSize = 1; return this; } // durability
        public Item.Properties m_41486_() { return this; } // fireResistant: no fire or lava here
        public Item.Properties m_41489_(FoodProperties food) { this.food = food; return this; } // food
    }
}
