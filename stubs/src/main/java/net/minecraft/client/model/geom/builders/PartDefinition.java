// Stand-in for net.minecraft.client.model.geom.builders.PartDefinition: a part to bake.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public class PartDefinition {
    private final List<ModelPart.Cube> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) { // addOrReplaceChild
        PartDefinition child = new PartDefinition(cubes.cubes, pose);
        // Replacing a name drops the old child's children here, unlike Minecraft, which moves them
        // to the new child.
        children.put(name, child);
        return child;
    }

    public ModelPart m_171583_(int texWidth, int texHeight) { // bake
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.m_171583_(texWidth, texHeight)));
        return new ModelPart(cubes, parts, pose, texWidth, texHeight);
    }
}
