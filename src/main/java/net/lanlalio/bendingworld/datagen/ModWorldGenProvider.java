package net.lanlalio.bendingworld.datagen;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.registries.ForgeRegistries;
import net.lanlalio.bendingworld.worldgen.ModBiomeModifiers;
import net.lanlalio.bendingworld.worldgen.ModConfiguredFeatures;
import net.lanlalio.bendingworld.worldgen.ModPlacedFeatures;

/**
 * Writes the meteorite features and the biome modifiers. The placed feature looks up the
 * configured one, and the modifiers look up the placed one, so the order here matters.
 */
public class ModWorldGenProvider extends DatapackBuiltinEntriesProvider {
    /**
     * Each bootstrap fills its own registry in this builder.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.CONFIGURED_FEATURE, ModConfiguredFeatures::bootstrap)
            .add(Registries.PLACED_FEATURE, ModPlacedFeatures::bootstrap)
            .add(ForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap);

    public ModWorldGenProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // Only entries in the bendingworld namespace are written, so vanilla entries in the lookup
        // are left out.
        super(output, registries, BUILDER, Set.of("bendingworld"));
    }
}
