// Stand-in for com.mojang.blaze3d.systems.RenderSystem: records render state.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ShaderInstance shader;
    public static boolean blend, defaultBlendFunc, depthTest = true;
    public static ResourceLocation shaderTexture;

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { defaultBlendFunc = true; }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    /**
     * Ignores the unit and keeps one texture, unlike Minecraft, which keeps a texture per unit.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTexture = texture; }
}
