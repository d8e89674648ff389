// Stand-in for Minecraft's DamageSource: the kind of damage, its direct and its causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;

    /**
     * Both entities are dropped, unlike Minecraft, which keeps them.
     */
    public DamageSource(String type, Entity direct, Entity causing) { this.type = type; }

    @Override public String toString() { return type; }
}
