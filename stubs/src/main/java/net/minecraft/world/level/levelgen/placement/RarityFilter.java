// Stand-in for Minecraft's RarityFilter: places on average once every `chance` chunks.
package net.minecraft.world.level.levelgen.placement;

public record RarityFilter(int chance) implements PlacementModifier {
    public static RarityFilter onAverageOnceEvery(int chance) { return new RarityFilter(chance); }

    @Override public String type() { return "minecraft:rarity_filter"; }
}
