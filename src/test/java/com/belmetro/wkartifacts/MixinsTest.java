/*
 * Loads the mod once for the client, then drives menus and one client tick to check three
 * behaviours. With the gold nugget held, the anvil costs less and drops the RepairCost tag. A
 * trade paid with the employee ID leaves the card with the player. A client player holding the
 * yearning photo has its momentum turned toward the pressed direction. Each test builds its own
 * level and player through ModHost, and ModHost.client replaces the shared client state reached
 * through Minecraft.m_91087_().
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belmetro.wkartifacts.event.TrinketEvents;
import com.belmetro.wkartifacts.item.TrinketItem.TrinketType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

// J19: the mod's mixins, woven in by Mixin under the host's agent, change the anvil, the trade slot and the local player's motion
class MixinsTest {

    @BeforeAll
    static void load() {
        ModHost.load(Dist.CLIENT);
    }

    // Puts the stack on the cursor and clicks it into the slot
    private static void put(AbstractContainerMenu menu, ServerPlayer player, int slot, ItemStack stack) {
        // The stack has to be on the cursor before the primary click, because the click is what
        // drops it into the slot.
        menu.m_142503_(stack);
        menu.clicked(slot, ClickAction.PRIMARY, player);
    }

    // Renames a timepiece that carries a repair cost of repairCost
    private static AnvilMenu rename(ServerPlayer player, int repairCost) {
        // Each call uses a fresh anvil, so nothing from one rename carries into the next.
        AnvilMenu anvil = new AnvilMenu(0, player.m_150109_());
        player.openMenu(anvil);
        ItemStack worked = new ItemStack(WKArtifacts.TIMEPIECE.get());
        // The tag is written only for a positive cost, so rename(player, 0) leaves the timepiece
        // with no RepairCost tag at all.
        if (repairCost > 0) worked.m_41784_().m_128405_("RepairCost", repairCost);
        put(anvil, player, 0, worked);
        // The name is set last, with the item already in input slot 0.
        anvil.m_39020_("Old Clock");
        return anvil;
    }

    @Test
    void goldNuggetCutsTheAnvilCostByAQuarterAndClearsRepairCost() {
        ServerPlayer player = ModHost.player(ModHost.level());
        AnvilMenu plain = rename(player, 7);
        // Without the nugget, the result in slot 2 keeps its RepairCost tag; the nugget case below
        // is compared against this baseline.
        assertTrue(plain.m_38853_(2).m_7993_().m_41783_().m_128441_("RepairCost"));

        ModHost.hold(player, WKArtifacts.TRINKET_GOLD_NUGGET);
        AnvilMenu lucky = rename(player, 7);
        // Integer division: a plain cost of 8 is expected to become 6, and a plain cost of 3 to
        // become 2.
        assertEquals(plain.m_39028_() * 3 / 4, lucky.m_39028_());
        assertFalse(lucky.m_38853_(2).m_7993_().m_41783_().m_128441_("RepairCost"));
        // With the nugget still held, 1 × 3 / 4 is 0 in integer division, yet 1 is expected, so
        // the reduced cost is raised back to 1.
        assertEquals(1, rename(player, 0).m_39028_()); // a plain rename costs 1: never below 1
    }

    @Test
    void employeeIdComesBackAfterTheTrade() {
        ServerPlayer player = ModHost.player(ModHost.level());
        MerchantOffers offers = new MerchantOffers();
        // The first offer takes the card alone and gives a timepiece. The second takes the card
        // first and rebar second, and gives a rapier.
        offers.add(new MerchantOffer(new ItemStack(WKArtifacts.EMPLOYEE_ID.get()), ItemStack.f_41583_, new ItemStack(WKArtifacts.TIMEPIECE.get()), 0, 9, 1, 0));
        offers.add(new MerchantOffer(new ItemStack(WKArtifacts.EMPLOYEE_ID.get()), new ItemStack(WKArtifacts.REBAR.get()), new ItemStack(WKArtifacts.RAPIER.get()), 0, 9, 1, 0));

        MerchantMenu menu = new MerchantMenu(0, player.m_150109_(), () -> offers);
        player.openMenu(menu);
        put(menu, player, 0, new ItemStack(WKArtifacts.EMPLOYEE_ID.get()));
        // The click on slot 2 takes the result onto the cursor.
        menu.clicked(2, ClickAction.PRIMARY, player);
        assertSame(WKArtifacts.TIMEPIECE.get(), menu.m_142621_().m_41720_());
        // The offer's counter read by m_45371_ reaches 1, so the trade counts even though the card
        // ends up back in payment slot 0.
        assertEquals(1, offers.get(0).m_45371_());
        assertSame(WKArtifacts.EMPLOYEE_ID.get(), menu.m_38853_(0).m_7993_().m_41720_());

        // paid with rebar in the first slot and the card in the second: the card goes to the inventory
        MerchantMenu second = new MerchantMenu(1, player.m_150109_(), () -> offers);
        player.openMenu(second);
        // Two rebar are put down against an offer that lists one, so one rebar is expected to stay
        // in slot 0.
        put(second, player, 0, new ItemStack(WKArtifacts.REBAR.get(), 2));
        put(second, player, 1, new ItemStack(WKArtifacts.EMPLOYEE_ID.get()));
        second.clicked(2, ClickAction.PRIMARY, player);
        assertSame(WKArtifacts.RAPIER.get(), second.m_142621_().m_41720_());
        assertEquals(1, second.m_38853_(0).m_7993_().m_41613_());
        assertTrue(second.m_38853_(1).m_7993_().m_41619_());
        // The card paid from the second slot is not left in that slot; it is counted once among
        // the player's trinkets.
        assertEquals(1, TrinketEvents.getTrinketCount(player, TrinketType.EMPLOYEE_ID));
    }

    // A client player in the air, looking north and pressing forward, with the given motion
    private static LocalPlayer mover(LocalPlayer player, double x, Vec3 motion) {
        // Height 10 puts the player in the air above the floor at y = 0. Yaw 180 is what the test
        // calls north, and f_20902_ = 1 is the forward input.
        player.m_6034_(x, 10, 0.5);
        ModHost.look(player, 180, 0);
        player.f_20902_ = 1;
        player.m_20256_(motion);
        return player;
    }

    @Test
    void yearningPhotoTurnsMomentumToTheInputDirection() {
        Minecraft mc = Minecraft.m_91087_();
        // The three players stand at x 0, 5 and -5 so they never touch. north already moves north
        // at 0.3, which gives the result to expect. east starts like photo but has no trinket.
        LocalPlayer photo = mover(ModHost.client(ModHost.player(ModHost.level())), 0, new Vec3(0.3, 0, 0));
        ModHost.hold(photo, WKArtifacts.YEARNING_PHOTO);
        LocalPlayer north = mover(ModHost.spawn(mc.f_91073_, new LocalPlayer(mc.f_91073_), 0, 0, 0), 5, new Vec3(0, 0, -0.3));
        LocalPlayer east = mover(ModHost.spawn(mc.f_91073_, new LocalPlayer(mc.f_91073_), 0, 0, 0), -5, new Vec3(0.3, 0, 0));

        mc.tick();
        // photo ends with north's x and z motion to within 1e-9, so its 0.3 eastward motion was
        // turned wholly toward the input direction.
        assertEquals(north.m_20184_().f_82479_, photo.m_20184_().f_82479_, 1e-9);
        assertEquals(north.m_20184_().f_82481_, photo.m_20184_().f_82481_, 1e-9);
        assertTrue(photo.m_20184_().f_82481_ < -0.25);
        assertTrue(east.m_20184_().f_82479_ > 0.25); // without the photo it keeps going east
    }
}
