/*
 * Registers where and how often the meteorite boulder generates, as a placed feature that wraps
 * the configured feature from ModConfiguredFeatures. Its id, bendingworld:meteorite_placed, is the
 * one that the add_meteorite biome modifier names.
 */
package net.lanlalio.bendingworld.worldgen;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class ModPlacedFeatures {
    public static final ResourceKey<PlacedFeature> METEORITE_PLACED_KEY = registerKey("meteorite_placed");

    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // getOrThrow fails when METEORITE_KEY is not in this lookup, so the configured features
        // must be bootstrapped along with the placed ones.
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // Rare: about one chunk in 200 gets a meteorite, at a random spot on the surface.
        context.register(METEORITE_PLACED_KEY, new PlacedFeature(configuredFeatures.getOrThrow(ModConfiguredFeatures.METEORITE_KEY),
                List.of(RarityFilter.onAverageOnceEvery(200), InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP, BiomeFilter.biome())));
    }

    /**
     * Uses the same namespace as the configured key; the path meteorite_placed becomes the name of
     * the written placed-feature file.
     */
    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("bendingworld", name));
    }
}
