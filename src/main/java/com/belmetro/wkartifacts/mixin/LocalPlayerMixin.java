/*
 * Runs at the head of LocalPlayer.aiStep for players holding the yearning photo trinket. It
 * rebuilds the horizontal velocity so its size stays the same but its direction follows the
 * movement inputs, and leaves vertical speed untouched. Each early return leaves motion exactly as
 * it was.
 */
package com.belmetro.wkartifacts.mixin;

import com.belmetro.wkartifacts.event.TrinketEvents;
import com.belmetro.wkartifacts.item.TrinketItem;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {

    /**
     * Turns the current horizontal speed toward the input direction,
     * so momentum carries through changes of direction.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void wkArtifacts$yearningPhotoMomentum(CallbackInfo ci) {
        LocalPlayer player = (LocalPlayer) (Object) this;
        if (!TrinketEvents.hasTrinket(player, TrinketItem.TrinketType.YEARNING_PHOTO)) {
            return;
        }
        if (player.m_5833_() || player.m_20159_()) {
            return;
        }

        float forward = player.f_20902_;
        float strafe = player.f_20900_;
        // Inputs within 0.01 of zero count as no input, so an idle player keeps ordinary momentum.
        if (Math.abs(forward) < 0.01F && Math.abs(strafe) < 0.01F) {
            return;
        }

        Vec3 look = player.m_20154_();
        Vec3 forwardDirection = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // When the player looks almost straight up or down there is almost no horizontal look
        // component, so no direction can be formed.
        if (forwardDirection.m_82556_() < 0.0001) {
            return;
        }
        forwardDirection = forwardDirection.m_82541_();
        // (z, -x) is the forward vector turned a quarter turn in the horizontal plane; for
        // example, forward (0, 0, 1) gives (1, 0, 0).
        Vec3 rightDirection = new Vec3(forwardDirection.f_82481_, 0.0, -forwardDirection.f_82479_);

        Vec3 desiredDirection = forwardDirection.m_82490_(forward)
                .m_82549_(rightDirection.m_82490_(strafe));
        // Opposing forward and strafe contributions can cancel to a near-zero vector that cannot
        // be normalized.
        if (desiredDirection.m_82556_() < 0.0001) {
            return;
        }
        desiredDirection = desiredDirection.m_82541_();

        Vec3 velocity = player.m_20184_();
        double horizontalSpeed = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
        if (horizontalSpeed <= 0.01) {
            return;
        }

        // Example: velocity (0.3, vy, 0) with input straight along forward (0, 0, 1) becomes (0,
        // vy, 0.3), keeping the speed of 0.3.
        Vec3 newHorizontalVelocity = desiredDirection.m_82490_(horizontalSpeed);
        player.m_20334_(newHorizontalVelocity.f_82479_, velocity.f_82480_, newHorizontalVelocity.f_82481_);
    }
}
