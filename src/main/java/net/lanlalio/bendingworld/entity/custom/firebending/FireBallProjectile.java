package net.lanlalio.bendingworld.entity.custom.firebending;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.lanlalio.bendingworld.entity.ModEntities;

/**
 * Fire projectile that flies without gravity; a hit entity takes 6 damage and burns, a hit block
 * catches fire on the side it was struck. It lives at most longevity ticks.
 */
public class FireBallProjectile extends AbstractArrow {
    /**
     * age is checked before it grows, so with 100 the fireball is removed on its 101st tick;
     * neither field is saved, so a reloaded fireball starts over.
     */
    int longevity = 100;
    int age = 0;

    /**
     * Both constructors turn gravity off, because the entity type builds the entity through this
     * type-and-level constructor, on the client too.
     */
    public FireBallProjectile(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setNoGravity(true);
    }

    public FireBallProjectile(LivingEntity shooter, Level pLevel) {
        super(ModEntities.CUSTOM_FIREBALL.get(), shooter, pLevel, new ItemStack(Items.FIRE_CHARGE), null);
        this.setNoGravity(true);
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(Items.FIRE_CHARGE);
    }

    @Override
    protected boolean tryPickup(Player pPlayer) {
        // A fireball is never picked up, whatever the pickup rules say.
        return false;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // super is not called, so no arrow damage is added to the 6 below.
        Entity entity = result.getEntity();
        // The owner is credited as the attacker and may be null.
        entity.hurt(this.damageSources().thrown(this, this.getOwner()), 6);
        // 100 ticks is 5 seconds of burning.
        entity.setRemainingFireTicks(100);
        // Only the server removes the entity here; its discard then reaches the client.
        if(!this.level().isClientSide()) {
            this.discard();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult pResult) {
        super.onHitBlock(pResult);
        if(!this.level().isClientSide()) {
            // The fire goes on the neighbour across the struck face, only where nothing solid is.
            BlockPos firePos = pResult.getBlockPos().relative(pResult.getDirection());
            if(this.level().getBlockState(firePos).canBeReplaced()) {
                this.level().setBlockAndUpdate(firePos, Blocks.FIRE.defaultBlockState());
            }
        }
        this.discard();
    }

    @Override
    public void tick() {
        super.tick();
        // A small flame trail on every server tick.
        if(!this.level().isClientSide()) {
            ((ServerLevel)this.level()).sendParticles(ParticleTypes.FLAME, this.getX(), this.getY(), this.getZ(), 2, 0.1, 0.1, 0.1, 0);
        }
        if(age >= longevity) {
            this.discard();
        }
        age++;
    }
}
