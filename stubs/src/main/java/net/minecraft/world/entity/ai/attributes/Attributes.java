// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes: vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new RangedAttribute("max_health", 20, 1, 1024); // MAX_HEALTH
    public static final Attribute f_22278_ = new RangedAttribute("knockback_resistance", 0, 0, 1); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = new RangedAttribute("movement_speed", 0.7, 0, 1024); // MOVEMENT_SPEED
    public static final Attribute f_22281_ = new RangedAttribute("attack_damage", 2, 0, 2048); // ATTACK_DAMAGE
    public static final Attribute f_22283_ = new RangedAttribute("attack_speed", 4, 0, 1024); // ATTACK_SPEED
}
