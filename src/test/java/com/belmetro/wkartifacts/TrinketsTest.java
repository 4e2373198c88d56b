/*
 * Loads the mod for the client once, then builds floored levels and server players, fills chosen
 * inventory slots, and checks what follows. That covers attribute values after a tick, damage and
 * experience in events, the anvil and trade menus, the head lamp's modes and the ore boxes drawn
 * on the client, the pouch's storing and giving back through menu clicks, and the no-fall counter.
 * The last tests pin the diminishing copy multiplier, the ore colour table and the caps reached
 * with many copies. give and value keep each expectation written as a base value plus a trinket
 * bonus.
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import com.belmetro.wkartifacts.event.TrinketEvents;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.registries.RegistryObject;

// J14-J18: trinkets on the player's tick and in the game's events, the head lamp's sonar, the pouch, the no-fall ticks
class TrinketsTest {
    /**
     * A type whose factory returns null, sized 0.6 by 1.95; the tests use it only to construct
     * endermen and villagers directly.
     */
    static <T extends Entity> EntityType<T> type() {
        return new EntityType<>((t, l) -> null, 0.6F, 1.95F);
    }
    /**
     * 1 + 2^-0.75 ≈ 1.5946: the first copy counts fully and the second about 59%, as
     * diminishingMultiplierAndOreColours confirms.
     */
    static final double M2 = 1 + Math.pow(2, -0.75); // two copies

    @BeforeAll
    static void load() {
        ModHost.load(Dist.CLIENT);
    }

    static void give(Player p, int slot, RegistryObject<Item> item) {
        // Overwrites the slot with a fresh stack, so giving twice to the same slot still counts as
        // one copy.
        p.m_150109_().f_35974_.set(slot, new ItemStack(item.get()));
    }

    static double value(Player p, Attribute a) {
        return p.m_21133_(a);
    }

    @Test
    void trinketsWorkOnThePlayersTick() { // J14
        ServerLevel level = ModHost.level();
        ServerPlayer p = ModHost.player(level);
        give(p, 1, WKArtifacts.THE_BETA);
        give(p, 2, WKArtifacts.THE_BETA);
        give(p, 3, WKArtifacts.HELMET);
        give(p, 4, WKArtifacts.YEARNING_PHOTO);
        give(p, 5, WKArtifacts.MOON_ROCKS);
        ModHost.tick(level, 1);
        // Two betas add 2.5 × 1.5946 ≈ 3.99 to each reach: block reach goes from 4.5 to about
        // 8.49, and entity reach from 3.0 to about 6.99.
        assertEquals(4.5 + 2.5 * M2, value(p, ForgeMod.BLOCK_REACH.get()), 1e-9);
        assertEquals(3.0 + 2.5 * M2, value(p, ForgeMod.ENTITY_REACH.get()), 1e-9);
        // One helmet gives 0.5, the photo raises 0.1 to 0.12, and the moon rocks scale gravity to
        // 0.08 × 0.65 = 0.052.
        assertEquals(0.5, value(p, Attributes.f_22278_), 1e-9);
        assertEquals(0.12, value(p, Attributes.f_22279_), 1e-9);
        assertEquals(0.08 * 0.65, value(p, ForgeMod.ENTITY_GRAVITY.get()), 1e-9);
        for (int i = 1; i <= 5; i++) p.m_150109_().f_35974_.set(i, ItemStack.f_41583_);
        ModHost.tick(level, 1);
        // After the slots are emptied, one tick brings all five values back to their base, so the
        // bonuses are also removed, not only applied.
        assertEquals(List.of(4.5, 3.0, 0.0, 0.1, 0.08), List.of(value(p, ForgeMod.BLOCK_REACH.get()), value(p, ForgeMod.ENTITY_REACH.get()),
                value(p, Attributes.f_22278_), value(p, Attributes.f_22279_), value(p, ForgeMod.ENTITY_GRAVITY.get())));

        give(p, 1, WKArtifacts.MASS_DAMPER);
        Monster near = ModHost.mob(level, 3.5, 1, 0.5);
        ModHost.tick(level, 2);
        // Within 2 ticks the damper pushes a mob standing 3 blocks away further along +x.
        assertTrue(near.m_20185_() > 3.5);
        double[] pushedTo = new double[2]; // a Head Lamp carried but not ON skips only the sonar scan, not the damper
        // Each pass gets a new level so the two pushes cannot affect each other. In pass 1 the
        // lamp is switched once, to night vision only. Equal final x values show that mode leaves
        // the damper's push unchanged.
        for (int lamp = 0; lamp < 2; lamp++) {
            ServerLevel l = ModHost.level();
            ServerPlayer d = ModHost.player(l);
            give(d, 1, WKArtifacts.MASS_DAMPER);
            if (lamp == 1) {
                ModHost.hold(d, WKArtifacts.HEAD_LAMP);
                d.useItem(InteractionHand.MAIN_HAND); // night vision only
            }
            Monster m = ModHost.mob(l, 3.5, 1, 0.5);
            ModHost.tick(l, 8);
            pushedTo[lamp] = m.m_20185_();
        }
        assertEquals(pushedTo[0], pushedTo[1], 1e-9);

        ServerPlayer faller = ModHost.spawn(level, new ServerPlayer(level), 8.5, 30, 8.5);
        give(faller, 0, WKArtifacts.CALMING_BUDDY);
        // Ticks until fall distance f_19789_ passes 8, checking on each tick that the
        // MobEffects.f_19591_ effect is still absent.
        while (faller.f_19789_ <= 8) {
            assertFalse(faller.m_21023_(MobEffects.f_19591_));
            ModHost.tick(level, 1);
        }
        ModHost.tick(level, 1);
        // One tick later the effect is on, and the activation sound is the last one the level
        // recorded.
        assertTrue(faller.m_21023_(MobEffects.f_19591_));
        assertEquals(WKArtifacts.CALMING_BUDDY_ACTIVATE.get(), level.sounds.get(level.sounds.size() - 1).sound());

        LocalPlayer climber = ModHost.client(p);
        // A stone wall at x 1, from y 1 to 4, in the client player's level.
        ModHost.fill(climber.m_9236_(), Blocks.f_50069_, 1, 1, -1, 1, 4, 1);
        give(climber, 0, WKArtifacts.CLIMBING_SHOES);
        ModHost.look(climber, -90, 0);
        climber.f_20902_ = 1; // walking into the wall
        ModHost.tick(climber.m_9236_(), 6);
        // Facing +x with forward input held, the client player rises above 1.2 within 6 ticks
        // instead of stopping at the wall.
        assertTrue(climber.m_20186_() > 1.2, "climbed to " + climber.m_20186_());

        ServerPlayer miner = ModHost.player(level);
        ModHost.hold(miner, WKArtifacts.HEAD_LAMP);
        ModHost.tick(level, 1);
        // While ON, the lamp keeps the MobEffects.f_19611_ effect at 300 ticks.
        assertEquals(300, miner.m_21124_(MobEffects.f_19611_).m_19557_());
        miner.useItem(InteractionHand.MAIN_HAND);
        ModHost.tick(level, 1);
        assertEquals(300, miner.m_21124_(MobEffects.f_19611_).m_19557_()); // night vision only: still refreshed
        miner.useItem(InteractionHand.MAIN_HAND);
        ModHost.tick(level, 1);
        // After the second use the lamp is off, and the effect counts down to 299 after one tick.
        assertEquals(299, miner.m_21124_(MobEffects.f_19611_).m_19557_()); // off: runs out
        // The two messages give the cycle order: ON, then night vision only, then OFF.
        assertEquals(List.of("\u00A7eHead Lamp: Night Vision only", "\u00A7cHead Lamp: OFF"), miner.messages.stream().map(c -> c.getString()).toList());
    }

    @Test
    void trinketsChangeTheGamesEvents() { // J15
        ServerLevel level = ModHost.level();
        ServerPlayer p = ModHost.player(level);
        give(p, 1, WKArtifacts.HELMET);
        ModHost.mob(level, 2.5, 1, 0.5).attack(p);
        // A mob hit deals 2, and the helmet scales it to 2 × 0.85 = 1.7.
        assertEquals(20 - 2 * 0.85F, p.m_21223_(), 1e-5);

        ServerPlayer moon = ModHost.spawn(level, new ServerPlayer(level), 5.5, 9.5, 5.5); // a fall of 6 damage
        give(moon, 1, WKArtifacts.MOON_ROCKS);
        ModHost.tick(level, 40);
        // A fall from 9.5 to the floor top at 1 deals 6, scaled by the moon rocks to 6 × 0.85 =
        // 5.1.
        assertEquals(20 - 6 * 0.85F, moon.m_21223_(), 1e-5);

        give(p, 2, WKArtifacts.CARABINER);
        // On the floor the break speed is 2.0.
        assertEquals(2.0F, p.breakSpeed(Blocks.f_50069_.m_49966_(), new BlockPos(0, 0, 0)), 1e-6);
        p.m_6034_(0.5, 10, 0.5);
        ModHost.tick(level, 1);
        // Once moved to y 10 and ticked, the player is off the ground: 0.2 × 2 × 2.5 = 1.0.
        assertEquals(0.2F * 2 * 2.5F, p.breakSpeed(Blocks.f_50069_.m_49966_(), new BlockPos(0, 0, 0)), 1e-6);

        give(p, 3, WKArtifacts.TRINKET_GOLD_NUGGET);
        Monster victim = ModHost.mob(level, -2.5, 1, 0.5);
        // One health point left, so a single hit kills it.
        victim.m_21153_(1);
        p.attack(victim);
        // The 5 experience dropped is doubled to 10.
        assertEquals(5 * 2, victim.droppedExperience);

        AnvilMenu anvil = new AnvilMenu(0, p.m_150109_());
        Item pick = new Item(new Item.Properties().m_41503_(100));
        // Two items with 100 durability and 60 damage each. Combined: 40 + 40 remaining plus a 12%
        // bonus of 12 gives 92, so 8 damage.
        for (int i = 0; i < 2; i++) {
            ItemStack worn = new ItemStack(pick);
            worn.m_41721_(60);
            anvil.m_38853_(i).m_5852_(worn);
        }
        float[] breakChance = {-1};
        // Registered after the mod's listener, this records the break chance later listeners see;
        // 0 means the mod's value has already been set by then.
        MinecraftForge.EVENT_BUS.addListener(AnvilRepairEvent.class, e -> breakChance[0] = e.getBreakChance()); // another mod, after this one
        anvil.clicked(2, ClickAction.PRIMARY, p);
        ItemStack repaired = anvil.m_142621_();
        assertEquals(8, repaired.m_41773_());
        assertFalse(repaired.m_41783_().m_128441_("RepairCost"));
        assertEquals(0, breakChance[0]);

        give(p, 4, WKArtifacts.EMPLOYEE_ID);
        EnderMan ender = new EnderMan(type(), level);
        ender.setTarget(p);
        // With the card carried, setTarget leaves the enderman without a target.
        assertNull(ender.getTarget());

        Item emerald = new Item(new Item.Properties()), bread = new Item(new Item.Properties());
        AbstractVillager villager = new AbstractVillager(type(), level) {};
        villager.m_6616_().add(new MerchantOffer(new ItemStack(emerald, 3), ItemStack.f_41583_, new ItemStack(bread, 6), 0, 12, 1, 0.05F));
        // Two offers: 3 emeralds for 6 bread, and 9 emeralds plus bread for the pick.
        villager.m_6616_().add(new MerchantOffer(new ItemStack(emerald, 9), new ItemStack(bread), new ItemStack(pick), 0, 3, 5, 0.2F));
        MerchantMenu trades = new MerchantMenu(1, p.m_150109_(), villager);
        p.openMenu(trades);
        // In the menu, every offer's first cost is shown as the card, while the results stay bread
        // and pick.
        assertEquals(List.of(WKArtifacts.EMPLOYEE_ID.get(), WKArtifacts.EMPLOYEE_ID.get()), trades.m_40075_().stream().map(o -> o.m_45358_().m_41720_()).toList());
        assertEquals(List.of(bread, pick), trades.m_40075_().stream().map(o -> o.m_45368_().m_41720_()).toList());
        // The index counts past the menu's three trade slots to the card given to inventory slot
        // 4.
        trades.clicked(3 + 4, ClickAction.PRIMARY, p); // the card from the inventory to the first payment slot
        trades.clicked(0, ClickAction.PRIMARY, p);
        // With the card in payment slot 0, the result slot offers the first trade's 6 bread.
        assertEquals(6, trades.m_38853_(2).m_7993_().m_41613_());
        p.closeContainer();
        // Closing the menu empties payment slot 0 and puts the card back in the inventory.
        assertTrue(trades.m_38853_(0).m_7993_().m_41619_());
        assertTrue(p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(WKArtifacts.EMPLOYEE_ID.get())));
        // The villager's own offers still ask for emeralds, so only the menu's copy was changed.
        assertEquals(List.of(emerald, emerald), villager.m_6616_().stream().map(o -> o.m_45358_().m_41720_()).toList());
    }

    @Test
    void headLampSonarDrawsOresOnTheClient() { // J16
        ServerLevel level = ModHost.level();
        ServerPlayer p = ModHost.player(level);
        ModHost.hold(p, WKArtifacts.HEAD_LAMP);
        level.blocks.put(new BlockPos(0, 2, 5), Blocks.f_49996_.m_49966_());
        LocalPlayer client = ModHost.client(p);
        // Slot 0 on the client holds a fresh lamp that reads ON, so the client keeps drawing boxes
        // until a ping says otherwise.
        give(client, 0, WKArtifacts.HEAD_LAMP); // the client's copy, still ON: only the ping can clear the boxes
        List<List<BufferBuilder.Vertex>> drawn = Tesselator.m_85913_().drawn;
        ModHost.tick(level, 4);
        Minecraft.m_91087_().render(0);
        assertEquals(1, drawn.size());
        List<BufferBuilder.Vertex> box = drawn.get(0);
        // One box of 24 vertices, in the colour that getOreColor gives this block's state.
        assertEquals(24, box.size());
        assertEquals(0xD8AF93, box.get(0).argb & 0xFFFFFF);
        // The corners are relative to the eyes. The player stands at (0.5, 1, 0.5) with eyes at y
        // 2.62, so the block at (0, 2, 5) starts at (-0.5, -0.62, 4.5).
        assertEquals(-0.5, box.stream().mapToDouble(v -> v.x).min().getAsDouble(), 1e-5); // (0, 2, 5) seen from the eyes
        assertEquals(2 - 2.62, box.stream().mapToDouble(v -> v.y).min().getAsDouble(), 1e-5);
        assertEquals(4.5, box.stream().mapToDouble(v -> v.z).min().getAsDouble(), 1e-5);
        // Two uses move the server's lamp past night vision only to OFF.
        p.useItem(InteractionHand.MAIN_HAND);
        p.useItem(InteractionHand.MAIN_HAND);
        ModHost.tick(level, 4);
        Minecraft.m_91087_().render(0);
        // The count stays at 1, so no new box is drawn while the lamp is OFF.
        assertEquals(1, drawn.size());
        p.m_150109_().f_35974_.set(0, ItemStack.f_41583_); // a lamp that is ON, in the off hand only
        p.m_150109_().f_35976_.set(0, new ItemStack(WKArtifacts.HEAD_LAMP.get()));
        ModHost.tick(level, 4);
        Minecraft.m_91087_().render(0);
        // An ON lamp carried only in the off hand brings the count to 2.
        assertEquals(2, drawn.size());
    }

    @Test
    void pouchStoresOneKindAndGivesItBack() { // J17
        ServerPlayer p = ModHost.player(ModHost.level());
        Item pouch = ModHost.hold(p, WKArtifacts.POUCH).m_41720_();
        // Remote rebar is used here as a plain item that stacks to 64.
        p.m_150109_().f_35974_.set(1, new ItemStack(WKArtifacts.REMOTE_REBAR.get(), 64)); // a plain 64-stack item
        p.m_150109_().f_35974_.set(2, new ItemStack(WKArtifacts.REBAR.get(), 16));
        InventoryMenu menu = new InventoryMenu(p.m_150109_(), true, p);
        menu.clicked(1, ClickAction.PRIMARY, p); // pick up the stack, right-click it onto the pouch
        // Pick up the 64 and right-click them onto the pouch in slot 0; the cursor is left empty.
        menu.clicked(0, ClickAction.SECONDARY, p);
        assertTrue(menu.m_142621_().m_41619_());
        ItemStack held = menu.m_38853_(0).m_7993_();
        assertTrue(pouch.m_142522_(held));
        // The bar width is round(13 × 64 / 320) = round(2.6) = 3.
        assertEquals(Math.round(13 * 64 / 320F), pouch.m_142158_(held));
        menu.clicked(2, ClickAction.PRIMARY, p); // another kind is refused
        menu.clicked(0, ClickAction.SECONDARY, p);
        // Rebar is refused while the pouch holds another kind, so the cursor still carries all 16.
        assertEquals(16, menu.m_142621_().m_41613_());
        menu.clicked(2, ClickAction.PRIMARY, p);
        menu.clicked(0, ClickAction.PRIMARY, p); // carry the pouch, right-click an empty slot
        menu.clicked(5, ClickAction.SECONDARY, p);
        // With the pouch carried, a right-click on empty slot 5 puts all 64 back there.
        assertEquals(64, menu.m_38853_(5).m_7993_().m_41613_());
        // The bar is hidden once the pouch is empty.
        assertFalse(pouch.m_142522_(menu.m_142621_()));
        menu.clicked(5, ClickAction.SECONDARY, p); // and back in from that slot
        assertTrue(menu.m_38853_(5).m_7993_().m_41619_());
        menu.clicked(0, ClickAction.PRIMARY, p);
        p.useItem(InteractionHand.MAIN_HAND);
        // Using the pouch from the hand returns its 64 items to the inventory and leaves the pouch
        // empty.
        assertEquals(64, p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(WKArtifacts.REMOTE_REBAR.get())).mapToInt(ItemStack::m_41613_).sum());
        assertFalse(pouch.m_142522_(p.m_21205_()));

        AnvilMenu anvil = new AnvilMenu(1, p.m_150109_()); // a take-only result slot
        anvil.m_38853_(0).m_5852_(new ItemStack(WKArtifacts.REMOTE_REBAR.get(), 64));
        anvil.m_39020_("Named");
        anvil.clicked(3, ClickAction.PRIMARY, p); // carry the pouch, right-click the result into it
        anvil.clicked(2, ClickAction.SECONDARY, p);
        // The result was taken through the anvil's own slot, so input slot 0 was used up.
        assertTrue(anvil.m_38853_(0).m_7993_().m_41619_()); // taken through the slot: the input is used up
        anvil.clicked(2, ClickAction.SECONDARY, p); // the result slot refuses the stack: it stays in the pouch
        // The result slot refuses a stack placed into it, so the 64 stay in the pouch and the bar
        // still reads 3.
        assertEquals(Math.round(13 * 64 / 320F), pouch.m_142158_(anvil.m_142621_()));
    }

    @Test
    void noFallTicksProtectThePlayer() { // J18
        ServerLevel level = ModHost.level();
        // A fall from 7 to the floor top at 1 deals 3, which leaves 17.
        ServerPlayer q = ModHost.spawn(level, new ServerPlayer(level), 3.5, 7, 0.5); // this fall deals 3
        ModHost.tick(level, 40);
        assertEquals(17, q.m_21223_());
        ServerPlayer p = ModHost.spawn(level, new ServerPlayer(level), 0.5, 7, 0.5);
        p.getPersistentData().m_128405_("WKA_NFTicks", 200);
        ModHost.mob(level, 2.5, 1, 0.5).attack(p);
        ModHost.tick(level, 40);
        // The counter falls by one each tick: 200 minus 40 leaves 160, and the mob's hit did no
        // damage.
        assertEquals(160, p.getPersistentData().m_128451_("WKA_NFTicks"));
        assertEquals(20, p.m_21223_());
        p.m_6034_(0.5, 20.5, 0.5); // a fall of 16 damage
        ModHost.tick(level, 60);
        // A fall from 20.5 that would deal 16 costs only 2 while the counter is running.
        assertEquals(18, p.m_21223_(), 1e-5);
        p.getPersistentData().m_128405_("WKA_NFTicks", 1);
        ModHost.tick(level, 1);
        ModHost.mob(level, 2.5, 1, 0.5).attack(p); // run out: hurts again
        // After the counter runs out, the hit deals its full 2, from 18 down to 16.
        assertEquals(16, p.m_21223_(), 1e-5);
    }

    @Test
    void diminishingMultiplierAndOreColours() {
        double[] multipliers = {0, 1, M2, M2 + Math.pow(3, -0.75)};
        // Multiplier n is the sum of k^-0.75 for k from 1 to n: 0, 1, 1.5946 and 1.5946 + 0.4387 ≈
        // 2.0333.
        for (int n = 0; n < 4; n++) assertEquals(multipliers[n], TrinketEvents.getDiminishingMultiplier(n), 1e-12);
        Block[] ores = {Blocks.f_152469_, Blocks.f_49996_, Blocks.f_152506_, Blocks.f_49998_, Blocks.f_50173_, Blocks.f_152479_,
                Blocks.f_50059_, Blocks.f_50089_, Blocks.f_50331_, Blocks.f_50722_, Blocks.f_50069_};
        int[] colours = {0x333333, 0xD8AF93, 0xE77C56, 0xFCEE4B, 0xFF0000, 0x00FF44, 0x0044FF, 0x22DDFF, 0xEEEEEE, 0xB58779, 0x00FFCC};
        // Each block's default state is paired by index with a colour in the table. The block's
        // name appears in any failure message.
        for (int i = 0; i < ores.length; i++) assertEquals(colours[i], TrinketEvents.getOreColor(ores[i].m_49966_()), ores[i].toString());
    }

    @Test
    void trinketLimits() {
        ServerLevel level = ModHost.level();
        ServerPlayer p = ModHost.player(level);
        for (int i = 0; i < 5; i++) give(p, i, WKArtifacts.HELMET);
        ModHost.tick(level, 1);
        // Five copies give 1 + 0.5946 + 0.4387 + 0.3536 + 0.2991 ≈ 2.686. Knockback 0.5 × 2.686 ≈
        // 1.34 would pass 1, but 1.0 is expected.
        assertEquals(1.0, value(p, Attributes.f_22278_), 1e-9);
        Monster zombie = ModHost.mob(level, 2.5, 1, 0.5);
        zombie.attack(p);
        // 15% × 2.686 ≈ 40.3%, yet the hit costs exactly 2 × 0.6, so the damage reduction stops at
        // 40%.
        assertEquals(20 - 2 * 0.6F, p.m_21223_(), 1e-5);
        give(p, 10, WKArtifacts.POUCH);
        for (int i = 11; i < 17; i++) p.m_150109_().f_35974_.set(i, new ItemStack(WKArtifacts.REBAR.get(), 16)); // weight 64 / 16 each
        InventoryMenu menu = new InventoryMenu(p.m_150109_(), true, p);
        menu.clicked(10, ClickAction.PRIMARY, p);
        for (int i = 11; i < 17; i++) menu.clicked(i, ClickAction.SECONDARY, p);
        // Each rebar weighs 4. Reading 320 as full weight from the 13 × 64 / 320 bar above, five
        // stacks (80 rebar) fit and 16 rebar stay out.
        assertEquals(16, p.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(WKArtifacts.REBAR.get())).mapToInt(ItemStack::m_41613_).sum());
        Item pouch = WKArtifacts.POUCH.get();
        // A full pouch shows a bar of 13 in colour 0xFF5555.
        assertEquals(List.of(13, 0xFF5555), List.of(pouch.m_142158_(menu.m_142621_()), pouch.m_142159_(menu.m_142621_())));
        give(p, 0, WKArtifacts.EMPLOYEE_ID);
        zombie.setTarget(p);
        // The card does not stop this plain monster from targeting the player.
        assertSame(p, zombie.getTarget());
        EnderMan ender = new EnderMan(type(), level);
        ender.setTarget(ModHost.player(level));
        // An enderman aimed at a player without the card keeps its target.
        assertNotNull(ender.getTarget());
    }
}
