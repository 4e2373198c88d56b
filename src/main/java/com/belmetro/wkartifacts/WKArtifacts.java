/*
 * Registers the mod's content with Forge: blocks, items, one block entity type, entity types,
 * sound events and one loot modifier codec. Each kind goes through its own DeferredRegister, and
 * all of them are keyed by MOD_ID. Each static RegistryObject field holds a supplier that Forge
 * calls later, when it fires the registration event for that registry, so the objects are built
 * lazily and read through get(). The constructor runs when Forge loads the mod. It attaches every
 * register to the mod event bus, which is what makes those suppliers run, and then calls
 * NetworkHandler.register().
 */
package com.belmetro.wkartifacts;

import com.mojang.serialization.Codec;
import com.belmetro.wkartifacts.block.GlyphCanvasBlock;
import com.belmetro.wkartifacts.block.entity.GlyphCanvasBlockEntity;
import com.belmetro.wkartifacts.entity.RebarEntity;
import com.belmetro.wkartifacts.entity.RemoteNodeEntity;
import com.belmetro.wkartifacts.entity.RemoteRebarEntity;
import com.belmetro.wkartifacts.entity.SpearEntity;
import com.belmetro.wkartifacts.item.ArtifactItem;
import com.belmetro.wkartifacts.item.CleaverItem;
import com.belmetro.wkartifacts.item.GloveItem;
import com.belmetro.wkartifacts.item.GlyphCanvasItem;
import com.belmetro.wkartifacts.item.MeatItem;
import com.belmetro.wkartifacts.item.NoteItem;
import com.belmetro.wkartifacts.item.PouchItem;
import com.belmetro.wkartifacts.item.RapierItem;
import com.belmetro.wkartifacts.item.RebarItem;
import com.belmetro.wkartifacts.item.RebarSpearItem;
import com.belmetro.wkartifacts.item.RemoteItem;
import com.belmetro.wkartifacts.item.TimepieceItem;
import com.belmetro.wkartifacts.item.TranslocatorItem;
import com.belmetro.wkartifacts.item.TrinketItem;
import com.belmetro.wkartifacts.item.TrinketItem.TrinketType;
import com.belmetro.wkartifacts.loot.AddTableLootModifier;
import com.belmetro.wkartifacts.network.NetworkHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Forge finds this class by the annotation and constructs it once at load. The id given here must
 * equal the mod id declared in the mod's metadata.
 */
@Mod(WKArtifacts.MOD_ID)
public class WKArtifacts {
    /**
     * Namespace for every registry id and for each sound's ResourceLocation. Changing it renames
     * all registered content, so saved worlds and asset files keyed by the old namespace would no
     * longer match.
     */
    public static final String MOD_ID = "wkartifacts";

