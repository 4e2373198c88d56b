/*
 * Throwing item: on the server, each use spawns a RebarEntity built from the held stack and aimed
 * along the player's look. It then applies recoil, plays the throw sound and uses up one item
 * unless the player can build instantly.
 */
package com.belmetro.wkartifacts.item;

import com.belmetro.wkartifacts.WKArtifacts;
import com.belmetro.wkartifacts.entity.RebarEntity;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class RebarItem extends Item {

    public RebarItem(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_) {
            // Throw one rebar and add recoil
            RebarEntity rebar = new RebarEntity(level, player, stack);
            // A zero roll offset, speed 2.5 and zero inaccuracy send the rebar straight where the
            // player is looking.
            rebar.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 0.0F);
            // Recoil strength 1.0 is applied to the thrower in the same tick the rebar is spawned.
            RebarEntity.applyRecoil(player, 1.0f);

            level.m_7967_(rebar);
            // A null player means the thrower hears the sound too.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), WKArtifacts.REBAR_THROW.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
