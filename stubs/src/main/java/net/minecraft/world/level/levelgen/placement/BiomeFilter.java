// Stand-in for Minecraft's BiomeFilter: places only where the biome has the feature.
package net.minecraft.world.level.levelgen.placement;

public record BiomeFilter() implements PlacementModifier {
    public static BiomeFilter biome() { return new BiomeFilter(); }

    @Override public String type() { return "minecraft:biome"; }
}
