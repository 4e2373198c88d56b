// Stand-in for net.minecraftforge.registries.ForgeRegistries: the registries, in firing order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class ForgeRegistries {
    /**
     * Collects each registry in declaration order, which sets the RegisterEvent order here;
     * Forge's class has no such list.
     */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>(); // plain

    public static final IForgeRegistry<Block> BLOCKS = make(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = make(ResourceKey.m_135788_(new ResourceLocation("item")));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make(ResourceKey.m_135788_(new ResourceLocation("block_entity_type")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make(ResourceKey.m_135788_(new ResourceLocation("entity_type")));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make(ResourceKey.m_135788_(new ResourceLocation("sound_event")));
    public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = make(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make(Registries.f_279569_);

    private static <T> ForgeRegistry<T> make(ResourceKey<? extends Registry<T>> key) {
        ForgeRegistry<T> r = new ForgeRegistry<>(key);
        ALL.add(r);
        return r;
    }

    public static class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.m_135788_(new ResourceLocation("forge", "global_loot_modifier_serializers"));
    }
}
