package net.lanlalio.bendingworld.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.util.ModTags;

/**
 * Asks the server to break one block for the sending player.
 */
public class SBreakBlock
{
    BlockPos pos;
    boolean drop;

    public SBreakBlock(BlockPos pos, boolean drop)
    {
        this.pos = pos;
        this.drop = drop;
    }

    public SBreakBlock(RegistryFriendlyByteBuf buf)
    {
        // Reads in the order encode writes: position, then the drop flag.
        this(buf.readBlockPos(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeBlockPos(pos);
        buf.writeBoolean(drop);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        // Null when the packet did not come from a player, and then nothing is broken.
        ServerPlayer sender = context.getSender();
        // Only a block that Dig breaks, within the sender's reach and where they may build.
        if (sender == null || !sender.serverLevel().getBlockState(pos).is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)
                || !PacketHandler.mayBendBlock(sender, pos)) return;
        // With drop true the block leaves its item behind, as if mined.
        sender.serverLevel().destroyBlock(pos, drop);
    }
}
