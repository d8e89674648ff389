// Stand-in for Minecraft's SpawnPlacementTypes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public interface SpawnPlacementTypes {
    /**
     * Vanilla also checks the block above the spot.
     */
    SpawnPlacementType ON_GROUND = (level, pos, type) -> level.getBlockState(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ())).isSolid()
            && !level.getBlockState(pos).isSolid();
}
