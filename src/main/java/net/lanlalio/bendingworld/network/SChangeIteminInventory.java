package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.item.ModItems;

/**
 * Changes an item in the sender's inventory. itemID 0 is a bucket, 1 the ice spike sword and 2 a
 * water bucket.
 */
public class SChangeIteminInventory {
    int itemID;
    int inventorySlot;
    int amount;

    /**
     * This form changes a single item. Its argument order is (item, slot), while the
     * three-argument form is (item, amount, slot).
     */
    public SChangeIteminInventory(int itemID, int inventorySlot) {
        this(itemID,1,inventorySlot);
    }

    public SChangeIteminInventory(int itemID, int amount, int inventorySlot) {
        this.itemID = itemID;
        this.amount = amount;
        this.inventorySlot = inventorySlot;
    }

    public SChangeIteminInventory(final RegistryFriendlyByteBuf buffer) {
        this(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeInt(itemID);
        buffer.writeInt(amount);
        buffer.writeInt(inventorySlot);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();

        // A negative slot adds the item to the first free place instead. Each change must match
        // what the water abilities do to the player's buckets: a bucket replaces a water bucket or
        // leaves one bucket fewer in a stack, the sword fills the empty selected slot, and a water
        // bucket replaces a single bucket, or is added beside the buckets that one has just left.
        if(inventorySlot >= 0) {
            ItemStack held = player.getInventory().getItem(inventorySlot);
            // For example, a stack of 3 buckets may become 2, while a water bucket may only become
            // one bucket. Any other amount leaves the slot as it is.
            if (itemID == 0 && (held.is(Items.WATER_BUCKET) ? amount == 1 : held.is(Items.BUCKET) && amount == held.getCount() - 1)) {
                player.getInventory().setItem(inventorySlot,(new ItemStack(Items.BUCKET,amount)));
            }
            if (itemID == 1 && amount == 1 && held.isEmpty() && inventorySlot == player.getInventory().selected) {
                player.getInventory().setItem(inventorySlot,(new ItemStack(ModItems.ICE_SPIKE_SWORD.get(),amount)));
            }
            if (itemID == 2 && amount == 1 && held.is(Items.BUCKET) && held.getCount() == 1) {
                player.getInventory().setItem(inventorySlot,(new ItemStack(Items.WATER_BUCKET,amount)));
            }
        }
        else if (amount == 1 && player.getInventory().contains(new ItemStack(Items.BUCKET))) {
            if (itemID == 0) {
                player.getInventory().add(new ItemStack(Items.BUCKET,amount));
            }
            if (itemID == 2) {
                player.getInventory().add(new ItemStack(Items.WATER_BUCKET,amount));
            }
        }
    }
}
