// Stand-in for Minecraft's Heightmap: the heightmap kinds.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.StringRepresentable;

public class Heightmap {
    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        @Override public String getSerializedName() { return name(); }
    }
}
