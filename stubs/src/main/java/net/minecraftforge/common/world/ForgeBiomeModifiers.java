// Stand-in for Forge's ForgeBiomeModifiers: the add-spawns and add-features biome modifiers.
package net.minecraftforge.common.world;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import standin.DataGen;

import java.util.List;

public final class ForgeBiomeModifiers {
    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners)
            implements BiomeModifier, DataGen.Typed {
        @Override public String type() { return "forge:add_spawns"; }
    }

    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features, GenerationStep.Decoration step)
            implements BiomeModifier, DataGen.Typed {
        @Override public String type() { return "forge:add_features"; }
    }
}
