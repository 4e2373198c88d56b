/*
 * Rewinds a player along positions recorded by PlayerTimeData for as long as use is held. The two
 * static maps are keyed by player UUID and shared by three stages: starting use resets the cursor,
 * each server use tick advances it and moves the player toward the frame, and releasing turns the
 * last step into velocity and clears both entries. Each tick costs one point of damage. While
 * carried, the item recovers damage on the server, and on the client its glint is recoloured as
 * damage grows.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.artifact.PlayerTimeData;
import com.belmetro.wkartifacts.client.ClientSoundHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.tunamods.customglint.common.CustomGlint;

import org.jetbrains.annotations.NotNull;

public class TimepieceItem extends Item
{

    /**
     * Holds the step vector from the latest use tick so release can convert it into velocity. It
     * is written on every server tick and removed on release.
     */
    private static final Map<UUID, Vec3> LAST_REWIND_VECTOR = new HashMap<>();
    /**
     * Fractional index into the history list. It is reset to 0 on each server-side start. With a
     * start of 0 and a speed of 2 it stays a whole number, so floor and ceil agree and alpha is
     * always 0.
     */
    private static final Map<UUID, Float> REWIND_CURSOR = new HashMap<>();

    public TimepieceItem(Properties properties)
    {
        // 600 is the scale for the usage ratio in the glint tiers and for the "nearly empty"
        // checks.
        super(properties.m_41503_(600));
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack)
    {
        // A very long use time, so a hold normally ends by release or by the stop calls in the
        // tick method rather than by running out.
        return 72000;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced)
    {
        tooltipComponents.add(Component.m_237115_("item.wkartifacts.timepiece.desc"));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        if (slotChanged)
            return true;

        // Damage changes every tick while in use, so the re-equip animation plays only on a slot
        // change or a different item, not on every damage update.
        return oldStack.m_41720_() != newStack.m_41720_();
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player,
                                                               @NotNull InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);

        // Don't allow starting when (nearly) empty
        if (stack.m_41773_() >= stack.m_41776_() - 10)
        {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.TIMEPIECE_EMPTY.get(),
                            SoundSource.PLAYERS, 0.7F, 1.0F);

            // The action-bar message is sent only from the server, so it appears once rather than
            // once per side.
            if (!level.f_46443_)
                player.m_5661_(Component.m_237113_("§cIt doesn't seem to do anything.."), true);

            return InteractionResultHolder.m_19100_(stack);
        }

        player.m_6672_(hand);

        if (level.f_46443_)
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientSoundHandler.playTimepieceLoop(player, this));
        }
        else
        {
            // Every activation raises exhaustion, and exhaustion shrinks the per-tick step in the
            // tick method, so quick repeated use rewinds less each time.
            PlayerTimeData.addExhaustion(player);
            REWIND_CURSOR.put(player.m_20148_(), 0f);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.TIMEPIECE_TOGGLE.get(),
                            SoundSource.PLAYERS, 0.5F, 1.0F);
        }

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(@NotNull Level level, @NotNull LivingEntity entity, @NotNull ItemStack stack, int count)
    {
        if (!(entity instanceof ServerPlayer player))
            return;

        // Stops one point short of the maximum, so a tick never takes damage all the way up to
        // 600; at 599 use simply ends.
        if (stack.m_41773_() >= stack.m_41776_() - 1)
        {
            player.m_21253_();
            return;
        }

        stack.m_41721_(stack.m_41773_() + 1);
        player.m_5634_(0.05F);

        List<PlayerTimeData.Frame> history = PlayerTimeData.getHistory(player);
        // With no recorded frames there is nothing to move toward, so use ends.
        if (history == null || history.isEmpty())
        {
            player.m_21253_();
            return;
        }

        UUID uuid = player.m_20148_();
        float cursor = REWIND_CURSOR.getOrDefault(uuid, 0f);

        float rewindSpeed = 2f;
        cursor += rewindSpeed;

        int indexA = (int) Math.floor(cursor);
        int indexB = (int) Math.ceil(cursor);

        // indexA is never larger than indexB, so checking indexB is enough to keep both reads in
        // range; once the cursor passes the last frame, the rewind ends.
        if (indexB >= history.size())
        {
            player.m_21253_();
            return;
        }

        PlayerTimeData.Frame frameA = history.get(indexA);
        PlayerTimeData.Frame frameB = history.get(indexB);

        double alpha = cursor - Math.floor(cursor);

        Vec3 targetPos = new Vec3(
                Mth.m_14139_(alpha, frameA.pos().f_82479_, frameB.pos().f_82479_),
                Mth.m_14139_(alpha, frameA.pos().f_82480_, frameB.pos().f_82480_),
                Mth.m_14139_(alpha, frameA.pos().f_82481_, frameB.pos().f_82481_)
        );

        // Higher exhaustion shortens each step towards the recorded position
        int exhaustion = PlayerTimeData.getExhaustion(player);
        // Example: exhaustion 0 gives 1.0, 2 gives 0.7, and 5 gives 0.25, which is raised to the
        // 0.35 floor, so any exhaustion of 5 or more moves the player about a third of the way
        // each tick.
        double distanceMultiplier = Math.max(0.35, 1.0 - (exhaustion * 0.15));

        Vec3 currentPos = player.m_20182_();
        // The player moves only a fraction of the gap, so with a multiplier below 1 they ease
        // toward the frame instead of snapping to it. For example, a target 4 blocks away with a
        // multiplier of 0.7 gives a 2.8-block step.
        Vec3 stepVector = targetPos.m_82546_(currentPos).m_82490_(distanceMultiplier);
        Vec3 finalPos = currentPos.m_82549_(stepVector);

        player.m_6021_(finalPos.f_82479_, finalPos.f_82480_, finalPos.f_82481_);

        // Stored before the cursor is saved so that release always sees the step matching the last
        // position applied.
        LAST_REWIND_VECTOR.put(uuid, stepVector);

        REWIND_CURSOR.put(uuid, cursor);

        float interpolatedYRot = Mth.m_14189_((float) alpha,
                                              frameA.yRot(), frameB.yRot());
        float interpolatedXRot = Mth.m_14189_((float) alpha,
                                              frameA.xRot(), frameB.xRot());

        player.m_146922_(interpolatedYRot);
        player.m_146926_(interpolatedXRot);
        // Cleared after each teleport so the repeated repositioning does not build up fall
        // distance.
        player.f_19789_ = 0f;
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, Level level, LivingEntity entity, int timeLeft)
    {
        level.m_6263_(entity instanceof Player p ? p : null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        WKArtifacts.TIMEPIECE_TOGGLE_OFF.get(), SoundSource.PLAYERS, 0.5F, 1.0F);

        if (entity instanceof ServerPlayer player)
        {
            UUID uuid = player.m_20148_();

            Vec3 rewindVector = LAST_REWIND_VECTOR.getOrDefault(uuid, Vec3.f_82478_);

            // Carry the last rewind step over as momentum
            if (!rewindVector.equals(Vec3.f_82478_))
            {
                player.m_20256_(rewindVector.m_82490_(1.25));
                player.f_19864_ = true;
            }

            // Both entries are removed so the next activation starts with no leftover step or
            // cursor.
            LAST_REWIND_VECTOR.remove(uuid);
            REWIND_CURSOR.remove(uuid);
        }
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slot, boolean isSelected)
    {
        // The server restores 20 damage only on game ticks that are multiples of 400, never going
        // below 0; for example, 100 becomes 80. Glint work runs on the client only.
        if (level.f_46443_)
            updateDurabilityGlint(stack);
        else if (stack.m_41773_() > 0 && level.m_46467_() % 400 == 0)
            stack.m_41721_(Math.max(0, stack.m_41773_() - 20));

        super.m_6883_(stack, level, entity, slot, isSelected);
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack)
    {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book)
    {
        // This and the neighbouring overrides keep the item from being enchanted by books or at a
        // table.
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment)
    {
        return false;
    }

    /**
     * Buckets the usage ratio into tiers 0 to 15 and caches the tier in the stack tag. The glint
     * is rewritten only when the tier changes or no glint exists yet. For example, 300 damage out
     * of 600 gives 0.5, which is tier 8.
     */
    public static void updateDurabilityGlint(ItemStack stack)
    {
        float usageRatio = (float) stack.m_41773_() / stack.m_41776_();
        // The clamp is needed because a ratio of exactly 1.0 would give 16.
        int tier = Mth.m_14045_((int) (usageRatio * 16), 0, 15);
        int currentTier = stack.m_41784_().m_128451_("GlintTier");

        if (CustomGlint.has(stack) && currentTier == tier)
            return;

        stack.m_41784_().m_128405_("GlintTier", tier);

        int primaryColor;
        int secondaryColor;

        // Four bands of four tiers each, with t running from 0 to 1 inside a band; for example,
        // tier 5 gives t = 1/3 between the two colour pairs of the second band.
        if (tier < 4)
        {
            float t = tier / 3.0f;
            primaryColor   = lerpColor(0xFF87E0C8, 0xFF66D8B8, t);
            secondaryColor = lerpColor(0xFFCDFFF1, 0xFF87E0C8, t);
        }
        else if (tier < 8)
        {
            float t = (tier - 4) / 3.0f;
            primaryColor   = lerpColor(0xFF66D8B8, 0xFFFFC23D, t);
            secondaryColor = lerpColor(0xFF87E0C8, 0xFFFFE885, t);
        }
        else if (tier < 12)
        {
            float t = (tier - 8) / 3.0f;
            primaryColor   = lerpColor(0xFFFFC23D, 0xFFFF8A3D, t);
            secondaryColor = lerpColor(0xFFFFE885, 0xFFFF3C3C, t);
        }
        else
        {
            float t = (tier - 12) / 3.0f;
            primaryColor   = lerpColor(0xFFFF8A3D, 0xFFFF0000, t);
            secondaryColor = lerpColor(0xFFFF3C3C, 0xFF7A0000, t);
        }

        int[] colors = new int[]{primaryColor, secondaryColor};

        CustomGlint.write(stack, new CustomGlint.Layer[]{
                            new CustomGlint.Layer(CustomGlint.AURORA, colors, 1.2f, true, 1f, false)
                    });

        CustomGlint.setGlowColors(stack, colors);
    }

    /**
     * Splits both ARGB colours into four 8-bit channels, blends each channel separately and packs
     * them back. Blending the channels separately avoids carries that would occur if the packed
     * integers were blended directly.
     */
    private static int lerpColor(int colorA, int colorB, float delta)
    {
        int aA = (colorA >> 24) & 0xFF, rA = (colorA >> 16) & 0xFF,
                gA = (colorA >> 8) & 0xFF, bA = colorA & 0xFF;
        int aB = (colorB >> 24) & 0xFF, rB = (colorB >> 16) & 0xFF,
                gB = (colorB >> 8) & 0xFF, bB = colorB & 0xFF;

        // The cast truncates, so a blend of 0 and 255 at 0.5 gives 127, not 128.
        int a = (int) Mth.m_14179_(delta, aA, aB);
        int r = (int) Mth.m_14179_(delta, rA, rB);
        int g = (int) Mth.m_14179_(delta, gA, gB);
        int b = (int) Mth.m_14179_(delta, bA, bB);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
