/*
 * Builds one level and server player for each test, loads the mod for the client once, and checks
 * the rebar spear, thrown rebar and remote. Each test uses items, ticks the level, then reads
 * entity positions, motion, health, NBT tags and the sounds the level recorded. Helpers find
 * entities by class, add stone walls across the player's line along x, and throw a spear with a
 * chosen Heat tag. Client actions go through ModHost.client, which puts a local player where the
 * server player stands.
 */
package com.belmetro.wkartifacts;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.belmetro.wkartifacts.entity.*;
import com.belmetro.wkartifacts.item.RebarSpearItem;
import com.belmetro.wkartifacts.item.RemoteItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

// J4 spear, J5 rebar, J8 remote: thrown and placed entities moved and collided by the level
class ThrownTest {

    /**
     * Instance fields: JUnit creates a new instance for each test, so each test gets its own
     * floored level and its own player at (0.5, 1, 0.5).
     */
    final ServerLevel level = ModHost.level();
    final ServerPlayer player = ModHost.player(level);

    @BeforeAll
    static void load() { ModHost.load(Dist.CLIENT); }

    <T> List<T> all(Class<T> c) { return level.entities.stream().filter(c::isInstance).map(c::cast).toList(); }
    Monster mob(double x, double z) { return ModHost.mob(level, x, 1, z); }
    boolean played(Level l, SoundEvent s) { return l.sounds.stream().anyMatch(p -> p.sound() == s); }
    /**
     * Builds a column of stone one block thick at x, from y 1 to 4 and three blocks either side of
     * the player's z, so a spear thrown along x meets it.
     */
    void wall(int x) { int z = (int) player.m_20189_(); ModHost.fill(level, Blocks.f_50069_, x, 1, z - 3, x, 4, z + 3); }

    /**
     * Heat is written on the held stack before it is used. The new spear is taken as the last
     * SpearEntity in the level's list, which relies on that list keeping spawn order when several
     * spears are out.
     */
    SpearEntity throwSpear(int heat) {
        ModHost.hold(player, WKArtifacts.REBAR_SPEAR).m_41784_().m_128405_("Heat", heat);
        player.useItem(MAIN_HAND);
        return all(SpearEntity.class).get(all(SpearEntity.class).size() - 1);
    }

    @Test
    void spearHitsReturnsIsCaughtRecalledAndFliesBackOnRespawn() {
        // The extra floor strip toward -x gives the recoiling player ground to slide back on.
        ModHost.fill(level, Blocks.f_50069_, -64, 0, -2, 0, 0, 2); // room to slide back
        ModHost.look(player, -90, 0); // facing +x
        Monster mob = mob(6.5, 0.5);
        SpearEntity spear = throwSpear(0);
        // A throw from heat 0 leaves the thrown stack at 20, so each throw adds 20 heat.
        assertEquals(20, RebarSpearItem.getHeat(spear.m_7846_()));
        assertEquals(2.5, spear.m_20184_().f_82479_, 1e-3);
        assertTrue(player.m_20184_().f_82479_ < -1); // recoil
        // Throwing also writes 60 into WKA_NFTicks, the counter that noFallTicksProtectThePlayer
        // in TrinketsTest covers.
        assertEquals(60, player.getPersistentData().m_128451_("WKA_NFTicks"));
        assertTrue(player.m_21205_().m_41619_());
        ModHost.tick(level, 3);
        // Health 20 minus 17 leaves 3: 16 base damage plus the spear's heat of 20 divided by 20.
        assertEquals(20 - 17, mob.m_21223_(), 1e-4); // 16 + 20/20
        assertTrue(spear.isReturning());
        ModHost.tick(level, 10);
        assertTrue(spear.m_213877_());
        ItemStack caught = player.m_21205_();
        assertSame(WKArtifacts.REBAR_SPEAR.get(), caught.m_41720_());
        // The hit lowers heat from 20 to 15; after 20 more ticks it is 7, which is 8 less.
        assertEquals(20 - 5, RebarSpearItem.getHeat(caught)); // a hit takes 5
        ModHost.tick(level, 20); // cools by 8 a second
        assertEquals(15 - 8, RebarSpearItem.getHeat(caught));

        // The mob is removed first so the second spear meets only the wall five blocks ahead and
        // embeds in it.
        mob.m_146870_();
        wall((int) player.m_20185_() + 5);
        SpearEntity stuck = throwSpear(0);
        ModHost.tick(level, 5);
        assertTrue(stuck.isEmbedded() && !stuck.isReturning());
        // The main hand is still empty after the throw, so this right-click on the client sets the
        // embedded spear returning.
        ModHost.client(player).rightClickEmpty(MAIN_HAND);
        assertTrue(stuck.isReturning());
        ModHost.tick(level, 20);
        assertTrue(stuck.m_213877_());

        float health = player.m_21223_();
        // A throw at heat 30 costs the player 2 health, and the flag read by m_6060_ is expected
        // to be set.
        SpearEntity hot = throwSpear(30);
        assertEquals(health - 2, player.m_21223_(), 1e-4);
        assertTrue(player.m_6060_());
        player.respawn();
        // After respawn, the hot spear is found 60 blocks along x from the player, already
        // returning.
        assertEquals(player.m_20185_() + 60, hot.m_20185_(), 1e-6);
        assertTrue(hot.isReturning());
    }

