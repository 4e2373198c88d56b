/*
 * Provides one item class for every trinket kind, with the kind fixed per instance by a
 * TrinketType value. In m_6883_, a stack gets a purple glint when level.f_46443_ is set and it has
 * none. It then asks TrinketEvents how many trinkets of this kind the player has, and turns that
 * count into a diminishing multiplier that scales the head lamp, calming buddy and climbing shoe
 * effects. The tooltip method m_7373_ recomputes the same count-based figures so the text follows
 * the effects. m_7203_ cycles a head lamp mode stored under the HeadlampMode tag, which both of
 * the other methods read.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.event.TrinketEvents;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;

/**
 * Simple trinkets.
 * <p>
 * Handled here:
 * - HEAD_LAMP: right click cycles ON (sonar + night vision) / night vision only / OFF
 * - CALMING_BUDDY: slow falling once a fall passes the threshold
 * - CLIMBING_SHOES: faster wall climbing
 */
public class TrinketItem extends Item {

    /**
     * Translation keys are built from the lower-cased constant name, so renaming a constant
     * changes which item.wkartifacts.<name>.flavor and .desc entries are looked up.
     */
    public enum TrinketType {
        THE_BETA,
        MOON_ROCKS,
        CARABINER,
        CHALK,
        EMPLOYEE_ID,
        MASS_DAMPER,
        HELMET,
        CLIMBING_SHOES,
        YEARNING_PHOTO,
        TRINKET_GOLD_NUGGET,
        CALMING_BUDDY,
        TRINKET_POUCH,
        HEAD_LAMP
    }

    /**
     * Every switch below dispatches on this value, and it is also the key passed to TrinketEvents
     * for counting.
     */
    private final TrinketType type;

    public TrinketItem(TrinketType type, Properties properties) {
        super(properties.m_41487_(1));
        this.type = type;
    }

    public TrinketType getType() { return type; }

