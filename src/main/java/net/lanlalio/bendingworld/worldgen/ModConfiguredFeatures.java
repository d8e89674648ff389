/*
 * Builds the meteorite world-generation feature: a resource key in the bendingworld namespace and,
 * during data-generation bootstrap, a configured feature bound to that key. ModPlacedFeatures
 * resolves the same key, so this registration must be in the registry set that it looks up.
 */
package net.lanlalio.bendingworld.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.lanlalio.bendingworld.block.ModBlocks;

public class ModConfiguredFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> METEORITE_KEY = registerKey("meteorite");

    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // A boulder of meteorite blocks, built the way vanilla builds its mossy forest rocks.
        context.register(METEORITE_KEY, new ConfiguredFeature<>(Feature.FOREST_ROCK,
                new BlockStateConfiguration(ModBlocks.METEORITE_BLOCK.get().defaultBlockState())));
    }

    /**
     * Only creates the key. Nothing is registered until bootstrap passes the key to
     * context.register.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("bendingworld", name));
    }
}
