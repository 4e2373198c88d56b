// Stand-in for net.minecraftforge.client.event.EntityRenderersEvent: renderer registration.
package net.minecraftforge.client.event;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        /**
         * Registrations go into these shared static maps, which Forge's event lacks; registering a
         * type again replaces its earlier provider.
         */
        public static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITIES = new HashMap<>();
        public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITIES = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> p) { ENTITIES.put(type, p); }
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> p) { BLOCK_ENTITIES.put(type, p); }
    }

    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> s) { LAYERS.put(layer, s); }
    }
}