    /**
     * Applies a uniform purple aurora glint to the item.
     */
    public static void applyTrinketGlint(ItemStack stack) {

        // Three fully opaque ARGB colors, each with 0xff as the top byte, are handed to the aurora
        // glint; the glow colors below are set in a separate call on the same stack.
        int[] purpleColors = {
                0xff8a2be2, // light purple
                0xff4b0082, // deep purple
                0xffda70d6  // orchid
        };
        CustomGlint.write(
                stack,
                CustomGlint.AURORA,
                purpleColors,
                0.8f,
                true,
                1.0f,
                false
        );
        CustomGlint.setGlowColors(stack, new int[] {0xffa020f0, 0xffd8bfd8});

    }



    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slot, boolean isSelected) {
        // The glint is written only when level.f_46443_ is set and CustomGlint.has finds none, so
        // a stack that already carries glint data is not rewritten on later calls.
        if (level.f_46443_ && !CustomGlint.has(stack)) {

            applyTrinketGlint(stack);
        }

        // Everything past this point needs a Player for the trinket count, so any other entity
        // holding the stack gets only the glint.
        if (!(entity instanceof Player player)) {
            return;
        }

        // The count of this kind held by the player drives the multiplier for the calming buddy;
        // climbing shoes use the raw count in their own log formula.
        int count = TrinketEvents.getTrinketCount(player, type);
        double multiplier = TrinketEvents.getDiminishingMultiplier(count);

        // Potion effects and the activation sound are applied only when level.f_46443_ is false.
        if (!level.f_46443_) {
            switch (type) {
                case HEAD_LAMP -> {
                    int mode = stack.m_41784_().m_128451_("HeadlampMode");
                    // Modes 0 and 1 both apply the 300-tick effect and mode 2 applies none,
                    // matching the 0/1/2 meanings in the tooltip and the cycle in m_7203_.
                    if (mode == 0 || mode == 1) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 300, 0, false, false, false));
                    }
                }

                case CALMING_BUDDY -> {
                    // Higher multiplier -> lower fall threshold and longer slow falling.
                    float thresholdDistance = (float) (8.0 / multiplier);
                    // The m_21023_ check skips players who already have the effect this would add,
                    // so the effect and sound are not re-triggered while one is running.
                    if (player.f_19789_ > thresholdDistance && !player.m_21023_(MobEffects.f_19591_)) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, (int) (100 * multiplier), 0, false, false, false));
                        // Pitch is 0.95 plus 0.1 times a random float from the player's source, so
                        // it varies slightly each activation.
                        float pitch = 0.95F + player.m_217043_().m_188501_() * 0.1F;
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                WKArtifacts.CALMING_BUDDY_ACTIVATE.get(), SoundSource.PLAYERS, 1.0F, pitch);
                    }
                }

                default -> {
                }
            }
        }

        // Climbing shoes act only when level.f_46443_ is set, and they change the player's motion
        // directly rather than through an effect.
        if (level.f_46443_) {
            switch (type) {
                case CLIMBING_SHOES -> {
                    Vec3 motion = player.m_20184_();
                    // Example: one pair gives 1.0 + log10(1) * 1.4 = 1.0, so wallBoost is 0.28;
                    // two pairs give about 1.42 and 0.40. The tooltip shows the same factor times
                    // 100.
                    double climbMultiplier = (1.0 + Math.log10(count) * 1.4); // a variant of the diminishing multiplier, by count
                    double wallBoost = 0.28 * climbMultiplier;

                    if (player.f_19862_) {
                        // The vertical speed is replaced with wallBoost, not added to. f_19789_,
                        // the value the calming buddy compares with its threshold, is reset to 0
                        // on each wall contact.
                        player.m_20334_(motion.f_82479_, wallBoost, motion.f_82481_); // speed up climb while against a wall
                        player.f_19789_ = 0;
                    }
                }

                default -> {
                }
            }
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        String keyName = type.name().toLowerCase(Locale.ROOT);
        String flavorKey = "item.wkartifacts." + keyName + ".flavor";
        Component flavor = Component.m_237115_(flavorKey);
        // An untranslated key renders as the key itself, so this comparison hides the flavor line
        // for trinkets that have no entry; §7 makes the line gray and §r resets the formatting.
        if (!flavor.getString().equals(flavorKey)) {
            tooltipComponents.add(Component.m_237113_("\u00A77" + flavor.getString() + "\u00A7r"));
        }

        Player player = null;
        // Only when level.f_46443_ is set is the client player fetched; otherwise the count
        // defaults to 1.
        if (level != null && level.f_46443_) {
            player = getClientPlayer();
        }
        int count = player != null ? TrinketEvents.getTrinketCount(player, type) : 1;
        // A count of 0 or less, for example when the viewing player holds none of this kind, falls
        // back to this stack's m_41613_ value.
        if (count <= 0) count = stack.m_41613_();
        double multiplier = TrinketEvents.getDiminishingMultiplier(count);

        String descKey = "item.wkartifacts." + keyName + ".desc";
        // Each case turns the multiplier into the arguments substituted into the translated
        // description. For CALMING_BUDDY, 5.0 * multiplier equals the 100 * multiplier ticks of
        // the effect divided by 20.
        Component desc = switch (type) {
            // These four descriptions take no format arguments.
            case HEAD_LAMP, EMPLOYEE_ID, CHALK, TRINKET_POUCH -> Component.m_237115_(descKey);
            case CALMING_BUDDY -> {
                double fallheight = 8.0 / multiplier;
                double duration = 5.0 * multiplier;
                yield Component.m_237110_(descKey, String.format(Locale.ROOT, "%.1f", fallheight), String.format(Locale.ROOT, "%.1f", duration), count);
            }
            case CARABINER -> {
                double speedMultiplier = 1.0 + multiplier;
                // Example at multiplier 1.0: speed 1.0 + 1.0 = 2.0 and aerial 2.0 * 2.5 = 5.0,
                // both shown to one decimal place.
                double aerialMultiplier = speedMultiplier * (2.5 * multiplier);
                yield Component.m_237110_(descKey, String.format(Locale.ROOT, "%.1f", speedMultiplier), String.format(Locale.ROOT, "%.1f", aerialMultiplier), count);
            }
            case HELMET -> {
                // At multiplier 1.0, 1.0 - 0.15 = 0.85 gives a damage reduction of 15 and a
                // knockback figure of 50. The 0.6 floor caps the reduction at 40 from a multiplier
                // of 4.0 upward, and knockback caps at 100 from 2.0.
                int damageReduction = (int) Math.round((1.0 - Math.max(0.6, 1.0 - 0.15 * multiplier)) * 100.0);
                int kbResistance = (int) Math.round(Math.min(1.0, 0.5 * multiplier) * 100.0);
                yield Component.m_237110_(descKey, damageReduction, kbResistance, count);
            }
            case CLIMBING_SHOES -> {
                // This is the same factor as the wall boost in m_6883_, expressed as a percentage:
                // 100 for one pair, about 142 for two.
                int wallClimbSpeed = (int) Math.round((1.0 + Math.log10(count) * 1.4) * 100.0);
                yield Component.m_237110_(descKey, wallClimbSpeed, count);
            }
            case MOON_ROCKS -> {
                // Both figures scale with the square root of the multiplier, capped at 75 and 60;
                // at multiplier 1.0 they come out as 35 and 15.
                double moonMult = Math.sqrt(multiplier);
                int gravReduc = (int) Math.round(Math.min(0.75, 0.35 * moonMult) * 100.0);
                int fallReduc = (int) Math.round(Math.min(0.6, 0.15 * Math.sqrt(multiplier)) * 100.0);
                yield Component.m_237110_(descKey, gravReduc, fallReduc, count);
            }
            case TRINKET_GOLD_NUGGET, MASS_DAMPER -> {
                int modifier = (int) Math.round(multiplier * 100.0);
                yield Component.m_237110_(descKey, modifier, count);
            }
            case THE_BETA -> {
                double reachBoost = 2.5 * multiplier;
                yield Component.m_237110_(descKey, String.format(Locale.ROOT, "%.1f", reachBoost), count);
            }
            case YEARNING_PHOTO -> {
                // At multiplier 1.0 this gives 0.02 * 1.0 * 1000.0 = 20.
                int speedPercent = (int) Math.round(0.02 * multiplier * 1000.0);
                yield Component.m_237110_(descKey, speedPercent, count);
            }
            default -> Component.m_237110_(descKey, count);
        };

        // This uses the same missing-translation test as the flavor line; §9 colors the
        // description blue.
        if (!desc.getString().equals(descKey)) {
            tooltipComponents.add(Component.m_237113_("\u00A79" + desc.getString()));
        }
        
        if (type == TrinketType.HEAD_LAMP) {
            int mode = stack.m_41784_().m_128451_("HeadlampMode");
            // The labels mirror the messages in m_7203_: §a green for mode 0, §e yellow for mode
            // 1, §c red for anything else.
            String modeText = switch (mode) {
                case 0 -> "\u00A7aMode: ON (Sonar + Night Vision)";
                case 1 -> "\u00A7eMode: Night Vision Only";
                default -> "\u00A7cMode: OFF";
            };
            tooltipComponents.add(Component.m_237113_(modeText));
        }
        
        if (type == TrinketType.TRINKET_POUCH) {
            // Tag type 10 selects a list of compounds. A stack with no tag uses an empty list, so
            // no line is added, and only the first stored entry is shown.
            ListTag items = stack.m_41783_() != null ? stack.m_41783_().m_128437_("Items", 10) : new ListTag();
            if (!items.isEmpty()) {
                ItemStack stored = PouchItem.loadCustomStack(items.m_128728_(0));
                tooltipComponents.add(Component.m_237113_("\u00A77Stored: \u00A7f" + stored.m_41613_() + "x " + stored.m_41786_().getString()));
            }
        }
        
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    /**
     * Trinkets cannot be enchanted.
     */
    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        return false;
    }

    /**
     * Prevents enchanted books from being applied to trinkets.
     */
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    /**
     * Blocks enchanting table application of anything to trinket items.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // Head lamp: the mode advances as (current + 1) % 3, so 0 → 1 → 2 → 0. The tag write,
        // message and sound happen only when level.f_46443_ is false, but both sides return the
        // same holder.
        switch (type) {
            case HEAD_LAMP -> {
                if (!level.f_46443_) {
                    int currentMode = stack.m_41784_().m_128451_("HeadlampMode");
                    int newMode = (currentMode + 1) % 3;
                    stack.m_41784_().m_128405_("HeadlampMode", newMode);
                    
                    String modeMessage = switch (newMode) {
                        case 0 -> "\u00A7aHead Lamp: ON (Sonar + Night Vision)";
                        case 1 -> "\u00A7eHead Lamp: Night Vision only";
                        default -> "\u00A7cHead Lamp: OFF";
                    };
                    player.m_5661_(Component.m_237113_(modeMessage), true);
                    
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12088_, SoundSource.PLAYERS, 0.6F, newMode == 2 ? 0.8F : 1.2F);
                }
                return InteractionResultHolder.m_19092_(stack, level.m_5776_());
            }
            
            case CALMING_BUDDY -> {
                // Calming buddy use plays its sound at a fixed 1.2 pitch and passes this item with
                // 10 to m_36335_().m_41524_; it applies no effect, unlike the fall-triggered path
                // in m_6883_.
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        WKArtifacts.CALMING_BUDDY_ACTIVATE.get(), SoundSource.PLAYERS, 1.0F, 1.2F);
                player.m_36335_().m_41524_(this, 10);
                return InteractionResultHolder.m_19092_(stack, level.m_5776_());
            }
            
            default -> {
                // All other kinds keep the superclass behavior.
                return super.m_7203_(level, player, hand);
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static Player getClientPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }
}
