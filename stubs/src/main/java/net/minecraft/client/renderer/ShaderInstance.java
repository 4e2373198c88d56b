// Stand-in for net.minecraft.client.renderer.ShaderInstance: a shader.
package net.minecraft.client.renderer;

public class ShaderInstance {}
