package net.lanlalio.bendingworld.entity.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.item.ModItems;

import org.jetbrains.annotations.NotNull;

/**
 * Thrown boomerang that flies without gravity, steers back to its owner after a set number of
 * ticks, and carries the item's damage value so the returned stack keeps its wear.
 */
public class BoomerangEntity extends AbstractArrow {

    Level level;
    /**
     * Ticks before homing starts. With 50, the boomerang homes from tick 50 through tick 150 (3×),
     * then falls under gravity.
     */
    int timeForReturn = 50;

    int age = 0;

    Player shooter;

    double baseDamage = 5.0D;

    float yRotRender = 0.0f;

    boolean returning = false;

    int damageValue;

    public BoomerangEntity(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.level = pLevel;
        this.setNoGravity(true);
    }

    public BoomerangEntity(Player shooter, Level pLevel, int damageValue) {
        super(ModEntities.BOOMERANG.get(), shooter, pLevel, new ItemStack(ModItems.BOOMERANG.get()), null);
        this.level = pLevel;
        this.setNoGravity(true);
        this.shooter = shooter;
        this.damageValue = damageValue;
    }

    public float getYRotRender(){
        return this.yRotRender;
    }

    @Override
    public void tick() {
        // Spin only advances while airborne; the renderer reads it through getYRotRender. One turn
        // takes 18 ticks at 20 degrees each.
        if(!this.inGround){
            this.yRotRender+=20f;
        }
        if(this.yRotRender>360){
            this.yRotRender-=360;
        }
        age++;
        // At exactly tick 150 both checks pass, and the later one wins, so homing ends there.
        if(age >= timeForReturn && age <= (timeForReturn * 3)) {
            returning = true;
        }
        if (age >= (timeForReturn * 3)) {
            returning = false;
            this.setNoGravity(false);
        }
        if (this.returning && !this.level.isClientSide() && this.getOwner() != null) {
            // Aims at a point 0.7 below the owner's eye line and moves 1.5 blocks per tick. This
            // assumes getOwner() is a Player, which the casts below also require. Without an owner
            // in the level, for example one who logged out, the boomerang flies on unsteered.
            Vec3 returnVec = this.getOwner().getEyePosition(0).subtract(0, 0.7, 0).subtract(this.getPosition(0)).normalize().multiply(1.5, 1.5, 1.5);
            this.setDeltaMovement(returnVec);
            ItemStack boomerang = new ItemStack(ModItems.BOOMERANG.get());
            boomerang.setDamageValue(this.damageValue);
            // Refreshing the pickup stack keeps the stored damage value if the boomerang is
            // collected normally instead of caught.
            this.setPickupItemStack(boomerang);
            // Squared distance, so the catch radius is about 1.41 blocks. Catching costs one point
            // of durability before the stack goes back into the inventory. With no room for it the
            // boomerang stays in the world; one that breaks on the catch is gone.
            if (this.distanceToSqr(this.getOwner()) < 2) {
                boomerang.hurtAndBreak(1, (Player) this.getOwner(), ((Player) this.getOwner()).getEquipmentSlotForItem(boomerang));
                if (boomerang.isEmpty() || ((Player) this.getOwner()).getInventory().add(boomerang)) {
                    this.discard();
                }
            }
        }
        // Runs after the velocity is overridden, so the parent's movement uses the homing vector
        // on this tick.
        super.tick();
    }

    @Override
    protected void onHitBlock(BlockHitResult pResult) {
        // Pushes age past the homing window so a boomerang stuck in a block never steers back.
        this.age = (timeForReturn * 3) + 1;
        super.onHitBlock(pResult);
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult) {
        Entity entity = pResult.getEntity();
        double damage = this.baseDamage;
        Entity shooter = this.getOwner();
        DamageSource damagesource = this.damageSources().arrow(this, shooter != null ? shooter : this);
        // The owner and non-living entities take no damage. A hit switches on homing at once, even
        // before tick 50.
        if (!entity.equals(this.getOwner()) && entity instanceof LivingEntity) {
            entity.hurt(damagesource, (float) damage);
            this.returning = true;
        }
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT;
    }

    @NotNull
    protected ItemStack getDefaultPickupItem() {
        ItemStack boomerang = new ItemStack(ModItems.BOOMERANG.get());
        boomerang.setDamageValue(this.damageValue);
        return boomerang;
    }

    /**
     * Every pickup costs one point of durability, applied before the pickup mode is checked.
     */
    protected boolean tryPickup(Player pPlayer) {
        boolean pickedUp;
        ItemStack boomerang = new ItemStack(ModItems.BOOMERANG.get());
        boomerang.setDamageValue(this.damageValue);
        boomerang.hurtAndBreak(1, pPlayer, pPlayer.getEquipmentSlotForItem(boomerang));
        switch (this.pickup) {
            case DISALLOWED:
                pickedUp = false;
                break;
            case ALLOWED:
                pickedUp = pPlayer.getInventory().add(boomerang);
                break;
            case CREATIVE_ONLY:
                pickedUp = pPlayer.hasInfiniteMaterials();
                break;
            default:
                throw new MatchException(null, null);
        }
        return pickedUp;
    }


    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        // The damage value is stored so the item keeps its wear across a reload, and the age so
        // homing does not start again.
        pCompound.putInt("damageValue", this.damageValue);
        pCompound.putInt("age", this.age);
        super.addAdditionalSaveData(pCompound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        this.damageValue = pCompound.getInt("damageValue");
        this.age = pCompound.getInt("age");
        super.readAdditionalSaveData(pCompound);
    }
}