    /**
     * Static fields initialize top to bottom, so these registers must stay above every field that
     * calls register on them. Moved below, a register would still be null when the first
     * RegistryObject initializer runs.
     */
    public static final DeferredRegister<Block>        BLOCKS         = DeferredRegister.create(ForgeRegistries.BLOCKS,        MOD_ID);
    public static final DeferredRegister<Item>         ITEMS          = DeferredRegister.create(ForgeRegistries.ITEMS,         MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES   = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,   MOD_ID);
    public static final DeferredRegister<SoundEvent>     SOUNDS         = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,  MOD_ID);

    /**
     * The id "glyph_canvas" is reused by the item further down. Ids only need to be unique within
     * one registry, so the block and the item do not clash.
     */
    public static final RegistryObject<Block> GLYPH_CANVAS_BLOCK =
            BLOCKS.register("glyph_canvas", () -> new GlyphCanvasBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60910_()
                            .m_60966_()
            ));

    /**
     * GLYPH_CANVAS_BLOCK.get() is called inside the supplier rather than at class load, because a
     * RegistryObject has no value until its registry has been filled. This relies on blocks being
     * registered before block entity types.
     */
    public static final RegistryObject<BlockEntityType<GlyphCanvasBlockEntity>> GLYPH_CANVAS_BE =
            BLOCK_ENTITIES.register("glyph_canvas_be", () -> BlockEntityType.Builder.m_155273_(
                    GlyphCanvasBlockEntity::new, GLYPH_CANVAS_BLOCK.get()).m_58966_(null));

    /**
     * TRANSLOCATOR, TIMEPIECE, GLOVE and REMOTE all use the same Properties chain, m_41487_(1)
     * then m_41486_(). Keep them in step if one changes.
     */
    public static final RegistryObject<Item> TRANSLOCATOR =
            ITEMS.register("translocator", () -> new TranslocatorItem(new Item.Properties()
                    .m_41487_(1).m_41486_()));

    /**
     * The registry id is "return_rebar" while the field is REBAR_SPEAR. Saves, commands and asset
     * files refer to the id, not the field name.
     */
    public static final RegistryObject<Item> REBAR_SPEAR =
            ITEMS.register("return_rebar", () -> new RebarSpearItem(
                    Tiers.IRON, 6, -3.0F,
                    new Item.Properties().m_41487_(1).m_41486_()));

    public static final RegistryObject<Item> TIMEPIECE =
            ITEMS.register("timepiece", () -> new TimepieceItem(new Item.Properties()
                    .m_41487_(1).m_41486_()));

    public static final RegistryObject<Item> GLOVE =
            ITEMS.register("glove", () -> new GloveItem(new Item.Properties()
                    .m_41487_(1).m_41486_()));

    public static final RegistryObject<Item> REMOTE =
            ITEMS.register("remote", () -> new RemoteItem(new Item.Properties()
                    .m_41487_(1).m_41486_()));

    /**
     * Unlike the items above, RAPIER calls only m_41486_ and skips m_41487_.
     */
    public static final RegistryObject<Item> RAPIER =
            ITEMS.register("rapier", () -> new RapierItem(Tiers.IRON, 4, -2.2F,
                    new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> GLYPH_CANVAS =
            ITEMS.register("glyph_canvas", () -> new GlyphCanvasItem(new Item.Properties().m_41487_(16).m_41486_()));

    /**
     * REBAR and GLYPH_CANVAS pass 16 to m_41487_, where TRANSLOCATOR and the other items above
     * pass 1.
     */
    public static final RegistryObject<Item> REBAR =
            ITEMS.register("rebar", () -> new RebarItem(new Item.Properties().m_41487_(16)));

    /**
     * REMOTE_REBAR is a plain Item with no subclass, so it has only base item behaviour. Its id
     * matches that of REMOTE_REBAR_ENTITY, which is allowed because they sit in different
     * registries.
     */
    public static final RegistryObject<Item> REMOTE_REBAR =
            ITEMS.register("remote_rebar", () -> new Item(new Item.Properties()));

    /**
     * CLEAVER is the only item here that calls m_41503_, and it passes 0.
     */
    public static final RegistryObject<Item> CLEAVER = ITEMS.register("cleaver",
            () -> new CleaverItem(Tiers.IRON, 4, -2.6F,
                    new Item.Properties().m_41503_(0).m_41486_()));

    public static final RegistryObject<Item> MEAT = ITEMS.register("meat", () -> new MeatItem(new Item.Properties()));

    public static final RegistryObject<Item> NOTE = ITEMS.register("note", () -> new NoteItem(new Item.Properties()
    ));

    /**
     * Every trinket from here down is the same TrinketItem class, told apart only by its
     * TrinketType constant and its registry id. A new trinket needs its own constant and its own
     * unique id.
     */
    public static final RegistryObject<Item> THE_BETA =
            ITEMS.register("the_beta", () -> new TrinketItem(TrinketType.THE_BETA, new Item.Properties()
            ));

    public static final RegistryObject<Item> MOON_ROCKS =
            ITEMS.register("moon_rocks", () -> new TrinketItem(TrinketType.MOON_ROCKS, new Item.Properties()
            ));

    public static final RegistryObject<Item> CARABINER =
            ITEMS.register("carabiner", () -> new TrinketItem(TrinketType.CARABINER, new Item.Properties()));

    public static final RegistryObject<Item> CHALK =
            ITEMS.register("chalk", () -> new TrinketItem(TrinketType.CHALK, new Item.Properties()));

    public static final RegistryObject<Item> EMPLOYEE_ID =
            ITEMS.register("employee_id", () -> new TrinketItem(TrinketType.EMPLOYEE_ID, new Item.Properties()));

    public static final RegistryObject<Item> MASS_DAMPER =
            ITEMS.register("mass_damper", () -> new TrinketItem(TrinketType.MASS_DAMPER, new Item.Properties()));

    public static final RegistryObject<Item> HELMET =
            ITEMS.register("helmet", () -> new TrinketItem(TrinketType.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> CLIMBING_SHOES =
            ITEMS.register("climbing_shoes", () -> new TrinketItem(TrinketType.CLIMBING_SHOES, new Item.Properties()));

    public static final RegistryObject<Item> YEARNING_PHOTO =
            ITEMS.register("yearning_photo",
                    () -> new TrinketItem(TrinketType.YEARNING_PHOTO, new Item.Properties()));

    public static final RegistryObject<Item> TRINKET_GOLD_NUGGET =
            ITEMS.register("trinket_gold_nugget",
                    () -> new TrinketItem(TrinketType.TRINKET_GOLD_NUGGET, new Item.Properties()));

    public static final RegistryObject<Item> CALMING_BUDDY =
            ITEMS.register("calming_buddy", () -> new TrinketItem(TrinketType.CALMING_BUDDY, new Item.Properties()));

    public static final RegistryObject<Item> HEAD_LAMP =
            ITEMS.register("head_lamp", () -> new TrinketItem(TrinketType.HEAD_LAMP, new Item.Properties()));

    /**
     * PouchItem takes its TrinketType after the Properties, the reverse of TrinketItem's argument
     * order. Its id is "trinket_pouch", not the field name.
     */
    public static final RegistryObject<Item> POUCH =
            ITEMS.register("trinket_pouch", () -> new PouchItem(new Item.Properties(), TrinketType.TRINKET_POUCH));

    /**
     * The core and the fragment are two registrations of ArtifactItem with identical Properties,
     * so only their ids tell them apart.
     */
    public static final RegistryObject<Item> ARTIFACT_CORE = ITEMS.register("artifact_core",
            () -> new ArtifactItem(new Item.Properties()));

    public static final RegistryObject<Item> ARTIFACT_FRAGMENT = ITEMS.register("artifact_fragment",
            () -> new ArtifactItem(new Item.Properties()));

    /**
     * Each entity builder passes to m_20712_ the same string it is registered under. The explicit
     * <SpearEntity> type witness makes the builder's type match the field's
     * EntityType<SpearEntity>.
     */
    public static final RegistryObject<EntityType<SpearEntity>> SPEAR_ENTITY =
            ENTITY_TYPES.register("spear_entity",
                    () -> EntityType.Builder.<SpearEntity>m_20704_(SpearEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("spear_entity"));

    public static final RegistryObject<EntityType<RebarEntity>> REBAR_ENTITY =
            ENTITY_TYPES.register("rebar_entity",
                    () -> EntityType.Builder.<RebarEntity>m_20704_(RebarEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_("rebar_entity"));

    /**
     * REMOTE_NODE_ENTITY passes 8 and 1 to m_20702_ and m_20717_, where SPEAR_ENTITY and
     * REBAR_ENTITY pass 4 and 20. REMOTE_REBAR_ENTITY shares the 8 but keeps the 20.
     */
    public static final RegistryObject<EntityType<RemoteNodeEntity>> REMOTE_NODE_ENTITY =
            ENTITY_TYPES.register("remote_node",
                    () -> EntityType.Builder.<RemoteNodeEntity>m_20704_(RemoteNodeEntity::new,
                                    MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("remote_node"));

    public static final RegistryObject<EntityType<RemoteRebarEntity>> REMOTE_REBAR_ENTITY =
            ENTITY_TYPES.register("remote_rebar",
                    () -> EntityType.Builder.<RemoteRebarEntity>m_20704_(RemoteRebarEntity::new,
                                    MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(8)
                            .m_20717_(20)
                            .m_20712_("remote_rebar"));

    /**
     * These calls run during static initialization, which works only because SOUNDS is declared
     * above them. Each one returns at once; its SoundEvent is built later by the supplier inside
     * registerSound.
     */
    public static final RegistryObject<SoundEvent> TRANSLOCATOR_START = registerSound("translocator_start");
    public static final RegistryObject<SoundEvent> TRANSLOCATOR_LOOP = registerSound("translocator_loop");
    public static final RegistryObject<SoundEvent> TRANSLOCATOR_USE = registerSound("translocator_use");
    public static final RegistryObject<SoundEvent> TRANSLOCATOR_EMPTY = registerSound("translocator_empty");
    public static final RegistryObject<SoundEvent> TRANSLOCATOR_READY = registerSound("translocator_ready");
    public static final RegistryObject<SoundEvent> TRANSLOCATOR_FRAG_READY = registerSound("translocator_frag_ready");

    public static final RegistryObject<SoundEvent> REBAR_THROW = registerSound("rebar_throw");
    public static final RegistryObject<SoundEvent> SPEAR_THROW = registerSound("spear_throw");
    public static final RegistryObject<SoundEvent> REBAR_CATCH = registerSound("rebar_catch");
    public static final RegistryObject<SoundEvent> REBAR_CALLBACK = registerSound("rebar_callback");
    public static final RegistryObject<SoundEvent> REBAR_IMPACT = registerSound("rebar_impact");
    public static final RegistryObject<SoundEvent> REBAR_RICOCHET = registerSound("rebar_ricochet");

    public static final RegistryObject<SoundEvent> TIMEPIECE_ACTIVE_LOOP = registerSound("timepiece_active_loop");
    public static final RegistryObject<SoundEvent> TIMEPIECE_EMPTY = registerSound("timepiece_empty");
    public static final RegistryObject<SoundEvent> TIMEPIECE_TOGGLE = registerSound("timepiece_toggle");
    public static final RegistryObject<SoundEvent> TIMEPIECE_TOGGLE_OFF = registerSound("timepiece_toggle_off");

    /**
     * The glove ids carry an "eva_glove_" prefix that the field names drop, and RAPIER_CHARGE maps
     * to "rapier_chargedash". Any resource that names these sounds must use the id strings, not
     * the field names.
     */
    public static final RegistryObject<SoundEvent> GLOVE_ACTIVATE = registerSound("eva_glove_activate");
    public static final RegistryObject<SoundEvent> GLOVE_DEACTIVATE = registerSound("eva_glove_deactivate");
    public static final RegistryObject<SoundEvent> GLOVE_LOWCHARGE = registerSound("eva_glove_lowcharge");
    public static final RegistryObject<SoundEvent> GLOVE_RECHARGED = registerSound("eva_glove_recharged");

    public static final RegistryObject<SoundEvent> REMOTE_ACTIVATE = registerSound("remote_activate");
    public static final RegistryObject<SoundEvent> REMOTE_RECHARGE = registerSound("remote_recharge");
    public static final RegistryObject<SoundEvent> REMOTE_ACTIVE_LOOP = registerSound("remote_active_loop");
    public static final RegistryObject<SoundEvent> REMOTE_NODE_LOOP = registerSound("remote_node_loop");
    public static final RegistryObject<SoundEvent> REMOTE_EMPTY = registerSound("remote_empty");
    public static final RegistryObject<SoundEvent> REMOTE_REBAR_THROW = registerSound("remote_rebar_throw");

    public static final RegistryObject<SoundEvent> RAPIER_SWING = registerSound("rapier_swing");
    public static final RegistryObject<SoundEvent> RAPIER_POGO = registerSound("rapier_pogo");
    public static final RegistryObject<SoundEvent> RAPIER_CHARGE_LOOP = registerSound("rapier_charge_loop");
    public static final RegistryObject<SoundEvent> RAPIER_CHARGE = registerSound("rapier_chargedash");

    public static final RegistryObject<SoundEvent> CLEAVER_HIT = registerSound("cleaver_hit");
    public static final RegistryObject<SoundEvent> CLEAVER_LASTHIT = registerSound("cleaver_lasthit");
    public static final RegistryObject<SoundEvent> CLEAVER_MEAT_EAT = registerSound("cleaver_meat_eat");
    public static final RegistryObject<SoundEvent> CLEAVER_PROC = registerSound("cleaver_proc");
    public static final RegistryObject<SoundEvent> CLEAVER_SWING = registerSound("cleaver_swing");

    public static final RegistryObject<SoundEvent> CALMING_BUDDY_ACTIVATE = registerSound("cb_activate");

    /**
     * The same name string becomes both the registry id and the ResourceLocation passed to
     * m_262824_. For example, "rebar_throw" becomes wkartifacts:rebar_throw in both places. The
     * lambda captures the name, so each call gets its own supplier.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUNDS.register(name, () ->
                SoundEvent.m_262824_(new ResourceLocation(MOD_ID, name)));
    }

    /**
     * Declared after the sound fields but before ADD_TABLE, its only user in this class, which is
     * all the textual initialization order requires.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

    /**
     * AddTableLootModifier.CODEC is passed directly as the supplier argument, so it must itself be
     * a supplier of the codec. Loot modifier JSON selects this serializer by the type
     * wkartifacts:add_table.
     */
    public static final RegistryObject<Codec<AddTableLootModifier>> ADD_TABLE =
            LOOT_MODIFIER_SERIALIZERS.register("add_table", AddTableLootModifier.CODEC);

    /**
     * Each register(modEventBus) call below only adds a listener. Objects are created later, when
     * Forge fires the registration events, in Forge's own registry order rather than the order of
     * these lines. A register left out here would never run its suppliers, and get() on its fields
     * would throw.
     */
    public WKArtifacts() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        SOUNDS.register(modEventBus);

        // Called directly in the constructor rather than from a setup event, so it runs during the
        // same load step that builds this class.
        NetworkHandler.register();
    }
}
