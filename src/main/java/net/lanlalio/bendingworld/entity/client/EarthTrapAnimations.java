package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * The earth trap's two animations; lengths are in seconds of 20 ticks.
 */
public class EarthTrapAnimations {
	/**
	 * 100 ticks, the time EarthTrapEntity keeps rising set.
	 */
	public static final AnimationDefinition RISE = AnimationDefinition.Builder.withLength(5.0F).build();
	/**
	 * 24 ticks, the last stretch of the trap's 300-tick life.
	 */
	public static final AnimationDefinition BREAK = AnimationDefinition.Builder.withLength(1.2F).build();
}
