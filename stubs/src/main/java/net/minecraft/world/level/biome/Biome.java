// Stand-in for Minecraft's Biome: only a type here (biomes are named by key in data generation).
package net.minecraft.world.level.biome;

public class Biome {
}
