/*
 * A global loot modifier that, once its conditions pass, rolls the loot table named in its JSON
 * into the loot already generated. The codec adds a lootTable field to the standard conditions
 * field. It is built once, on first use, and then shared by every codec() call.
 */
package com.belmetro.wkartifacts.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class AddTableLootModifier extends LootModifier {
    public static final Supplier<Codec<AddTableLootModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> codecStart(inst)
                    .and(ResourceLocation.f_135803_.fieldOf("lootTable").forGetter(m -> m.lootTable))
                    .apply(inst, AddTableLootModifier::new)));

    private final ResourceLocation lootTable;

    public AddTableLootModifier(LootItemCondition[] conditions, ResourceLocation lootTable) {
        super(conditions);
        this.lootTable = lootTable;
    }

    @Override
    @NotNull
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Raw rolls, so this table's loot is not passed through the modifiers again
        context.m_278643_().m_278676_(lootTable).m_79131_(context, generatedLoot::add);
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
