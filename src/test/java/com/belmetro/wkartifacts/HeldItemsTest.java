/*
 * Runs each held item's server-side behaviour under a dedicated-server load, using a level that
 * records sounds, particles and entities. mob sets a mob's health, and hold(n) uses the item,
 * ticks n times and releases, so charge-based items see exactly n ticks of use. at compares
 * vectors within 1e-4, lastSound reads the newest recorded sound, and meat counts dropped meat.
 * walk records 40 end-of-tick z positions, which the timepiece tests index back into to find where
 * rewinding should land.
 */
package com.belmetro.wkartifacts;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belmetro.wkartifacts.item.GloveItem;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.RegistryObject;

// J3 translocator, J6 timepiece, J7 glove, J9 rapier, J10 cleaver, J11 meat: held, used, released, swung and eaten
class HeldItemsTest {

    /**
     * Instance fields, so under JUnit's default per-method lifecycle each test gets its own level
     * and player.
     */
    final ServerLevel level = ModHost.level();
    final ServerPlayer player = ModHost.player(level);

    @BeforeAll
    static void load() { ModHost.load(Dist.DEDICATED_SERVER); }

    Monster mob(double x, double z, float health) {
        Monster m = ModHost.mob(level, x, 1, z);
        m.m_21051_(Attributes.f_22276_).m_22100_(health);
        m.m_21153_(health);
        return m;
    }

