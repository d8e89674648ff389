// Stand-in for Minecraft's AttributeInstance: one attribute's value on one entity (no modifiers).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) { this.baseValue = baseValue; }

    public double getValue() { return baseValue; }
}
