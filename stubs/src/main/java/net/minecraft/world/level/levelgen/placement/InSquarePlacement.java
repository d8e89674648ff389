// Stand-in for Minecraft's InSquarePlacement: spreads the position inside the chunk.
package net.minecraft.world.level.levelgen.placement;

public record InSquarePlacement() implements PlacementModifier {
    public static InSquarePlacement spread() { return new InSquarePlacement(); }

    @Override public String type() { return "minecraft:in_square"; }
}
