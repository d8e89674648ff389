// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Only ten vanilla sounds are defined here, and none is registered, unlike Minecraft's
 * SoundEvents, which registers every vanilla sound.
 */
public final class SoundEvents {
    public static final SoundEvent BONE_BLOCK_BREAK = of("block.bone_block.break");
    public static final SoundEvent BUCKET_FILL = of("item.bucket.fill");
    public static final SoundEvent ENDER_DRAGON_FLAP = of("entity.ender_dragon.flap");
    public static final SoundEvent FIRECHARGE_USE = of("item.firecharge.use");
    public static final SoundEvent FLINTANDSTEEL_USE = of("item.flintandsteel.use");
    public static final SoundEvent GENERIC_SPLASH = of("entity.generic.splash");
    public static final SoundEvent GLASS_BREAK = of("block.glass.break");
    public static final SoundEvent PLAYER_SPLASH_HIGH_SPEED = of("entity.player.splash.high_speed");
    public static final SoundEvent ROOTED_DIRT_BREAK = of("block.rooted_dirt.break");
    public static final SoundEvent TRIDENT_HIT = of("item.trident.hit");

    private static SoundEvent of(String id) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id)); }
}
