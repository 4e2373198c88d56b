/*
 * Turns the trinket items a player carries into gameplay effects. getTrinketCount sums the
 * matching stacks, and getDiminishingMultiplier turns that count into a factor that rises more
 * slowly with each copy. The static Forge handlers then use the factor to scale attribute
 * modifiers, incoming damage, break speed, dropped experience and mob pushback. They also use it
 * for a periodic ore scan that is sent to the player in a SonarPingPacket and for rewriting
 * merchant offers. ORIGINAL_OFFERS_CACHE is the only shared mutable state, and it ties a merchant
 * menu's open handler to its close handler.
 */
package com.belmetro.wkartifacts.event;

import com.google.common.collect.Iterables;
import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.artifact.PlayerTimeData;
import com.belmetro.wkartifacts.item.TrinketItem;
import com.belmetro.wkartifacts.network.NetworkHandler;
import com.belmetro.wkartifacts.network.SonarPingPacket;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "wkartifacts", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TrinketEvents {
    // Attribute modifier UUIDs (used to remove and reapply each modifier)
    private static final UUID BETA_BLOCK_REACH = UUID.fromString("a1b2c3d4-e5f6-4a5b-8c7d-9e8f7a6b5c4d");
    /**
     * Each UUID must stay fixed and distinct, because handleAttributeModifier finds and replaces a
     * previous tick's modifier by this key alone.
     */
    private static final UUID BETA_ENTITY_REACH = UUID.fromString("b2c3d4e5-f6a7-5b6c-9d8e-0f1a2b3c4d5e");
    private static final UUID HELMET_KB = UUID.fromString("12345678-1234-1234-1234-123456789abc");
    private static final UUID PHOTO_SPEED = UUID.fromString("c3d4e5f6-a7b8-6c7d-0e1f-2a3b4c5d6e7f");

    private static final UUID MOON_ROCKS_GRAVITY = UUID.fromString("c0a3f890-5b12-4e89-9a21-789f2a01b123");

    /**
     * Adds up stack sizes rather than stacks, so a single stack of 3 counts as 3. Only the lists
     * f_35974_ and f_35976_ are searched.
     */
    public static int getTrinketCount(Player player, TrinketItem.TrinketType type) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof TrinketItem trinket && trinket.getType() == type) count += stack.m_41613_();
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            if (stack.m_41720_() instanceof TrinketItem trinket && trinket.getType() == type) count += stack.m_41613_();
        }
        return count;
    }

    public static boolean hasTrinket(Player player, TrinketItem.TrinketType type) {
        return getTrinketCount(player, type) > 0;
    }

    // Each extra copy adds less: 1 + the sum of 1/(n^0.75)
    public static double getDiminishingMultiplier(int count) {
        // Zero or negative counts give 0.0, but every caller checks count > 0 first. Worked
        // values: count 1 gives 1.0, count 2 gives 1 + 1/2^0.75 ≈ 1.595, count 3 adds 1/3^0.75 ≈
        // 0.439 for ≈ 2.033, and count 5 gives ≈ 2.686.
        if (count <= 0) return 0.0;
        double multiplier = 1.0;
        for (int i = 1; i < count; i++) {
            multiplier += 1.0 / Math.pow(i + 1, 0.75);
        }
        return multiplier;
    }

    private static boolean isOre(BlockState state) {
        // True if the state carries any of the eight listed tags or is one of the two listed
        // blocks.
        return state.m_204336_(BlockTags.f_144262_) ||
                state.m_204336_(BlockTags.f_144258_) ||
                state.m_204336_(BlockTags.f_144264_) ||
                state.m_204336_(BlockTags.f_13043_) ||
                state.m_204336_(BlockTags.f_144259_) ||
                state.m_204336_(BlockTags.f_144263_) ||
                state.m_204336_(BlockTags.f_144260_) ||
                state.m_204336_(BlockTags.f_144261_) ||
                state.m_60713_(Blocks.f_50331_) ||
                state.m_60713_(Blocks.f_50722_);
    }

    /**
     * The checks run in order and the first substring found in the registry path wins, so
     * "deepslate_iron_ore" gives 0xD8AF93. The check for Blocks.f_50722_ is reached only when no
     * earlier name matched, and 0x00FFCC is the fallback. requireNonNull throws if the block has
     * no registry key.
     */
    public static int getOreColor(BlockState state) {
        String registryName = Objects.requireNonNull(ForgeRegistries.BLOCKS.getKey(state.m_60734_())).m_135815_();
        if (registryName.contains("coal")) return 0x333333;
        if (registryName.contains("iron")) return 0xD8AF93;
        if (registryName.contains("copper")) return 0xE77C56;
        if (registryName.contains("gold")) return 0xFCEE4B;
        if (registryName.contains("redstone")) return 0xFF0000;
        if (registryName.contains("emerald")) return 0x00FF44;
        if (registryName.contains("lapis")) return 0x0044FF;
        if (registryName.contains("diamond")) return 0x22DDFF;
        if (registryName.contains("quartz")) return 0xEEEEEE;
        if (state.m_60713_(Blocks.f_50722_)) return 0xB58779;
        return 0x00FFCC;
    }

    // ============================================
    // PLAYER TICK
    // ============================================
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only once per tick, in the END phase, and skips levels whose f_46443_ flag is set.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        Player player = event.player;

        // MOON ROCKS (lunar gravity)
        AttributeInstance gravityAttr = player.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        if (gravityAttr != null) {
            // The modifier is removed on every tick before any is added, so dropping the last Moon
            // Rocks clears the effect with no separate branch.
            gravityAttr.m_22120_(MOON_ROCKS_GRAVITY);
            int moonRocksCount = getTrinketCount(player, TrinketItem.TrinketType.MOON_ROCKS);

            if (moonRocksCount > 0) {
                double multiplier = getDiminishingMultiplier(moonRocksCount);
                // The reduction is 0.35 × √multiplier, capped at 0.75, and is applied as a
                // negative MULTIPLY_BASE. One rock gives −0.35 and two give ≈ −0.442. The cap
                // applies once the multiplier reaches about 4.59.
                double reduction = -Math.min(0.75, 0.35 * Math.pow(multiplier, 0.5));
                AttributeModifier modifier = new AttributeModifier(MOON_ROCKS_GRAVITY, "Moon Rocks Gravity Reduction", reduction, AttributeModifier.Operation.MULTIPLY_BASE);
                gravityAttr.m_22118_(modifier);
            }
        }

        // HEAD LAMP SONAR, SERVER SIDE (5x5 raycasts)
        if (hasTrinket(player, TrinketItem.TrinketType.HEAD_LAMP) && player.f_19797_ % 4 == 0) {
            if (player instanceof ServerPlayer serverPlayer) {
                if (!hasActiveHeadlamp(player)) {
                    // An inactive lamp sends an empty map. This differs from an active scan that
                    // finds nothing, which sends no packet at all.
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SonarPingPacket(Collections.emptyMap()));
                } else {
                    Vec3 eyePos = player.m_146892_();
                    Vec3 look = player.m_20154_();
                    Vec3 right = look.m_82537_(new Vec3(0, 1, 0));

                    // When the look vector is nearly vertical, its cross product with world-up is
                    // near zero and cannot be normalized. Crossing with the x axis gives a usable
                    // sideways axis instead.
                    if (right.m_82556_() < 0.0001) {
                        right = look.m_82537_(new Vec3(1, 0, 0)).m_82541_();
                    } else {
                        right = right.m_82541_();
                    }

                    // right × look gives an up axis at right angles to both. Together with right,
                    // it spans the plane across which the rays fan out.
                    Vec3 up = right.m_82537_(look).m_82541_();
                    Map<BlockPos, Integer> foundOres = new HashMap<>();

                    // These offsets make a 5×5 grid of 25 rays. A corner ray is look + 0.5·up +
                    // 0.5·right before normalizing.
                    double[] offsets = {-0.5, -0.25, 0.0, 0.25, 0.5};

                    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

                    for (double ox : offsets) {
                        for (double oy : offsets) {
                            Vec3 dir = look.m_82549_(up.m_82490_(oy)).m_82549_(right.m_82490_(ox)).m_82541_();
                            // Resets for each ray, so a block is skipped only when consecutive
                            // samples on the same ray land in it.
                            long lastPackedPos = Long.MIN_VALUE;

                            // Samples run from 1.0 to 20.0 blocks in steps of 0.45, which is about
                            // 43 points per ray. A ray keeps sampling past any block it hits, so
                            // ores behind other blocks are still found.
                            for (double dist = 1.0; dist <= 20.0; dist += 0.45) {
                                double rx = eyePos.f_82479_ + dir.f_82479_ * dist;
                                double ry = eyePos.f_82480_ + dir.f_82480_ * dist;
                                double rz = eyePos.f_82481_ + dir.f_82481_ * dist;

                                mutablePos.m_122169_(rx, ry, rz);
                                long packed = mutablePos.m_121878_();

                                // Steps of 0.45 often land in the same block twice. Comparing the
                                // packed position skips the repeated lookup without creating a new
                                // object.
                                if (packed != lastPackedPos) {
                                    lastPackedPos = packed;
                                    // mutablePos is reused on every step, so a separate position
                                    // is taken before it can serve as a map key.
                                    BlockPos immutablePos = mutablePos.m_7949_();

                                    // The map is shared by all 25 rays, so an ore seen by several
                                    // rays is read and coloured only once.
                                    if (!foundOres.containsKey(immutablePos)) {
                                        BlockState state = player.m_9236_().m_8055_(mutablePos);
                                        if (isOre(state)) {
                                            int color = getOreColor(state);
                                            foundOres.put(immutablePos, color);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (!foundOres.isEmpty()) {
                        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SonarPingPacket(foundOres));
                    }
                }
            }
        }

        // --- CALCULATIONS FOR THE NORMAL ITEMS ---
        float currentExhaustion = player.m_36324_().m_150380_();
        // Values strictly between 0 and 4 shrink by 0.05 on each tick, floored at 0. A value of
        // 0.03 becomes 0.
        if (currentExhaustion > 0.0F && currentExhaustion < 4.0F) {
            player.m_36324_().m_150378_(Math.max(0.0F, currentExhaustion - 0.05F));
        }

        int betaCount = getTrinketCount(player, TrinketItem.TrinketType.THE_BETA);
        // Reach bonus is 2.5 × multiplier: 2.5 for one copy and ≈ 3.99 for two. The same value
        // goes to both the block and entity reach attributes.
        double betaReach = 2.5 * getDiminishingMultiplier(betaCount);
        handleAttributeModifier(player, ForgeMod.BLOCK_REACH.get(), BETA_BLOCK_REACH, "Beta Block Reach", betaReach, betaCount > 0);
        handleAttributeModifier(player, ForgeMod.ENTITY_REACH.get(), BETA_ENTITY_REACH, "Beta Entity Reach", betaReach, betaCount > 0);

        int helmetCount = getTrinketCount(player, TrinketItem.TrinketType.HELMET);
        // Knockback bonus is 0.5 × multiplier, capped at 1.0. That gives 0.5, ≈ 0.797, then 1.0
        // from three copies on.
        double helmetKb = Math.min(1.0, 0.50 * getDiminishingMultiplier(helmetCount));
        handleAttributeModifier(player, Attributes.f_22278_, HELMET_KB, "Helmet KB", helmetKb, helmetCount > 0);

        int photoCount = getTrinketCount(player, TrinketItem.TrinketType.YEARNING_PHOTO);
        // Speed bonus is 0.02 × multiplier, so ≈ 0.0319 for two copies.
        double photoSpeed = 0.02 * getDiminishingMultiplier(photoCount);
        handleAttributeModifier(player, Attributes.f_22279_, PHOTO_SPEED, "Yearning Photo Speed", photoSpeed, photoCount > 0);

        int damperCount = getTrinketCount(player, TrinketItem.TrinketType.MASS_DAMPER);
        // The push runs on even ticks only, so each push lands every other tick.
        if (damperCount > 0 && player.f_19797_ % 2 == 0) {
            double damperMult = getDiminishingMultiplier(damperCount);
            // Radius grows 20% per unit of multiplier above 1, capped at 10 blocks. One damper
            // gives 5.0 and two give ≈ 5.59.
            double radius = 5.0 * Math.min(2.0, 1.0 + (0.20 * (damperMult - 1.0)));

            player.m_9236_().m_6443_(Monster.class, player.m_20191_().m_82400_(radius), LivingEntity::m_6084_).forEach(target -> {
                double distance = player.m_20270_(target);
                // The lower bound of 0.2 keeps pushDir from being normalized out of a near-zero
                // offset.
                if (distance < radius && distance > 0.2) {
                    Vec3 pushDir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    double strength = 1.0 - (distance / radius);
                    // Force falls off with the square of closeness to the edge, capped at 0.4.
                    // With one damper and a monster 2 blocks away in a radius of 5, strength is
                    // 0.6 and force is 0.36 × 0.22 ≈ 0.079. Vertical velocity always gains 0.05.
                    double force = Math.min(0.4, strength * strength * 0.22 * damperMult);
                    target.m_20256_(target.m_20184_().m_82520_(pushDir.f_82479_ * force, 0.05, pushDir.f_82481_ * force));
                    target.f_19812_ = true;
                }
            });
        }
    }

    /**
     * Rebuilds the ADDITION modifier under uuid each time it is called, so a changed value takes
     * effect at once. When shouldHave is false, any existing modifier under that uuid is dropped.
     * Attributes the player lacks are ignored.
     */
    private static void handleAttributeModifier(Player player, Attribute attr, UUID uuid, String name, double value, boolean shouldHave) {
        AttributeInstance inst = player.m_21051_(attr);
        if (inst == null) return;
        AttributeModifier existing = inst.m_22111_(uuid);
        if (shouldHave) {
            if (existing != null) inst.m_22120_(uuid);
            inst.m_22118_(new AttributeModifier(uuid, name, value, AttributeModifier.Operation.ADDITION));
        } else if (existing != null) inst.m_22120_(uuid);
    }

    public static boolean hasActiveHeadlamp(Player player) {
        // Only the first HEAD_LAMP stack found decides, searching f_35974_ before f_35976_. A
        // "HeadlampMode" of 0 counts as active.
        for (ItemStack stack : Iterables.concat(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) {
            if (stack.m_41720_() instanceof TrinketItem trinket && trinket.getType() == TrinketItem.TrinketType.HEAD_LAMP) {
                return stack.m_41784_().m_128451_("HeadlampMode") == 0;
            }
        }
        return false;
    }

    // --- EMPLOYEE ID (CACHE & MERCHANT MENU) ---
    private static final Map<UUID, MerchantOffers> ORIGINAL_OFFERS_CACHE = new HashMap<>();

    /**
     * Scans the fields declared on MerchantMenu and returns the first value typed as a Merchant
     * that is an AbstractVillager. Any failure, or a merchant that is not a villager, yields null,
     * and both callers then skip their villager steps.
     */
    private static AbstractVillager getVillagerFromMenu(MerchantMenu menu) {
        try {
            for (Field field : MerchantMenu.class.getDeclaredFields()) {
                if (Merchant.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Object merchant = field.get(menu);
                    if (merchant instanceof AbstractVillager villager) return villager;
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (event.getContainer() instanceof MerchantMenu menu) {
            Player player = event.getEntity();
            AbstractVillager villager = getVillagerFromMenu(menu);
            if (villager != null) {
                UUID villagerId = villager.m_20148_();
                MerchantOffers realOffers = villager.m_6616_();

                // Only the first open takes a snapshot. A later open before the close reuses it,
                // even if the menu's list was already replaced.
                if (!ORIGINAL_OFFERS_CACHE.containsKey(villagerId)) {
                    ORIGINAL_OFFERS_CACHE.put(villagerId, (MerchantOffers) realOffers.clone());
                }

                if (hasTrinket(player, TrinketItem.TrinketType.EMPLOYEE_ID)) {
                    MerchantOffers customOffers = new MerchantOffers();
                    for (MerchantOffer oldOffer : ORIGINAL_OFFERS_CACHE.get(villagerId)) {
                        // Each offer costs one EMPLOYEE_ID item and nothing in the second slot. It
                        // copies the cached offer's result stack and the other four values taken
                        // from it.
                        MerchantOffer employeeOffer = new MerchantOffer(
                                new ItemStack(WKArtifacts.EMPLOYEE_ID.get(), 1),
                                ItemStack.f_41583_,
                                oldOffer.m_45368_().m_41777_(), oldOffer.m_45371_(),
                                oldOffer.m_45373_(), oldOffer.m_45379_(), oldOffer.m_45378_()
                        );
                        customOffers.add(employeeOffer);
                    }
                    menu.m_40075_().clear();
                    menu.m_40075_().addAll(customOffers);
                } else {
                    menu.m_40075_().clear();
                    // A clone is added, so edits through the menu leave the cached snapshot
                    // unchanged.
                    menu.m_40075_().addAll((MerchantOffers) ORIGINAL_OFFERS_CACHE.get(villagerId).clone());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (event.getContainer() instanceof MerchantMenu menu) {
            Player player = event.getEntity();
            // An EMPLOYEE_ID left in slot 0 is cleared from the slot and handed back. If m_36054_
            // returns false, the item is dropped through m_36176_ instead.
            ItemStack inputSlotItem = menu.m_38853_(0).m_7993_();
            if (inputSlotItem.m_150930_(WKArtifacts.EMPLOYEE_ID.get())) {
                menu.m_38853_(0).m_5852_(ItemStack.f_41583_);
                if (!player.m_150109_().m_36054_(inputSlotItem)) player.m_36176_(inputSlotItem, false);
            }
            AbstractVillager villager = getVillagerFromMenu(menu);
            if (villager != null) {
                UUID villagerId = villager.m_20148_();
                if (ORIGINAL_OFFERS_CACHE.containsKey(villagerId)) {
                    // Puts back the villager's own offers from the snapshot, then drops the cache
                    // entry.
                    villager.m_6616_().clear();
                    villager.m_6616_().addAll((MerchantOffers) ORIGINAL_OFFERS_CACHE.get(villagerId).clone());
                    ORIGINAL_OFFERS_CACHE.remove(villagerId);
                }
            }
        }
    }

    // --- OTHER EVENTS ---
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        int carabinerCount = getTrinketCount(player, TrinketItem.TrinketType.CARABINER);
        if (carabinerCount <= 0) return;
        double multiplier = getDiminishingMultiplier(carabinerCount);
        float baseSpeed = event.getOriginalSpeed();
        // The normal gain is (1 + multiplier), so one copy doubles the speed. When m_20096_ is
        // false, or m_20069_ or m_6147_ is true, it is multiplied again by 2.5 × multiplier, which
        // makes one copy five times the base speed.
        float speed = baseSpeed * (float)(1.0D + multiplier);
        if (!player.m_20096_() || player.m_20069_() || player.m_6147_()) {
            speed *= (float)(2.50D * multiplier);
        }
        event.setNewSpeed(speed);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            int count = getTrinketCount(player, TrinketItem.TrinketType.HELMET);
            if (count > 0) {
                double mult = getDiminishingMultiplier(count);
                // Damage is scaled by 1 − 0.15 × multiplier, floored at 0.60. One helmet gives
                // 0.85, two give ≈ 0.761, and five (multiplier ≈ 2.686) reach the 0.60 floor.
                float damageMult = (float) Math.max(0.60, 1.0 - (0.15 * mult));
                event.setAmount(event.getAmount() * damageMult);
            }
        }
    }

    @SubscribeEvent
    public static void onMobTarget(LivingChangeTargetEvent event) {
        if (event.getNewTarget() instanceof Player player) {
            if (hasTrinket(player, TrinketItem.TrinketType.EMPLOYEE_ID)) {
                // Only piglins and endermen have their targeting of the holder cancelled. Other
                // mobs may still target the player.
                if (event.getEntity() instanceof AbstractPiglin ||
                        event.getEntity() instanceof EnderMan) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onXpDrop(LivingExperienceDropEvent event) {
        if (event.getAttackingPlayer() != null) {
            int count = getTrinketCount(event.getAttackingPlayer(), TrinketItem.TrinketType.TRINKET_GOLD_NUGGET);
            if (count > 0) {
                double mult = getDiminishingMultiplier(count);
                // Experience is scaled by (1 + multiplier) and truncated. With one nugget, 7
                // becomes 14. With two, 7 × 2.595 ≈ 18.16 becomes 18.
                event.setDroppedExperience((int) (event.getDroppedExperience() * (1.0 + mult)));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingFallDamage(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            // This handler also takes LivingHurtEvent, so for a matching source it and
            // onLivingHurt both scale the same amount and their factors multiply.
            if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
                int count = getTrinketCount(player, TrinketItem.TrinketType.MOON_ROCKS);
                if (count > 0) {
                    double mult = getDiminishingMultiplier(count);
                    // Damage is scaled by 1 − min(0.60, 0.15 × √multiplier). One rock gives 0.85
                    // and two give ≈ 0.811.
                    float damageMult = (float) (1.0 - Math.min(0.60, 0.15 * Math.sqrt(mult)));
                    event.setAmount(event.getAmount() * damageMult);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAnvilRepair(AnvilRepairEvent event) {
        if (hasTrinket(event.getEntity(), TrinketItem.TrinketType.TRINKET_GOLD_NUGGET)) {
            event.setBreakChance(0.0F);
            ItemStack output = event.getOutput();
            // The assert only runs when assertions are enabled. m_41782_ has already been checked
            // before m_41783_ is read.
            if (!output.m_41619_() && output.m_41782_()) {
                assert output.m_41783_() != null;
                output.m_41783_().m_128473_("RepairCost");
            }
        }
    }

    @Mod.EventBusSubscriber(modid = "wkartifacts")
    public static class ModEvents {
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // Records one frame per player on each server END tick, using event.side rather than
            // the level flag the outer tick handler checks.
            if (event.phase == TickEvent.Phase.END && event.side.isServer()) {
                PlayerTimeData.recordFrame(event.player);
            }
        }
    }
}
