/*
 * Client-to-server packet that asks the server to place or copy one block at a position. The int
 * code picks the action: a non-negative code is looked up in a fixed map of block states, and a
 * negative code copies the state at the position straight upward. Fields go on the wire as block
 * position then int, the order the buffer constructor reads them.
 */
package net.lanlalio.bendingworld.network;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SPlaceBlock
{
    BlockPos pos;
    int blockID;
    Map<Integer, BlockState> blockIDMap;

    //Block IDs:
    //IcePath:
    //negative = SolidIcePath (copies the block at pos that many blocks up)
    //0 = Ice
    //1 = Water
    ///OceanWave:
    //2 = Air
    //3 = Light
    ///Flame:
    //4 = Fire
    ///EarthWall:
    //5 = Dirt


    public SPlaceBlock(BlockPos pos, int blockID)
    {
        // Rebuilt for each instance, decoded packets included, and codes 0 to 5 are its only keys.
        blockIDMap = Map.of(
                0, Blocks.ICE.defaultBlockState(),
                1, Blocks.WATER.defaultBlockState(),
                2, Blocks.AIR.defaultBlockState(),
                3, Blocks.LIGHT.defaultBlockState(),
                4, Blocks.FIRE.defaultBlockState(),
                5, Blocks.DIRT.defaultBlockState()
        );
        this.pos = pos;
        this.blockID = blockID;
    }

    public SPlaceBlock(RegistryFriendlyByteBuf buf)
    {
        this(buf.readBlockPos(), buf.readInt());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeBlockPos(pos);
        buf.writeInt(blockID);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        ServerPlayer sender = context.getSender();
        if (sender == null) return;
        ServerLevel level = sender.serverLevel();
        // Blocks change only within the sender's reach and where the sender may build.
        if (!PacketHandler.mayBendBlock(sender, pos)) return;
        // The reach and permission check above covers only pos itself, which is why the copy
        // branch checks range again for its raised target.
        if (blockID >= 0)
        {
            level.setBlockAndUpdate(pos, blockIDMap.get(blockID));
        }
        else if (PacketHandler.inBendingRange(sender, Vec3.atCenterOf(pos.offset(0, -blockID, 0))))
        {
            // For a negative code the target is -blockID blocks above pos, so blockID -3 copies
            // the state at pos to pos.y + 3; the target's center, not pos, is what must be in
            // bending range.
            level.setBlockAndUpdate(pos.offset(0, -blockID, 0), level.getBlockState(pos));
        }
    }
}
