// Stand-in for net.minecraft.world.level.storage.loot.LootTable: weighted pools from JSON.
package net.minecraft.world.level.storage.loot;

import java.io.*;
import java.util.*;
import java.util.function.Consumer;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final List<IGlobalLootModifier> GLOBAL_MODIFIERS = new ArrayList<>(); // plain
    private final JsonArray pools;

    public LootTable(JsonArray pools) { this.pools = pools; }

    public static LootTable load(ResourceLocation id) { // plain
        JsonObject json = json("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json");
        return new LootTable(json != null && json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray());
    }

    public static void loadGlobalModifiers() { // plain
        GLOBAL_MODIFIERS.clear();
        JsonObject global = json("data/forge/loot_modifiers/global_loot_modifiers.json");
        if (global != null) for (JsonElement e : global.getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(e.getAsString());
            JsonObject json = json("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json");
            GLOBAL_MODIFIERS.add(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString())).decode(json));
        }
    }

    private static JsonObject json(String path) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only integer rolls, entry weights and item names are read; conditions, functions, bonus
     * rolls and non-item entries are ignored, so a pick landing on such an entry yields nothing,
     * and each stack has count one.
     */
    public void m_79131_(LootContext context, Consumer<ItemStack> out) { // getRandomItemsRaw
        for (JsonElement p : pools) {
            List<JsonObject> entries = p.getAsJsonObject().getAsJsonArray("entries").asList().stream().map(JsonElement::getAsJsonObject).toList();
            int total = entries.stream().mapToInt(LootTable::weight).sum();
            for (int rolls = p.getAsJsonObject().get("rolls").getAsInt(); rolls > 0 && total > 0; rolls--) {
                int pick = context.random.nextInt(total);
                for (JsonObject entry : entries) {
                    if ((pick -= weight(entry)) >= 0) continue;
                    Item item = entry.has("name") ? ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())) : null; // item entries
                    if (item != null) out.accept(new ItemStack(item));
                    break;
                }
            }
        }
    }

    public ObjectArrayList<ItemStack> roll(LootContext context) { // plain: with the global modifiers
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        m_79131_(context, loot::add);
        for (IGlobalLootModifier m : GLOBAL_MODIFIERS) loot = m.apply(loot, context);
        return loot;
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }
}
