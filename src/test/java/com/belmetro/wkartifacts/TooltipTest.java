/*
 * Renders the client tooltip lines and display names of mod items as plain strings and compares
 * them with English text, so the lang entries and the numbers filled into them are checked
 * together. One test checks chosen stacks and NBT values; the other walks every item registered
 * under wkartifacts. Both tests load the mod and set the static player before calling tooltip.
 */
package com.belmetro.wkartifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.belmetro.wkartifacts.item.RemoteItem;
import com.belmetro.wkartifacts.item.TrinketItem;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

// J21: the lang file names the items and fills the tooltips with the numbers the code computes
class TooltipTest {
    /**
     * Static and set by each test before use; tooltip needs its level.
     */
    private static LocalPlayer player;

    // what the client's tooltip shows for a stack
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Calls m_7373_ on the stack's item with the player's level, an empty list and
        // TooltipFlag.f_256752_. Each resulting Component is then turned into its string, with §
        // codes kept.
        stack.m_41720_().m_7373_(stack, player.m_9236_(), lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tooltipsReadTheComputedNumbers() {
        ModHost.load(Dist.CLIENT);
        player = ModHost.client(ModHost.player(ModHost.level()));

        // two helmets carried (inventory + offhand): multiplier 1 + 2^-0.75
        ItemStack helmet = new ItemStack(WKArtifacts.HELMET.get());
        player.m_150109_().f_35974_.set(3, helmet);
        player.m_150109_().f_35976_.set(0, new ItemStack(WKArtifacts.HELMET.get()));
        // Two copies give 1.5946. 15% × 1.5946 ≈ 24% and 50% × 1.5946 ≈ 80%, taking the
        // single-helmet values of damage × 0.85 and knockback 0.5 from TrinketsTest.
        assertEquals(List.of("§924% less damage taken and 80% knockback resistance (copies: 2)"), tooltip(helmet));
        // not carried: the stack's own count
        assertEquals(List.of("§9Falling more than 8.0 blocks gives Slow Falling for 5.0 seconds (copies: 1)"),
                tooltip(new ItemStack(WKArtifacts.CALMING_BUDDY.get())));

        ItemStack remote = new ItemStack(WKArtifacts.REMOTE.get());
        RemoteItem.setCharges(remote, 3);
        List<String> lines = tooltip(remote);
        assertEquals("Remote Mode key: switches to glitch mode, which fires three rebars for 2 charges.", lines.get(1));
        assertEquals("§7Charges: §e3/4", lines.get(2));

        ItemStack canvas = new ItemStack(WKArtifacts.GLYPH_CANVAS.get());
        canvas.m_41784_().m_128405_("GlyphIndex", 3);
        canvas.m_41784_().m_128405_("CanvasSize", 2);
        // Only the first two lines are compared: GlyphIndex 3 shows as RHO, and CanvasSize 2 shows
        // as 2x2.
        assertEquals(List.of("§7Glyph: §eRHO", "§7Scale: §b2x2"), tooltip(canvas).subList(0, 2));

        // a stack of rebar right-clicked into the pouch on the cursor
        ItemStack pouch = new ItemStack(WKArtifacts.POUCH.get());
        InventoryMenu menu = new InventoryMenu(player.m_150109_(), false, player);
        player.m_150109_().f_35974_.set(5, new ItemStack(WKArtifacts.REBAR.get(), 16));
        menu.m_142503_(pouch);
        // A secondary click with the pouch on the cursor, on the slot holding 16 rebar, moves that
        // stack into the pouch.
        menu.clicked(5, ClickAction.SECONDARY, player);
        assertEquals("§7Stored: §f16x Rebar", tooltip(pouch).get(1));
    }

    @Test
    void everyItemHasANameAndItsTooltipKeys() {
        ModHost.load(Dist.CLIENT);
        player = ModHost.client(ModHost.player(ModHost.level()));
        ForgeRegistries.ITEMS.entries().forEach((id, item) -> {
            // Items from other namespaces are skipped.
            if (!id.m_135827_().equals("wkartifacts")) return;
            ItemStack stack = new ItemStack(item);
            List<String> lines = tooltip(stack);
            String shown = stack.m_41786_().getString() + lines;
            // An untranslated key would show the mod id, and an unfilled argument would show %s.
            assertFalse(shown.contains("wkartifacts") || shown.contains("%s"), shown);
            // a trinket drops a description whose key is missing
            if (item instanceof TrinketItem) assertTrue(lines.stream().anyMatch(l -> l.startsWith("§9")), shown);
        });
    }
}
