// Stand-in for Minecraft's DamageSource: the kind of damage, its direct and its causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity direct, causing;

    public DamageSource(String type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }

    public String getMsgId() { return type; }
    public Entity getDirectEntity() { return direct; }
    public Entity getEntity() { return causing; }

    @Override public String toString() { return type; }
}
