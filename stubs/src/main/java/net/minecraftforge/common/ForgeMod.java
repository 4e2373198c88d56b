// Stand-in for net.minecraftforge.common.ForgeMod: Forge's attributes.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = attribute("entity_gravity", 0.08, -8.0, 8.0);
    public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", 4.5, 0.0, 1024.0);
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", 3.0, 0.0, 1024.0);

    /**
     * Returns an already filled holder; Forge's stay empty until attribute registration runs.
     */
    private static RegistryObject<Attribute> attribute(String name, double base, double min, double max) {
        return RegistryObject.of(new ResourceLocation("forge", name), new RangedAttribute("forge." + name, base, min, max));
    }
}
