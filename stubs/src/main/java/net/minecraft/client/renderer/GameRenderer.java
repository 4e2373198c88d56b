// Stand-in for net.minecraft.client.renderer.GameRenderer: camera and shaders.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();
    private final Camera mainCamera = new Camera();

    public Camera m_109153_() { return mainCamera; } // getMainCamera
    /**
     * Never null here, unlike the library before its shaders load.
     */
    public static ShaderInstance m_172811_() { return POSITION_COLOR; } // getPositionColorShader
}
