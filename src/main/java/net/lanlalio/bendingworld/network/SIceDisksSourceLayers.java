/*
 * Client-to-server packet that sets how many layers an ice-disk source entity has left. The buffer
 * constructor reads the UUID and then the int, the same order encode writes them. handle looks the
 * entity up by UUID in the sender's level and overwrites its counter. The spawn packet's ice-disk
 * branch later reads that counter to set each disk's height.
 */
package net.lanlalio.bendingworld.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;

public class SIceDisksSourceLayers
{
    UUID entityUUID;
    int layers;

    public SIceDisksSourceLayers(UUID entityUUID, int layers)
    {
        this.entityUUID = entityUUID;
        this.layers = layers;
    }

    public SIceDisksSourceLayers(RegistryFriendlyByteBuf buf)
    {
        this(buf.readUUID(), buf.readInt());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeUUID(entityUUID);
        buf.writeInt(layers);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        ServerPlayer sender = context.getSender();
        ServerLevel level = sender.serverLevel();
        // The source may be gone by the time the packet arrives.
        if (level.getEntity(entityUUID) instanceof IceDisksSourceEntity source)
        {
            source.remainingLayers = layers;
        }
    }
}
