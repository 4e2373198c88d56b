// Stand-in for net.minecraft.world.entity.player.Player: the user's actions.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.*;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

/**
 * Unlike Minecraft, an invulnerable player here cannot eat when not hungry.
 */
public abstract class Player extends LivingEntity {
    final Inventory inventory = new Inventory(this);
    final Abilities abilities = new Abilities();
    final FoodData foodData = new FoodData();
    final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu f_36096_; // containerMenu
    public final List<Component> messages = new ArrayList<>(); // chat and action-bar messages shown
    int attackTicks;

    protected Player(Level level) { super(EntityType.f_20532_, level); m_21051_(Attributes.f_22279_).m_22100_(0.1); m_21051_(Attributes.f_22281_).m_22100_(1); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_36341_() { return m_6047_(); }
    public boolean m_36391_(boolean alwaysEat) { return alwaysEat || foodData.m_38721_(); }
    /**
     * The actionBar flag is ignored and messages are only collected here, where Minecraft's server
     * player sends them to the client.
     */
    public void m_5661_(Component msg, boolean actionBar) { messages.add(msg); }
    public abstract boolean m_5833_();
    public float m_20192_() { return m_6047_() ? 1.27F : 1.62F; } // getEyeHeight, lower when crouching
    public float m_36403_(float pt) { return (float) Math.min(1, (attackTicks + pt) * m_21133_(Attributes.f_22283_) / 20); }
    public ItemStack m_21120_(InteractionHand hand) { return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : 36); }
    public void m_21008_(InteractionHand hand, ItemStack s) { inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : 36, s); }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) foodData.m_38707_(food.m_38744_(), food.m_38745_());
        return super.m_5584_(level, stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        e.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(e);
        return e;
    }

    public void m_8119_() {
        EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        attackTicks++;
        cooldowns.tick();
        EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public void aiStep() {
        inventory.m_36068_();
        super.aiStep();
        for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(1, 0.5, 1), e -> true)) e.m_6123_(this);
    }

    public InteractionResult useItem(InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        if (s.m_41619_() || cooldowns.m_41519_(s.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = s.m_41720_().m_7203_(m_9236_(), this, hand);
        ItemStack out = r.m_19095_();
        if (out != s || out.m_41619_()) m_21008_(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
        return r.m_19089_();
    }

    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        if (s.m_41619_() || cooldowns.m_41519_(s.m_41720_())) return InteractionResult.PASS;
        Vec3 at = Vec3.m_82512_(pos).m_82549_(Vec3.m_82528_(face.m_122436_()).m_82490_(0.5));
        return s.m_41720_().m_6225_(new UseOnContext(this, hand, new BlockHitResult(at, face, pos, false)));
    }

    public void attack(Entity target) {
        ItemStack s = m_21205_();
        if (!s.m_41619_() && s.m_41720_().onLeftClickEntity(s, this, target) || !target.m_6097_()) return;
        float str = m_36403_(0.5F), dmg = (float) (m_21133_(Attributes.f_22281_) + (s.m_41720_() instanceof SwordItem w ? w.m_43299_() : 0)) * (0.2F + str * str * 0.8F);
        attackTicks = 0;
        boolean crit = str > 0.9F && f_19789_ > 0 && !m_20096_() && !m_20069_() && target instanceof LivingEntity;
        // Handlers cannot change this crit because the event is never read back, unlike Forge;
        // there is also no sweep, knockback or enchantment damage.
        EVENT_BUS.post(new CriticalHitEvent(this, target, crit ? 1.5F : 1, crit));
        if (target.m_6469_(m_269291_().m_269075_(this), crit ? dmg * 1.5F : dmg) && !m_9236_().f_46443_ && target instanceof LivingEntity le && !s.m_41619_())
            s.m_41720_().m_7579_(s, le, this);
    }

    public void respawn() {
        m_21153_(m_21233_());
        EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this, false));
    }

    public float breakSpeed(BlockState state, BlockPos pos) {
        // Base speed is 1 rather than, as in Minecraft, the held tool's destroy speed for the
        // block with Efficiency and Haste applied.
        PlayerEvent.BreakSpeed e = new PlayerEvent.BreakSpeed(this, state, (m_20069_() ? 0.2F : 1) * (m_20096_() ? 1 : 0.2F), pos);
        return EVENT_BUS.post(e) ? -1 : e.getNewSpeed();
    }

    public void openMenu(AbstractContainerMenu menu) { EVENT_BUS.post(new PlayerContainerEvent.Open(this, f_36096_ = menu)); }

    public void closeContainer() {
        if (f_36096_ == null) return;
        f_36096_.m_6877_(this);
        EVENT_BUS.post(new PlayerContainerEvent.Close(this, f_36096_));
        f_36096_ = null;
    }

    public void rightClickEmpty(InteractionHand hand) { EVENT_BUS.post(new PlayerInteractEvent.RightClickEmpty(this, hand)); }

    public boolean rightClickBlock(InteractionHand hand, BlockPos pos, BlockHitResult hit) {
        return EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos, hit));
    }
}
