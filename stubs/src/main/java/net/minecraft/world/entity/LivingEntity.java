// Stand-in for net.minecraft.world.entity.LivingEntity: health, effects, item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public abstract class LivingEntity extends Entity {
    public float f_20900_, f_20902_; // xxa, zza: strafe and forward input
    public boolean f_20899_; // jumping
    public int f_20913_; // swingTime
    public int droppedExperience; // dropped at death, after LivingExperienceDropEvent
    float health, lastHurt;
    final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    ItemStack useItem = ItemStack.f_41583_;
    int useTicks;
    InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = m_21233_(); }

    protected void m_8097_() {}
    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return !m_213877_() && health > 0; }
    public boolean m_6087_() { return !m_213877_(); }
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public RandomSource m_217043_() { return level.f_46441_; }
    public AttributeInstance m_21051_(Attribute a) { return attributes.computeIfAbsent(a, AttributeInstance::new); }
    public double m_21133_(Attribute a) { return m_21051_(a).m_22135_(); }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
    protected int m_213860_() { return 0; }

    public final boolean m_7292_(MobEffectInstance e) { // instant health heals now
        if (e.m_19544_() == MobEffects.f_19601_) m_5634_(4 << e.m_19564_());
        else effects.merge(e.m_19544_(), e, (o, n) -> n.m_19564_() > o.m_19564_() || n.m_19564_() == o.m_19564_() && n.m_19557_() > o.m_19557_() ? n : o);
        // Always true; Minecraft returns false if the effect can't apply or the old one stays.
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_ || m_21224_() || EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        boolean recent = f_19802_ > 10;
        if (recent && amount <= lastHurt) return false;
        LivingHurtEvent e = new LivingHurtEvent(this, source, recent ? amount - lastHurt : amount);
        // No armor or absorption reduces the amount here, unlike Minecraft.
        if (!EVENT_BUS.post(e) && e.getAmount() > 0) m_21153_(health - e.getAmount());
        if (!recent) f_19802_ = 20;
        lastHurt = amount;
        // Needs a player's killing blow; Minecraft also counts a player hit within 100 ticks.
        if (m_21224_() && source.m_7639_() instanceof Player p) {
            LivingExperienceDropEvent x = new LivingExperienceDropEvent(this, p, m_213860_());
            if (!EVENT_BUS.post(x)) droppedExperience = x.getDroppedExperience();
        }
        return true;
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Jump boost doesn't shorten the distance here, unlike Minecraft.
        int d = (int) Math.ceil((distance - 3) * multiplier);
        return d > 0 && m_6469_(source, d);
    }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack s) { hands[hand.ordinal()] = s; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public ItemStack m_21211_() { return useItem; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public boolean m_6147_() { return false; } // onClimbable: no ladders here
    public void m_5810_() { useItem = ItemStack.f_41583_; useTicks = 0; }

    public void m_6672_(InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        if (s.m_41619_() || m_6117_()) return;
        useItem = s;
        // Starts even at a duration of 0 or less; Forge's version returns then.
        useTicks = s.m_41720_().m_8105_(s);
        usedHand = hand;
    }

    public void m_21253_() { // releaseUsingItem
        if (m_6117_()) useItem.m_41720_().m_5551_(useItem, level, this, useTicks);
        m_5810_();
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        // Shrinks any stack; Minecraft acts only on edible ones.
        if (!(this instanceof Player p && p.m_150110_().f_35937_)) stack.m_41774_(1);
        return stack;
    }

    public void m_8119_() { // effects and the item in use count down
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        effects.values().removeIf(e -> !e.tick());
        ItemStack s = m_6117_() ? m_21120_(usedHand) : useItem;
        if (s.m_41720_() != useItem.m_41720_()) m_5810_();
        else if (m_6117_()) {
            (useItem = s).m_41720_().m_5929_(level, this, s, useTicks);
            // Finishes even items used on release; Minecraft skips those.
            if (--useTicks == 0 && !level.f_46443_) {
                ItemStack r = s.m_41720_().m_5922_(s, level, this);
                if (r != s) m_21008_(usedHand, r);
                m_5810_();
            }
        }
        // Dying entities stop moving; Minecraft calls aiStep until removal.
        if (!m_21224_()) aiStep();
    }

    public void aiStep() { // input, gravity (ForgeMod.ENTITY_GRAVITY), move, friction
        Vec3 v = motion;
        // No 10-tick jump delay or sprint boost here, unlike Minecraft.
        if (f_20899_ && onGround) v = new Vec3(v.f_82479_, m_21023_(MobEffects.f_19603_) ? 0.52 + 0.1 * m_21124_(MobEffects.f_19603_).m_19564_() : 0.42, v.f_82481_);
        double g = m_21133_(ForgeMod.ENTITY_GRAVITY.get()), yaw = m_146908_() * Math.PI / 180, sin = Math.sin(yaw), cos = Math.cos(yaw);
        if (v.f_82480_ <= 0 && m_21023_(MobEffects.f_19591_)) { g = Math.min(g, 0.01); f_19789_ = 0; }
        float fr = onGround ? 0.546F : 0.91F;
        Vec3 in = new Vec3(f_20900_, 0, f_20902_);
        in = (in.m_82556_() > 1 ? in.m_82541_() : in).m_82490_(onGround ? m_21133_(Attributes.f_22279_) * 1.3268 : 0.02);
        move(motion = v.m_82520_(in.f_82479_ * cos - in.f_82481_ * sin, 0, in.f_82481_ * cos + in.f_82479_ * sin));
        motion = new Vec3(motion.f_82479_ * fr, (m_20068_() ? motion.f_82480_ : motion.f_82480_ - g) * 0.98, motion.f_82481_ * fr);
    }
}
