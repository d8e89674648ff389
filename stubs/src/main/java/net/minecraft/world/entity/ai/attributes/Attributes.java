// Stand-in for Minecraft's Attributes: the vanilla attributes, with their defaults.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /**
     * No value ranges here; vanilla clamps each attribute's value.
     */
    public static final Attribute MAX_HEALTH = new Attribute("generic.max_health", 20);
    public static final Attribute MOVEMENT_SPEED = new Attribute("generic.movement_speed", 0.7);
    public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage", 2);
    public static final Attribute ATTACK_KNOCKBACK = new Attribute("generic.attack_knockback", 0);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("generic.knockback_resistance", 0);
    public static final Attribute ARMOR = new Attribute("generic.armor", 0);
    public static final Attribute FOLLOW_RANGE = new Attribute("generic.follow_range", 32);
    public static final Attribute JUMP_STRENGTH = new Attribute("generic.jump_strength", 0.42);
    public static final Attribute TEMPT_RANGE = new Attribute("generic.tempt_range", 10);
}
