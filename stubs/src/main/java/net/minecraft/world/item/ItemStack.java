// Stand-in for net.minecraft.world.item.ItemStack: item, count and tag (with Damage).
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    private static final Item AIR = new Item(new Item.Properties());
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = item == null ? 0 : count;
    }

    public static ItemStack m_41712_(CompoundTag in) { // of: reads what save wrote
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id"))), in.m_128451_("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }
    public CompoundTag m_41739_(CompoundTag out) { // save
        ResourceLocation id = m_41619_() ? null : ForgeRegistries.ITEMS.getKey(item);
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Count is written as an int here; Minecraft writes it as a byte.
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag);
    }

    public Item m_41720_() { return m_41619_() ? AIR : item; } // getItem
    public boolean m_150930_(Item other) { return m_41720_() == other; } // is
    public boolean m_41619_() { return item == null || item == AIR || count <= 0; } // isEmpty
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public void m_41764_(int n) { count = n; } // setCount
    public void m_41769_(int n) { count += n; } // grow
    public void m_41774_(int n) { count -= n; } // shrink
    public ItemStack m_41620_(int n) { // split
        ItemStack part = m_255036_(Math.min(n, m_41613_()));
        m_41774_(part.count);
        return part;
    }
    public ItemStack m_41777_() { return m_255036_(count); } // copy
    public ItemStack m_255036_(int n) { // copyWithCount
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, n);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public int m_41741_() { return m_41720_().m_41459_(); } // getMaxStackSize
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); } // getDamageValue
    public void m_41721_(int d) { m_41784_().m_128405_("Damage", Math.max(0, d)); } // setDamageValue
    public int m_41776_() { return m_41720_().m_41462_(); } // getMaxDamage
    public boolean m_41763_() { return !m_41619_() && m_41720_().m_41465_(); } // isDamageableItem

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { // hurtAndBreak
        if (entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_150110_().f_35937_ || !m_41763_()) return;
        amount = item.damageItem(this, amount, entity, onBroken);
        if (amount <= 0) return;
        // No Unbreaking chance is applied before the damage is added, unlike Minecraft.
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public boolean m_41782_() { return tag != null; } // hasTag
    public CompoundTag m_41783_() { return tag; } // getTag
    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public void m_41749_(String key) { // removeTagKey
        if (tag == null) return;
        tag.m_128473_(key);
        if (tag.m_128456_()) tag = null;
    }

    public Component m_41786_() { // getHoverName: display.Name, else the item's name
        CompoundTag display = tag == null ? null : tag.m_128469_("display");
        // The name is kept as plain text here, where Minecraft stores it as a JSON text component
        // and parses it on read.
        return display != null && display.m_128441_("Name") ? Component.m_237113_(display.m_128461_("Name")) : m_41720_().m_7626_(this);
    }
    public ItemStack m_41714_(Component name) { // setHoverName
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", name.getString());
        tag.m_128365_("display", display);
        return this;
    }
    public void m_41787_() { // resetHoverName
        if (tag == null || !tag.m_128441_("display")) return;
        CompoundTag display = tag.m_128469_("display");
        display.m_128473_("Name");
        if (display.m_128456_()) m_41749_("display");
    }
}
