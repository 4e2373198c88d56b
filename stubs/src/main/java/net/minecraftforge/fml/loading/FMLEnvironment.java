// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment: physical side.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Writable here, defaulting to client; Forge sets it once at launch.
     */
    public static Dist dist = Dist.CLIENT;
}
