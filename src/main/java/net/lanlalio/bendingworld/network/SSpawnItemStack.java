package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Drops a stack of a vanilla item at the sender's feet, for when the inventory is full.
 */
public class SSpawnItemStack
{
    String item;
    int count;

    public SSpawnItemStack(String item, int count)
    {
        this.item = item;
        this.count = count;
    }

    public SSpawnItemStack(RegistryFriendlyByteBuf buf)
    {
        // Reads in encode's order: the name string, then the count as a full four-byte int.
        this(buf.readUtf(), buf.readInt());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeUtf(item);
        buf.writeInt(count);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        // Null when no player sent the packet; the handler then spawns nothing.
        ServerPlayer sender = context.getSender();
        // Extract is the only sender: one water bucket, filled from the buckets that one has just left.
        if (sender == null || !item.equals("water_bucket") || count != 1 || !sender.getInventory().contains(new ItemStack(Items.BUCKET))) return;
        ServerLevel level = sender.serverLevel();
        // The name is a path in the minecraft namespace, e.g. "water_bucket".
        Item stackItem = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("minecraft", item));
        // Only reached with "water_bucket" and 1, so this always drops one water bucket at the
        // sender's position.
        level.addFreshEntity(new ItemEntity(level, sender.getX(), sender.getY(), sender.getZ(), new ItemStack(stackItem, count)));
    }
}
