// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;

    /**
     * The scale is dropped here; Minecraft keeps it and sizes the dust by it.
     */
    public DustParticleOptions(Vector3f color, float scale) { this.color = color; }

    @Override public String toString() { return ParticleTypes.DUST + " " + color.x + " " + color.y + " " + color.z; }
}