    @Test
    void rebarDeals8AndIsPickedUpFromTheGround() {
        ItemStack stack = ModHost.hold(player, WKArtifacts.REBAR);
        // A stack of 2, so one rebar is left in hand after the throw.
        stack.m_41764_(2);
        ModHost.look(player, -90, 0);
        Monster mob = mob(6.5, 0.5);
        player.useItem(MAIN_HAND);
        assertEquals(1, stack.m_41613_());
        assertTrue(player.m_20184_().f_82479_ < -0.5); // recoil
        assertEquals(1, all(RebarEntity.class).size());
        assertTrue(played(level, WKArtifacts.REBAR_THROW.get()));
        ModHost.tick(level, 3);
        // 20 minus 8 leaves 12, and the rebar entity is gone once it has hit.
        assertEquals(12, mob.m_21223_(), 1e-4);
        assertTrue(all(RebarEntity.class).isEmpty());

        // Pitch 90 throws straight down. After 30 ticks on the ground the rebar entity is removed
        // and the item is back in the main hand.
        ModHost.look(player, 0, 90); // down at the ground
        player.useItem(MAIN_HAND);
        RebarEntity rebar = all(RebarEntity.class).get(0);
        ModHost.tick(level, 30);
        assertTrue(rebar.m_213877_());
        assertSame(WKArtifacts.REBAR.get(), player.m_21205_().m_41720_());
    }

    @Test
    void remoteNodeBoostsMobsAndPlayersAndRecharges() {
        ItemStack remote = ModHost.hold(player, WKArtifacts.REMOTE);
        // Yaw -90 faces +x and pitch 30 looks down at the floor ahead, where the node is placed.
        ModHost.look(player, -90, 30);
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 5);
        player.m_21253_();
        RemoteNodeEntity node = all(RemoteNodeEntity.class).get(0);
        // One placement leaves 3 charges; the 4 reached below is the cap.
        assertEquals(3, RemoteItem.getCharges(remote));
        // The eyes are 1.62 above the floor top at y 1, so the look meets the floor 1.62 / tan 30°
        // ≈ 2.806 blocks past x 0.5, at about 3.306.
        assertEquals(0.5 + 1.62 / Math.tan(Math.toRadians(30)), node.m_20185_(), 1e-3); // where the look meets the floor
        assertEquals(1, node.m_20186_(), 1e-6);

