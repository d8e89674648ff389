// Stand-in for Minecraft's Player: inventory, name, and picking up what it touches.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }
    /**
     * Always "Player" here; vanilla uses the profile's name.
     */
    @Override public Component getName() { return Component.literal("Player"); }
    @Override public float getEyeHeight() { return isCrouching() ? 1.27f : 1.62f; }
    @Override public float getBbHeight() { return isCrouching() ? 1.5f : 1.8f; }
    public boolean isCreative() { return false; }
    public boolean isSpectator() { return false; }
    public boolean isLocalPlayer() { return false; }
    @Override public boolean hasInfiniteMaterials() { return isCreative(); }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack); }

    /** Lets every entity touching the player (box grown by 1, 0.5, 1) react: items and arrows are picked up. */
    protected void touchEntities() {
        double[] b = box();
        var reach = new net.minecraft.world.phys.AABB(new net.minecraft.world.phys.Vec3(b[0] - 1, b[1] - 0.5, b[2] - 1),
                new net.minecraft.world.phys.Vec3(b[3] + 1, b[4] + 0.5, b[5] + 1));
        for (Entity e : level().getEntities(this, reach)) if (!e.isRemoved()) e.playerTouch(this);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saved as a compound keyed by slot index; vanilla writes a list of stacks that each carry
        // a Slot byte, with armour and offhand included.
        CompoundTag inv = new CompoundTag();
        for (int i = 0; i < inventory.items.size(); i++) {
            ItemStack s = inventory.items.get(i);
            if (s.isEmpty()) continue;
            CompoundTag t = new CompoundTag();
            t.putString("id", ForgeRegistries.ITEMS.getKey(s.getItem()).toString());
            t.putInt("count", s.getCount());
            t.putInt("damage", s.getDamageValue());
            inv.put("" + i, t);
        }
        tag.put("Inventory", inv);
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Only the 36 main slots and the selected index come back; the offhand is not restored,
        // unlike vanilla.
        super.readAdditionalSaveData(tag);
        CompoundTag inv = tag.getCompound("Inventory");
        for (int i = 0; i < inventory.items.size(); i++) {
            if (!inv.contains("" + i)) { inventory.items.set(i, ItemStack.EMPTY); continue; }
            CompoundTag t = inv.getCompound("" + i);
            ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(t.getString("id"))), t.getInt("count"));
            s.setDamageValue(t.getInt("damage"));
            inventory.items.set(i, s);
        }
        inventory.selected = tag.getInt("SelectedItemSlot");
    }
}
