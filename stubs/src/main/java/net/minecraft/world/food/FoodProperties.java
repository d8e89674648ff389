// Stand-in for Minecraft's FoodProperties: nutrition, saturation and effects of a food.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public record FoodProperties(int nutrition, float saturation, List<PossibleEffect> effects) {
    public record PossibleEffect(MobEffectInstance effect, float probability) {}

    /**
     * Lacks the game's alwaysEdible and fast options; only nutrition, saturation modifier and
     * effects are set.
     */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private final List<PossibleEffect> effects = new ArrayList<>();

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationModifier(float s) { saturationModifier = s; return this; }
        public Builder effect(MobEffectInstance effect, float probability) { effects.add(new PossibleEffect(effect, probability)); return this; }

        /** Saturation is nutrition * modifier * 2, as in the game. */
        public FoodProperties build() { return new FoodProperties(nutrition, nutrition * saturationModifier * 2f, List.copyOf(effects)); }
    }
}