        Monster mob = mob(node.m_20185_() + 1.2, 1);
        mob.m_20334_(0, 0, 0.5); // walking along +z, away from the node mostly along +x
        level.tick(); // boosted to 1.5, then its own move and air drag
        assertEquals(0, mob.m_20184_().f_82479_, 1e-6);
        // The mob stands 1.2 blocks from the node along +x and moves along +z at 0.5. After one
        // tick its x motion is 0 and its z motion is 1.5 × 0.91 ≈ 1.365. So the boost sets its
        // speed to 1.5 along its own heading and does not push it away from the node.
        assertEquals(1.5 * 0.91, mob.m_20184_().f_82481_, 1e-6);
        ModHost.tick(level, 98);
        assertEquals(3, RemoteItem.getCharges(remote));
        level.tick();
        // 1 + 98 ticks after the release the count is still 3; on the 100th tick it reaches 4.
        assertEquals(4, RemoteItem.getCharges(remote));
        ModHost.tick(level, 449 - 100); // 150 of its 600 ticks were lost
        assertFalse(node.m_213877_());
        level.tick();
        // The node lasts 100 + 349 = 449 ticks and is removed on the 450th, which is 600 minus the
        // 150 lost.
        assertTrue(node.m_213877_());
        assertEquals(4, RemoteItem.getCharges(remote)); // no more than 4

