// Stand-in for Minecraft's ItemEntity: a dropped stack that falls and is picked up by a player touching it.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Log;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    public int pickupDelay, age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    /**
     * No random toss here; vanilla's constructor gives the item a small random velocity.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        item = stack;
    }

    @Override protected double getDefaultGravity() { return 0.04; }

    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        // A fixed 0.6 ground friction; vanilla uses the slipperiness of the block below.
        double f = onGround() ? 0.6 * 0.98 : 0.98;
        setDeltaMovement(getDeltaMovement().multiply(f, 0.98, f));
        if (++age >= 6000 || item.isEmpty()) discard();
    }

    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide() || pickupDelay > 0) return;
        int count = item.getCount();
        String what = String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item.getItem()));
        player.getInventory().add(item);
        if (item.getCount() < count) Log.out("pickup " + what + " x" + (count - item.getCount()));
        if (item.isEmpty()) discard();
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Age", age); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { age = tag.getInt("Age"); }
}
