/*
 * Defines three Forge biome modifiers as data-generation entries: two add creature spawns to
 * listed biomes and one adds a placed feature to every overworld biome. registerKey builds the
 * keys once, and bootstrap resolves biome and placed-feature holders through the context's
 * registry lookups and registers one modifier under each key. getOrThrow throws if a biome or the
 * meteorite placed feature cannot be found.
 */
package net.lanlalio.bendingworld.worldgen;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;
import net.lanlalio.bendingworld.entity.ModEntities;

public class ModBiomeModifiers {
    public static final ResourceKey<BiomeModifier> SPAWN_SKY_BISON = registerKey("spawn_sky_bison");
    public static final ResourceKey<BiomeModifier> SPAWN_PLATYPUS_BEAR = registerKey("spawn_platypus_bear");
    public static final ResourceKey<BiomeModifier> ADD_METEORITE = registerKey("add_meteorite");

    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        HolderGetter<PlacedFeature> placedFeature = context.lookup(Registries.PLACED_FEATURE);
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        // SpawnerData takes weight, minimum and maximum group size: sky bison get weight 30 in
        // groups of 1 to 3 in the two savanna biomes.
        context.register(SPAWN_SKY_BISON, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.SAVANNA_PLATEAU), biomes.getOrThrow(Biomes.SAVANNA)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.SKY_BISON.get(), 30, 1, 3))));
        // Platypus bears use weight 10 and groups of 1 to 2 across seven forest and taiga biomes.
        context.register(SPAWN_PLATYPUS_BEAR, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(
                        biomes.getOrThrow(Biomes.FOREST),
                        biomes.getOrThrow(Biomes.FLOWER_FOREST),
                        biomes.getOrThrow(Biomes.BIRCH_FOREST),
                        biomes.getOrThrow(Biomes.DARK_FOREST),
                        biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                        biomes.getOrThrow(Biomes.WINDSWEPT_FOREST),
                        biomes.getOrThrow(Biomes.TAIGA)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.PLATYPUS_BEAR.get(), 10, 1, 2))));

        // Uses the overworld biome tag rather than a direct list, and places the meteorite during
        // the surface structures decoration step.
        context.register(ADD_METEORITE, new ForgeBiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeature.getOrThrow(ModPlacedFeatures.METEORITE_PLACED_KEY)),
                GenerationStep.Decoration.SURFACE_STRUCTURES));
    }

    private static ResourceKey<BiomeModifier> registerKey(String name) {
        // Keys live in Forge's biome modifier registry under the bendingworld namespace, with the
        // names passed above.
        return ResourceKey.create(ForgeRegistries.Keys.BIOME_MODIFIERS, ResourceLocation.fromNamespaceAndPath("bendingworld", name));
    }
}