        player.useItem(MAIN_HAND);
        player.m_21253_();
        RemoteNodeEntity next = all(RemoteNodeEntity.class).get(0);
        // The player is moved onto the new node. After one tick the node is gone and the player's
        // motion equals the look vector scaled by 1.5, to within 1e-6.
        player.m_6021_(next.m_20185_(), 1, 0.5);
        level.tick();
        assertTrue(next.m_213877_());
        Vec3 boost = player.m_20154_().m_82490_(1.5);
        assertEquals(0, player.m_20184_().m_82554_(boost), 1e-6);
    }

    @Test
    void keyRTogglesGlitchModeAndEachSalvoCostsTwoCharges() {
        ItemStack remote = ModHost.hold(player, WKArtifacts.REMOTE);
        LocalPlayer local = ModHost.client(player);
        Minecraft.m_91087_().key(GLFW.GLFW_KEY_R, 1, 0);
        // The R key pressed on the client sets GlitchMode on the server player's held stack.
        assertTrue(remote.m_41783_().m_128471_("GlitchMode"));
        // The middle mob is straight ahead of x 0.5 at z 10.5, and the outer two are 1.05 to
        // either side, about a tenth of a block per block over ten blocks.
        List<Monster> mobs = List.of(mob(-0.55, 10.5), mob(0.5, 10.5), mob(1.55, 10.5));
        player.useItem(MAIN_HAND); // facing +z, the outer rebars spread ±0.1 a block
        assertEquals(3, all(RemoteRebarEntity.class).size());
        // One salvo fires three rebars and takes charges from 4 to 2.
        assertEquals(2, RemoteItem.getCharges(remote));
        ModHost.tick(level, 6);
        // Each mob loses 8, the same damage a thrown rebar deals.
        for (Monster m : mobs) assertEquals(12, m.m_21223_(), 1e-4);
        assertTrue(all(RemoteRebarEntity.class).isEmpty());
        ModHost.tick(level, 15);
        player.useItem(MAIN_HAND);
        ModHost.tick(level, 15);
        // The second salvo used the last two charges, so a third use fails and spawns nothing.
        assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND));
        assertTrue(all(RemoteRebarEntity.class).isEmpty());
        Minecraft.m_91087_().key(GLFW.GLFW_KEY_R, 1, 0); // back to normal mode, still empty
        assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND));
        // Normal mode with 0 charges fails as well, and the flag read by m_6117_ stays false.
        assertFalse(player.m_6117_());
        // The client reads its own copy of the stack, so that copy is given 0 charges. The empty
        // sound is then recorded on the client's level.
        ModHost.hold(local, WKArtifacts.REMOTE).m_41784_().m_128405_("Charges", 0); // the client's copy
        local.useItem(MAIN_HAND);
        assertTrue(played(local.m_9236_(), WKArtifacts.REMOTE_EMPTY.get()));
    }

    @Test
    void spearReturnsPast70BlocksOrAfter200TicksStuckHitsFor10AndBouncesWhileReturning() {
        ModHost.look(player, 0, 0); // facing +z, open air past the floor
        SpearEntity far = throwSpear(0);
        // Ticks until the spear starts back, with a limit of 40 ticks.
        for (int i = 0; i < 40 && !far.isReturning(); i++) level.tick();
        double d = far.m_20182_().m_82554_(player.m_20182_());
        // At 2.5 blocks a tick, a distance between 70 and 73 shows the spear turned on the first
        // tick past 70.
        assertTrue(d > 70 && d < 73, "returned at " + d);
        Monster mob = mob(player.m_20185_(), player.m_20189_() + 4);
        ModHost.tick(level, 50);
        // The mob stands 4 blocks ahead on the way back. 20 minus 11 leaves 9: 10 on the return
        // plus the heat of 20 divided by 20.
        assertEquals(20 - 11, mob.m_21223_(), 1e-4); // 10 + 20/20 on the way back
        assertTrue(far.m_213877_());

        mob.m_146870_();
        ModHost.look(player, -90, 0);
        int x = (int) player.m_20185_();
        wall(x + 6);
        SpearEntity stuck = throwSpear(0);
        ModHost.tick(level, 190);
        // After 190 ticks the spear is still embedded and has not started back.
        assertTrue(stuck.isEmbedded() && !stuck.isReturning());
        // This wall stands between the embedded spear and the player.
        wall(x + 2); // in its way back
        // Clearing the sounds makes sure any ricochet heard below comes from the return trip.
        level.sounds.clear();
        ModHost.tick(level, 20);
        // By now more than 200 ticks have passed since the throw, so the spear is returning; the
        // ricochet shows it bounced off the new wall rather than stopping or being removed.
        assertTrue(stuck.isReturning() && !stuck.m_213877_() && !stuck.isEmbedded());
        assertTrue(played(level, WKArtifacts.REBAR_RICOCHET.get()));
    }

    @Test
    void returningSpearBouncesOffAOneBlockPillar() {
        ModHost.look(player, 90, 0); // facing -x
        wall(-10);
        SpearEntity spear = throwSpear(0);
        ModHost.tick(level, 10);
        ModHost.fill(level, Blocks.f_50069_, -5, 1, 0, -5, 4, 0); // a pillar between the embedded spear and its owner
        // Nothing was put in slot 1, so selecting it leaves the main hand empty for the recall.
        player.m_150109_().f_35977_ = 1; // an empty main hand recalls it
        ModHost.client(player).rightClickEmpty(MAIN_HAND);
        ModHost.tick(level, 20); // nudged into the pillar, its next move starts inside it
        assertTrue(played(level, WKArtifacts.REBAR_RICOCHET.get()));
        // x below -5 means the spear is still on the wall's side of the pillar and has not been
        // removed.
        assertTrue(spear.m_20185_() < -5 && !spear.m_213877_());
    }

    @Test
    void recallNeedsAnEmptyMainHandAndTakesOnlyOneEmbeddedSpear() {
        ModHost.look(player, -90, 0);
        wall(8);
        SpearEntity a = throwSpear(0), b = throwSpear(0);
        ModHost.tick(level, 10);
        assertTrue(a.isEmbedded() && b.isEmbedded());
        LocalPlayer local = ModHost.client(player);
        BlockPos pos = new BlockPos(8, 1, 0);
        // The hit is on the west face of the block at (8, 1, 0), the face that looks back toward
        // the player.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.WEST, pos, false);
        ModHost.hold(player, WKArtifacts.REBAR);
        local.rightClickBlock(MAIN_HAND, pos, hit);
        // Holding rebar, the right-click recalls neither spear.
        assertFalse(a.isReturning() || b.isReturning());
        player.m_150109_().f_35977_ = 1; // an empty hotbar slot
        local.rightClickBlock(MAIN_HAND, pos, hit);
        // Exclusive or: exactly one of the two embedded spears is recalled.
        assertTrue(a.isReturning() ^ b.isReturning());
    }
}
