/*
 * Holds the food values used by the omelet item.
 */
package net.lanlalio.bendingworld.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class ModFoodProperties {
    /**
     * Gives Strength I (amplifier 0) for 300 ticks, which is 15 seconds at 20 ticks per second,
     * with chance 1.0.
     */
    public static final FoodProperties OMELET = new FoodProperties.Builder().nutrition(5).saturationModifier(0.80F).effect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 300, 0), 1.0F).build();

}
