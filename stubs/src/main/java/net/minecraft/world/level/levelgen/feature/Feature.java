// Stand-in for Minecraft's Feature: a world-gen feature kind, by id.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * The stub holds only an id and has no placement logic, unlike Minecraft's Feature.
 */
public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<BlockStateConfiguration> FOREST_ROCK = new Feature<>("minecraft:forest_rock");

    private final String id;

    private Feature(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