    void hold(int ticks) { player.useItem(MAIN_HAND); ModHost.tick(level, ticks); player.m_21253_(); }
    void at(Vec3 v, double x, double y, double z) { assertArrayEquals(new double[]{x, y, z}, new double[]{v.f_82479_, v.f_82480_, v.f_82481_}, 1e-4); }
    SoundEvent lastSound() { return level.sounds.get(level.sounds.size() - 1).sound(); }
    boolean played(RegistryObject<SoundEvent> s) { return level.sounds.stream().anyMatch(p -> p.sound() == s.get()); }
    /**
     * Counts meat lying in the level as item entities; meat inside an inventory is not counted.
     */
    long meat() { return level.entities.stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(WKArtifacts.MEAT.get())).count(); }

    @Test
    void translocatorGoesOntoAMobOrToTheWallThenCoolsDown() {
        // A stone wall 8 blocks ahead in z, spanning x -3 to 3 and y 1 to 4.
        ModHost.fill(level, Blocks.f_50069_, -3, 1, 8, 3, 4, 8);
        ItemStack stack = ModHost.hold(player, WKArtifacts.TRANSLOCATOR);
        Monster mob = mob(0.5, 4.5, 100);
        // With a mob in the aim, ten ticks of use take 30 of its 100 health and move the player
        // onto it, and this leaves no cooldown on the item.
        hold(10);
        assertEquals(70, mob.m_21223_());
        assertEquals(mob.m_20182_(), player.m_20182_());
        assertFalse(player.m_36335_().m_41519_(stack.m_41720_()));

        mob.m_146870_();
        hold(10);
        at(player.m_20182_(), 0.5, 2.62, 7.7); // beside the wall, not half in it
        assertEquals(WKArtifacts.TRANSLOCATOR_USE.get(), lastSound());
        // Right after a wall jump, use returns PASS and starts nothing; the cooldown lasts exactly
        // 400 ticks, still on after 399 and off after one more.
        assertEquals(InteractionResult.PASS, player.useItem(MAIN_HAND));
        assertFalse(player.m_6117_());
        ModHost.tick(level, 399);
        assertTrue(player.m_36335_().m_41519_(stack.m_41720_()));
        ModHost.tick(level, 1);
        assertFalse(player.m_36335_().m_41519_(stack.m_41720_()));

        Vec3 at = player.m_20182_();
        hold(9);
        assertEquals(WKArtifacts.TRANSLOCATOR_EMPTY.get(), lastSound());
        assertEquals(at, player.m_20182_());
        ModHost.fill(level, Blocks.f_50069_, 0, 5, 7, 0, 5, 7);
        // Looking straight up at a block at y 5 ends the jump with the player's position at 5 -
        // 1.8 = 3.2.
        ModHost.look(player, 0, -90);
        hold(10);
        at(player.m_20182_(), 0.5, 5 - 1.8, 7.7); // under the ceiling, not in it
    }

    @Test
    void translocatorAimFindsMobsOnceAndNothingBeyondTwentyBlocks() {
        ModHost.hold(player, WKArtifacts.TRANSLOCATOR);
        Monster mob = mob(0.5, 4.5, 100);
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 3);
        // Over three ticks aimed at the mob, the ready sound plays once and 24 dust particles are
        // added per tick, 3 * 24 = 72 in all.
        assertEquals(1, level.sounds.stream().filter(s -> s.sound() == WKArtifacts.TRANSLOCATOR_FRAG_READY.get()).count());
        assertEquals(3 * 24, level.particles.stream().filter(p -> p.type() instanceof DustParticleOptions).count());
        player.m_21253_();

        mob.m_146870_();
        level.particles.clear();
        // The wall at z 23 is beyond the 20-block reach, so aiming at it or at the sky finds no
        // target: each hold ends empty, the player stays at its start and no aim particles appear.
        ModHost.fill(level, Blocks.f_50069_, -3, 1, 23, 3, 4, 23); // a wall past 20 blocks
        for (float pitch : new float[]{-90, 0}) { // the sky, the far wall
            ModHost.look(player, 0, pitch);
            hold(12);
            assertEquals(WKArtifacts.TRANSLOCATOR_EMPTY.get(), lastSound());
            at(player.m_20182_(), 0.5, 1, 0.5);
        }
        assertTrue(level.particles.isEmpty());
    }

    double[] walk() { // 36 ticks forward (+z), 4 standing: where the player was at the end of each tick
        double[] z = new double[40];
        for (int i = 0; i < 40; i++) {
            player.f_20902_ = i < 36 ? 1 : 0;
            ModHost.tick(level, 1);
            z[i] = player.m_20189_();
        }
        return z;
    }

    @Test
    void timepiecePullsThePlayerBackAlongTheWalkedPath() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.TIMEPIECE);
        double[] path = walk();
        // path[40 - 22] is path[18]: index 39 is the last tick before use, so 21 ticks back is
        // index 18; before is read one tick early to measure the final step.
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 19);
        double before = player.m_20189_();
        ModHost.tick(level, 1);
        // Twenty ticks of use raise the stack's m_41773_ value from 0 to 20, one per tick.
        assertEquals(20, stack.m_41773_());
        assertEquals(path[40 - 22], player.m_20189_(), 1e-3); // the position 21 ticks before the use
        assertTrue(player.m_20189_() < path[39] - 2);
        player.m_21253_();
        // On release the player keeps 1.25 times the last tick's step as velocity along z.
        at(player.m_20184_(), 0, 0, 1.25 * (player.m_20189_() - before));

        stack.m_41721_(590);
        assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND));
        assertFalse(player.m_6117_());
        // At 590 use fails; the value then holds until the level time reaches a multiple of 400,
        // and this ticks to one short of that boundary so the next tick can show the drop of 20.
        ModHost.tick(level, (int) (400 - level.m_46467_() % 400) - 1);
        assertEquals(590, stack.m_41773_());
        ModHost.tick(level, 1);
        assertEquals(570, stack.m_41773_());
    }

    @Test
    void gloveFliesByInputDrainsLocksOutAndRecharges() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.GLOVE);
        player.m_6034_(0.5, 4, 0.5); // in the air
        // Turned on in the air at y 4, the glove holds that height for five ticks while the value
        // rises by one per tick and gravity becomes 0.016.
        player.useItem(MAIN_HAND);
        assertTrue(stack.m_41784_().m_128471_("Active"));
        ModHost.tick(level, 5);
        assertEquals(4, player.m_20186_(), 1e-9); // hovers
        assertEquals(5, stack.m_41773_());
        assertEquals(0.016, player.m_21133_(ForgeMod.ENTITY_GRAVITY.get()), 1e-9);
        player.m_20260_(true); // sneak down
        // Sneaking descends from y 4 to y 1 in four ticks.
        ModHost.tick(level, 4);
        assertEquals(1, player.m_20186_(), 1e-9);
        player.m_20260_(false);
        player.f_20899_ = true; // jump up
        ModHost.tick(level, 10);
        assertTrue(player.m_20186_() > 3.5);
        player.f_20899_ = false;
        double top = player.m_20186_();
        ModHost.tick(level, 5);
        assertEquals(top, player.m_20186_(), 1e-9); // jump let go: it hovers

        stack.m_41721_(399); // one charge left
        // Two ticks spend the last charge: the glove locks out, turns off and gravity goes back to
        // 0.08.
        ModHost.tick(level, 2);
        assertTrue(stack.m_41784_().m_128471_("LockedOut"));
        assertFalse(stack.m_41784_().m_128471_("Active"));
        assertEquals(0.08, player.m_21133_(ForgeMod.ENTITY_GRAVITY.get()), 1e-9);
        while (GloveItem.getCharge(stack) < 190) ModHost.tick(level, 1);
        assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND));
        ModHost.tick(level, 19);
        assertEquals(190, GloveItem.getCharge(stack));
        ModHost.tick(level, 1);
        assertEquals(200, GloveItem.getCharge(stack));
        assertFalse(stack.m_41784_().m_128471_("LockedOut"));
    }

    @Test
    void rapierJabsLungesTiresAndPogos() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.RAPIER);
        // The side mob stands 2 blocks off in x and the one ahead 3 blocks along z; attacking the
        // side mob also jabs the one on the look line for 1.5.
        Monster side = mob(2.5, 0.5, 20), ahead = mob(0.5, 3.5, 20);
        ModHost.tick(level, 20);
        player.attack(side); // the jab hurts the one on the look line
        assertEquals(18.5, ahead.m_21223_(), 1e-6);
        assertTrue(side.m_21223_() < 20);

        float sideHealth = side.m_21223_();
        Vec3 m = player.m_20184_();
        // A 20-tick hold lunges: z velocity grows by 1.4, the mob ahead drops from 18.5 to 13, the
        // side mob is untouched and Exhaustion becomes 1.
        hold(20);
        at(player.m_20184_(), m.f_82479_, m.f_82480_, m.f_82481_ + 1.4);
        assertEquals(13, ahead.m_21223_(), 1e-6);
        assertEquals(sideHealth, side.m_21223_());
        assertEquals(1, stack.m_41783_().m_128451_("Exhaustion"));

        ModHost.look(player, 0, 80); // steeply down at the floor
        hold(5);
        // Aimed steeply at the floor, a 5-tick hold pogos instead, setting vertical velocity to
        // 1.2.
        assertEquals(1.2, player.m_20184_().f_82480_, 1e-9);
        assertEquals(WKArtifacts.RAPIER_POGO.get(), lastSound());

        ModHost.look(player, 0, 0);
        // Three more holds bring Exhaustion to 4; at 4 a hold leaves velocity and Exhaustion
        // unchanged.
        for (int i = 0; i < 3; i++) hold(5);
        assertEquals(4, stack.m_41783_().m_128451_("Exhaustion"));
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 5);
        m = player.m_20184_();
        player.m_21253_();
        at(player.m_20184_(), m.f_82479_, m.f_82480_, m.f_82481_); // too tired to dash
        assertEquals(4, stack.m_41783_().m_128451_("Exhaustion"));
    }

    @Test
    void cleaverHitsBoostTheAttackerAndDropMeat() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.CLEAVER);
        Monster mob = mob(0.5, 2, 1000);
        long seed = 3831662765844904176L; // its first float, 0.1497, lies between the 10% and 20% chances
        ModHost.tick(level, 20);
        // Reseeding before each attack repeats the same roll, so the only difference between the
        // first and second hit is the critical.
        level.f_46441_.m_188584_(seed);
        player.attack(mob);
        assertTrue(mob.m_21223_() < 1000);
        assertTrue(player.m_21023_(MobEffects.f_19596_) && player.m_21023_(MobEffects.f_19603_));
        assertEquals(0, meat());

        ModHost.tick(level, 20);
        player.f_20899_ = true; // jump, and hit while falling: a critical hit
        while (player.m_20184_().f_82480_ >= 0 || player.f_19789_ == 0) ModHost.tick(level, 1);
        player.f_20899_ = false;
        // The same roll that dropped no meat on a normal hit drops one on a critical, so crits use
        // the higher chance.
        level.f_46441_.m_188584_(seed);
        player.attack(mob);
        assertEquals(1, meat());

        mob.m_21153_(1);
        ModHost.tick(level, 20);
        // At 1 health this hit kills, and one more meat appears without any reseed.
        player.attack(mob);
        assertTrue(mob.m_21224_());
        assertEquals(2, meat());
        // After three hits the cleaver's m_41773_ value is still 0.
        assertEquals(0, stack.m_41773_());
    }

    @Test
    void meatIsEatenWhenFullForSpeedJumpAndHealth() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.MEAT);
        player.m_21153_(10);
        assertFalse(player.m_36324_().m_38721_()); // not hungry
        player.useItem(MAIN_HAND);
        // Eaten with full hunger, the meat is consumed after 16 ticks and heals from 10 to 14,
        // along with the two effects.
        ModHost.tick(level, 16);
        assertTrue(stack.m_41619_());
        assertEquals(14, player.m_21223_());
        assertEquals(2, player.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(1, player.m_21124_(MobEffects.f_19603_).m_19564_());
        assertEquals(600, player.m_21124_(MobEffects.f_19596_).m_19557_());
        assertEquals(600, player.m_21124_(MobEffects.f_19603_).m_19557_());
    }

    @Test
    void timepieceTiresOnQuickReuseAndStopsAtTheHistoryEndOrNearEmpty() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.TIMEPIECE);
        double[] path = walk();
        player.useItem(MAIN_HAND);
        player.m_21253_();
        player.useItem(MAIN_HAND); // again within 2 s: shorter steps
        ModHost.tick(level, 10);
        // path[40 - 12] is path[28], where a fresh use would be after ten ticks; a use made again
        // right after releasing stays more than 0.03 short of it.
        assertTrue(player.m_20189_() > path[40 - 12] + 0.03); // short of where a fresh use would be
        ModHost.tick(level, 30);
        // Use ends by itself once the walk's 40 recorded positions are used up.
        assertFalse(player.m_6117_()); // the 40 recorded ticks ran out
        assertEquals(39, stack.m_41773_());

        stack.m_41721_(585);
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 20);
        // Starting at 585, use stops by itself within the 20 ticks.
        assertFalse(player.m_6117_());
        assertEquals(599, stack.m_41773_());
    }

    @Test
    void gloveTurnsOffWhenNotHeldAndLocksOutWhenTurnedOffLow() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.GLOVE);
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 1);
        player.m_150109_().f_35977_ = 1; // another hotbar slot
        // Switching the selected slot away turns the glove off on the next tick, without a
        // lockout, and restores gravity.
        ModHost.tick(level, 1);
        assertFalse(stack.m_41784_().m_128471_("Active"));
        assertFalse(stack.m_41784_().m_128471_("LockedOut"));
        assertEquals(0.08, player.m_21133_(ForgeMod.ENTITY_GRAVITY.get()), 1e-9);

        player.m_150109_().f_35977_ = 0;
        stack.m_41721_(250); // 150 charge
        player.useItem(MAIN_HAND); // on
        player.useItem(MAIN_HAND); // off
        // Turning it off by hand at 150 charge locks out, unlike being switched off by changing
        // slots.
        assertTrue(stack.m_41784_().m_128471_("LockedOut"));

        ModHost.hold(player, WKArtifacts.GLOVE);
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 1);
        // Emptying its slot while on also restores gravity on the next tick.
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_); // put away in a chest while on
        ModHost.tick(level, 1);
        assertEquals(0.08, player.m_21133_(ForgeMod.ENTITY_GRAVITY.get()), 1e-9);
    }

    @Test
    void rapierIgnoresShortHoldsReboundsOffWallsAndRecoversAfterThreeSeconds() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.RAPIER);
        // A wall at z 2, right in front of the player, for the rebound.
        ModHost.fill(level, Blocks.f_50069_, -3, 1, 2, 3, 4, 2);
        // A 4-tick hold is too short: it plays no charge sound and adds no Exhaustion.
        hold(4);
        assertFalse(played(WKArtifacts.RAPIER_CHARGE));
        assertEquals(0, stack.m_41783_().m_128451_("Exhaustion"));
        hold(20);
        assertTrue(player.m_20184_().f_82481_ < -1); // thrown back off the wall
        // Exhaustion stays 1 for 60 ticks after the lunge and returns to 0 on the 61st, just over
        // three seconds.
        ModHost.tick(level, 60);
        assertEquals(1, stack.m_41783_().m_128451_("Exhaustion"));
        ModHost.tick(level, 1);
        assertEquals(0, stack.m_41783_().m_128451_("Exhaustion"));
    }
}
