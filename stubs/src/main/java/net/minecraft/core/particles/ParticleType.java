// Stand-in for Minecraft's ParticleType; toString() gives its id, e.g. "minecraft:flame".
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String id;

    protected ParticleType(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
