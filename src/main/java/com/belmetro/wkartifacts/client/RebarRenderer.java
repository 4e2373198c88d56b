/*
 * Draws a RebarEntity through ItemProjectileRenderer, using the stack returned by the entity's
 * m_7846_ as the item.
 */
package com.belmetro.wkartifacts.client;

import com.belmetro.wkartifacts.entity.RebarEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemStack;

public class RebarRenderer extends ItemProjectileRenderer<RebarEntity> {

    public RebarRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected ItemStack getItem(RebarEntity entity) {
        return entity.m_7846_();
    }
}
