/*
 * Draws a SpearEntity through ItemProjectileRenderer, using the stack returned by the entity's
 * m_7846_ as the item.
 */
package com.belmetro.wkartifacts.client;

import com.belmetro.wkartifacts.entity.SpearEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemStack;

public class SpearRenderer extends ItemProjectileRenderer<SpearEntity> {

    public SpearRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected ItemStack getItem(SpearEntity entity) {
        return entity.m_7846_();
    }
}
