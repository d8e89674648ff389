/*
 * Turns a placed block into a falling block entity at the client's request. The handler reads the
 * block at the given position. It acts only when the block carries the earthbending tag and the
 * sender may change it there.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.util.ModTags;

public class SFallBlock {
    BlockPos blockpos;
    public SFallBlock(BlockPos blockPos) {
        this.blockpos = blockPos;
    }
    public SFallBlock(final RegistryFriendlyByteBuf buffer) {
        this(
                buffer.readBlockPos()
        );
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeBlockPos(blockpos);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        ServerLevel level = context.getSender().serverLevel();
        BlockState blockState = level.getBlockState(blockpos);
        // Only a block that earthbending moves, within the sender's reach and where they may build.
        if (!blockState.is(ModTags.Blocks.EARTH_BENDABLE) || !PacketHandler.mayBendBlock(context.getSender(), blockpos)) return;
        // Spawns the falling entity with this state and replaces the block with its fluid, or with
        // air if it holds none.
        FallingBlockEntity.fall(level,blockpos,blockState);
    }
}
