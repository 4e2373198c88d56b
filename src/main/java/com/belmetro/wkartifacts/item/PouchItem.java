/*
 * Stores one kind of item in the pouch stack's own tag, as a single entry at index 0 of an "Items"
 * list, and limits it by weight rather than by count. An item weighs 64 divided by its m_41741_
 * value, and the stored count times that weight is kept at or under MAX_WEIGHT. Secondary clicks
 * either insert items from a slot or carried stack, or pull out one stack-sized piece. m_7203_
 * hands every stored piece to the player's m_36054_, falling back to m_36176_. Counts are kept in
 * a separate "CountInt" field, so amounts above a normal stack survive saving and loading.
 */
package com.belmetro.wkartifacts.item;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class PouchItem extends TrinketItem {
    /**
     * 320 is five full stacks of any item. For example, an item whose m_41741_ is 16 weighs 4, so
     * 320 / 4 = 80 of them fit.
     */
    private static final int MAX_WEIGHT = 320; //items can have maximum 64 weight

    public PouchItem(Properties properties, TrinketType type) {
        super(type, properties.m_41487_(1));
    }

    @Override
    public boolean m_142207_(@NotNull ItemStack pouch, @NotNull Slot slot, @NotNull ClickAction action, @NotNull Player player) {
        // Only the secondary action is handled. Any other action returns false without touching
        // the slot.
        if (action != ClickAction.SECONDARY) {
            return false;
        }

        ItemStack targetStack = slot.m_7993_();
        if (targetStack.m_41619_()) {
            // With an empty slot, the pouch gives up its first piece. m_150659_ returns what the
            // slot did not take, and insertItem puts that back into the pouch.
            removeOneStack(pouch).ifPresent(stack -> insertItem(pouch, slot.m_150659_(stack)));
        } else if (canFitItem(pouch, targetStack)) {
            // The amount taken from the slot is capped by the remaining weight. With 200 stored
            // and an item weighing 4, (320 - 200) / 4 = 30 at most are taken.
            insertItem(pouch, slot.m_150647_(targetStack.m_41613_(), (MAX_WEIGHT - getContentWeight(pouch)) / getItemWeight(targetStack), player));
        }
        // Returns true for every secondary click, even when nothing moved.
        return true;
    }

    @Override
    public boolean m_142305_(@NotNull ItemStack pouch, @NotNull ItemStack incomingStack, @NotNull Slot slot, @NotNull ClickAction action, @NotNull Player player, @NotNull SlotAccess access) {
        // Works only for a secondary click on a slot where m_150651_(player) holds. Other cases
        // return false.
        if (action == ClickAction.SECONDARY && slot.m_150651_(player)) {
            if (incomingStack.m_41619_()) {
                // An empty carried stack means extraction: the first stored piece is handed to
                // access.
                removeOneStack(pouch).ifPresent(access::m_142104_);
            } else if (canFitItem(pouch, incomingStack)) {
                int inserted = insertItem(pouch, incomingStack);
                if (inserted > 0) {
                    // The carried stack shrinks by exactly the count insertItem reports, so on a
                    // partial fit the rest stays in hand.
                    incomingStack.m_41774_(inserted);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack pouch = player.m_21120_(hand);
        // dropAllItems returns true whenever contents exist, even when nothing is moved on this
        // side. That case gets m_19092_, and an empty pouch gets m_19100_.
        if (dropAllItems(pouch, player)) {
            return InteractionResultHolder.m_19092_(pouch, level.m_5776_());
        }
        return InteractionResultHolder.m_19100_(pouch);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        // The bar shows only while something is stored.
        return getContentWeight(stack) > 0;
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // Maps weight onto 0 to 13. For example, 160 of 320 gives round(6.5) = 7, and min caps a
        // full pouch at 13.
        return Math.min(13, Math.round(13.0F * getContentWeight(stack) / MAX_WEIGHT));
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return getContentWeight(stack) >= MAX_WEIGHT ? 0xFF5555 : 0x55FFFF; // red when full
    }

    private static boolean canFitItem(ItemStack pouch, ItemStack incoming) {
        // Pouches can never go inside pouches. An empty pouch accepts anything else. Otherwise the
        // item must match the stored one per m_150942_, and some weight must remain, though
        // possibly less than one item needs.
        if (incoming.m_41720_() instanceof PouchItem) return false;
        ListTag items = getContents(pouch);
        if (items.isEmpty()) {
            return true;
        }
        ItemStack existing = loadCustomStack(items.m_128728_(0));
        return ItemStack.m_150942_(existing, incoming) && getContentWeight(pouch) < MAX_WEIGHT;
    }

    /**
     * Returns how many items were recorded and never changes stack itself. Callers must shrink or
     * replace the source by that count.
     */
    private static int insertItem(ItemStack pouch, ItemStack stack) {
        if (stack.m_41619_() || !canFitItem(pouch, stack)) {
            return 0;
        }

        int currentWeight = getContentWeight(pouch);
        int itemWeight = getItemWeight(stack);
        int spaceLeft = MAX_WEIGHT - currentWeight;
        
        // Calculate exactly how many items we can fit based on weight
        int countToFit = Math.min(stack.m_41613_(), spaceLeft / itemWeight);
        // Zero occurs when the space left is below one item's weight. For example, an item
        // weighing 64 / 3 = 21 with 15 stored (315) leaves 5, and 5 / 21 = 0.
        if (countToFit <= 0) {
            return 0;
        }

        CompoundTag pouchTag = pouch.m_41784_();
        ListTag items = pouchTag.m_128437_("Items", 10);
        if (items.isEmpty()) {
            // Stores a copy, so the caller's stack keeps its own count.
            ItemStack toInsert = stack.m_41777_();
            toInsert.m_41764_(countToFit);
            items.add(saveCustomStack(toInsert));
        } else {
            // The existing entry is reloaded, grown and saved back in place, so the list keeps one
            // merged entry instead of appending.
            ItemStack existing = loadCustomStack(items.m_128728_(0));
            existing.m_41769_(countToFit);
            items.set(0, saveCustomStack(existing));
        }
        // The edited list is put back under "Items" on the pouch's tag.
        pouchTag.m_128365_("Items", items);
        return countToFit;
    }

    /**
     * Takes at most one m_41741_-sized piece off entry 0. For example, 100 stored with a limit of
     * 64 yields 64 and saves 36 back.
     */
    private static Optional<ItemStack> removeOneStack(ItemStack pouch) {
        CompoundTag tag = pouch.m_41783_();
        if (tag != null && tag.m_128441_("Items")) {
            ListTag items = tag.m_128437_("Items", 10);
            if (items.isEmpty()) {
                return Optional.empty();
            } else {
                ItemStack stored = loadCustomStack(items.m_128728_(0));
                int extractAmount = Math.min(stored.m_41613_(), stored.m_41741_());
                ItemStack extracted = stored.m_41620_(extractAmount);

                if (stored.m_41619_()) {
                    items.remove(0);
                } else {
                    items.set(0, saveCustomStack(stored));
                }

                if (items.isEmpty()) {
                    // When the list is emptied, the "Items" key is removed entirely instead of
                    // being left as an empty list.
                    pouch.m_41749_("Items");
                } else {
                    tag.m_128365_("Items", items);
                }

                return Optional.of(extracted);
            }
        }
        return Optional.empty();
    }

    /**
     * Returns true if contents existed, on either side. Pieces are moved only when the player's
     * level has f_46443_ false.
     */
    private static boolean dropAllItems(ItemStack pouch, Player player) {
        CompoundTag tag = pouch.m_41783_();
        if (tag != null && tag.m_128441_("Items")) {
            ListTag items = tag.m_128437_("Items", 10);
            if (items.isEmpty()) {
                return false;
            } else {
                if (!player.m_9236_().f_46443_) {
                    while (!items.isEmpty()) {
                        removeOneStack(pouch).ifPresent(stack -> {
                            // A piece that m_36054_ does not accept goes to m_36176_ instead.
                            if (!player.m_150109_().m_36054_(stack)) {
                                player.m_36176_(stack, false);
                            }
                        });
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static ListTag getContents(ItemStack pouch) {
        CompoundTag tag = pouch.m_41783_();
        // A pouch without a tag reads as a new empty list, so callers never get null.
        return tag != null ? tag.m_128437_("Items", 10) : new ListTag();
    }

    private static int getContentWeight(ItemStack pouch) {
        ListTag items = getContents(pouch);
        if (items.isEmpty()) {
            return 0;
        } else {
            ItemStack stored = loadCustomStack(items.m_128728_(0));
            // Total weight comes from entry 0 alone. For example, 40 items weighing 4 give 160.
            return stored.m_41613_() * getItemWeight(stored);
        }
    }

    private static int getItemWeight(ItemStack stack) {
        // Uses integer division: m_41741_ of 64 gives 1, 16 gives 4, and 1 gives 64.
        return 64 / stack.m_41741_();
    }

    // Custom NBT serialization
    private static CompoundTag saveCustomStack(ItemStack stack) {
        // Save standard ItemStack data first
        CompoundTag tag = stack.m_41739_(new CompoundTag());
        
        // Add our custom count field which isn't affected by maxStackSize
        tag.m_128405_("CountInt", stack.m_41613_());
        
        return tag;
    }
    
    /**
     * Public so other code can read entries with their full stored count. Without "CountInt", the
     * count from the standard load stays.
     */
    public static ItemStack loadCustomStack(CompoundTag tag) {
        // Load standard ItemStack first
        ItemStack stack = ItemStack.m_41712_(tag);

        // If we have our custom count field, use that instead
        if (tag.m_128441_("CountInt")) {
            stack.m_41764_(tag.m_128451_("CountInt"));
        }
        
        return stack;
    }
}
