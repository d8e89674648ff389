// Stand-in for Forge's BiomeModifier: a data-driven change to biomes (only written by data generation here).
package net.minecraftforge.common.world;

public interface BiomeModifier {
}
