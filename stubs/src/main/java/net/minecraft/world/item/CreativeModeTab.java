// Stand-in for net.minecraft.world.item.CreativeModeTab: a titled tab listing display items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) { title = b.title; icon = b.icon; generator = b.generator; }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return title; } // getDisplayName
    /**
     * Calls the supplier on every use; Minecraft caches the first icon.
     */
    public ItemStack m_40787_() { return icon.get(); } // getIconItem
    public List<ItemStack> displayItems() { // what the generator puts in
        List<ItemStack> items = new ArrayList<>();
        // Duplicate stacks are kept, where Minecraft throws; the list is rebuilt each call,
        // without permissions.
        generator.m_257865_(new ItemDisplayParameters(false), items::add);
        return items;
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (params, output) -> {};

        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; } // icon
        public Builder m_257941_(Component title) { this.title = title; return this; } // title
        public Builder m_257501_(DisplayItemsGenerator gen) { generator = gen; return this; } // displayItems
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); } // build
    }

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output); // accept
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface Output {
        void m_246342_(ItemStack stack); // accept

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); } // accept
    }
}
