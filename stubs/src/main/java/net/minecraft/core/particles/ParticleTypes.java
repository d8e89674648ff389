// Stand-in for Minecraft's ParticleTypes: the particle types the mod shows.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * These are plain objects named by id and never registered, unlike Minecraft's registry-backed
     * types.
     */
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("minecraft:block");
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("minecraft:dust");
    public static final SimpleParticleType DRIPPING_WATER = new SimpleParticleType("minecraft:dripping_water");
    public static final SimpleParticleType FLAME = new SimpleParticleType("minecraft:flame");
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType("minecraft:large_smoke");
    public static final SimpleParticleType SMALL_FLAME = new SimpleParticleType("minecraft:small_flame");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("minecraft:smoke");
    public static final SimpleParticleType SPLASH = new SimpleParticleType("minecraft:splash");
    public static final SimpleParticleType WHITE_SMOKE = new SimpleParticleType("minecraft:white_smoke");
}
