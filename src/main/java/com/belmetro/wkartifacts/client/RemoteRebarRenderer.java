package com.belmetro.wkartifacts.client;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.entity.RemoteRebarEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemStack;

public class RemoteRebarRenderer extends ItemProjectileRenderer<RemoteRebarEntity> {

    // The entity carries no item, so it is drawn as the remote_rebar item
    private final ItemStack stack = new ItemStack(WKArtifacts.REMOTE_REBAR.get());

    public RemoteRebarRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected ItemStack getItem(RemoteRebarEntity entity) {
        return stack;
    }
}
