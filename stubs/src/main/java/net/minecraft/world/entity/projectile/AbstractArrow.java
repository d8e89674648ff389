// Stand-in for Minecraft's AbstractArrow: flies by its delta, hits living entities and solid blocks, sticks, is picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public Pickup pickup = Pickup.DISALLOWED;
    protected boolean inGround;
    protected int inGroundTime;
    private BlockPos stuckIn;
    private double baseDamage = 2.0;
    private ItemStack pickupItemStack;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
        pickupItemStack = getDefaultPickupItem();
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack weapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.copy();
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
        if (owner instanceof Player p) pickup = p.hasInfiniteMaterials() ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
    }

    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {}
    protected abstract ItemStack getDefaultPickupItem();
    /**
     * Silent here; vanilla's default is the arrow hit sound.
     */
    protected SoundEvent getDefaultHitGroundSoundEvent() { return null; }
    protected float getWaterInertia() { return 0.6f; }
    public void setPickupItemStack(ItemStack stack) { pickupItemStack = stack; }
    public ItemStack getPickupItem() { return pickupItemStack.copy(); }
    @Override protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() {
        super.tick();
        if (inGround) {
            // When the block is gone the arrow flies on at once; vanilla drops it with a small
            // random push.
            if (level().getBlockState(stuckIn).isSolid()) { if (++inGroundTime >= 1200) discard(); return; }
            inGround = false;
        }
        Vec3 from = position(), d = getDeltaMovement(), to = from.add(d);
        HitResult hit = findHit(from, to);
        if (hit != null) onHit(hit);
        if (isRemoved() || inGround) return;
        setPos(to);
        float drag = isInWater() ? getWaterInertia() : 0.99f;
        setDeltaMovement(getDeltaMovement().multiply(drag, drag, drag));
        applyGravity();
    }

    /** Deals the arrow's damage (speed times base damage); the arrow is gone after a hit, bounces back after a miss. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Vec3 d = getDeltaMovement();
        int damage = (int) Math.ceil(Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z) * baseDamage);
        Entity owner = getOwner();
        if (target.hurt(damageSources().arrow(this, owner != null ? owner : this), damage)) discard();
        else setDeltaMovement(d.multiply(-0.1, -0.1, -0.1));
    }

    /** Sticks in the block where it met it. */
    @Override
    protected void onHitBlock(BlockHitResult result) {
        // Placed exactly at the hit point; vanilla backs the arrow off slightly along its motion.
        setPos(result.getLocation());
        setDeltaMovement(Vec3.ZERO);
        stuckIn = result.getBlockPos();
        inGround = true;
        inGroundTime = 0;
        SoundEvent sound = getDefaultHitGroundSoundEvent();
        if (sound != null) level().playSound(null, getX(), getY(), getZ(), sound, null, 1f, 1f);
    }

    protected boolean tryPickup(Player player) {
        return switch (pickup) {
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
            case DISALLOWED -> false;
        };
    }

    /** A player touching the arrow once it lies in the ground picks it up. */
    @Override
    public void playerTouch(Player player) {
        // Vanilla also waits until the arrow stops shaking after impact.
        if (!level().isClientSide() && inGround && tryPickup(player)) discard();
    }
}
