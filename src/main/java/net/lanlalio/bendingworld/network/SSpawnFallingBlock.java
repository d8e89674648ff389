/*
 * Client-to-server packet that lifts one earth-bendable block out of the world as a floating
 * falling-block entity. handle reads the block state and rejects blocks that lack the
 * earth-bendable tag or that the sender may not bend. It spawns the entity from that state, then
 * replaces the block with air and plays a break sound.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.entity.custom.CustomFallingBlockEntity;
import net.lanlalio.bendingworld.util.ModTags;

public class SSpawnFallingBlock
{
    BlockPos blockpos;

    public SSpawnFallingBlock(BlockPos blockpos)
    {
        this.blockpos = blockpos;
    }

    public SSpawnFallingBlock(RegistryFriendlyByteBuf buf)
    {
        this(buf.readBlockPos());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeBlockPos(blockpos);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        ServerLevel level = context.getSender().serverLevel();
        BlockState blockState = level.getBlockState(blockpos);
        Player shooter = context.getSender();
        // Only a block that earthbending moves, within the sender's reach and where they may build.
        if (!blockState.is(ModTags.Blocks.EARTH_BENDABLE) || !PacketHandler.mayBendBlock(context.getSender(), blockpos)) return;
        // The state was read before the block is cleared, so the entity carries the original
        // block; X and Z are centered with +0.5, while Y stays at the block's base.
        FallingBlockEntity entity = new CustomFallingBlockEntity(level, blockpos.getX() + 0.5d, blockpos.getY(), blockpos.getZ() + 0.5d, blockState, shooter);
        entity.setNoGravity(true);
        // With gravity off it hovers, and this lift puts it 1.75 blocks above the block's base, so
        // a block at y 64 floats at y 65.75.
        entity.setPos(entity.getPosition(0f).add(0.0, 1.75, 0.0));
        level.addFreshEntity(entity);
        // Runs after the entity is added, so the block is removed only once its floating copy
        // exists.
        level.setBlockAndUpdate(blockpos, Blocks.AIR.defaultBlockState());
        level.playSound(context.getSender() , entity.getOnPos(), SoundEvents.BONE_BLOCK_BREAK, SoundSource.BLOCKS);
    }
}
