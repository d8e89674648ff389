/*
 * A projectile that flies in a straight line and spins, breaks into ice-block particles on the
 * server when it hits a block or an entity, and deals 5 damage to a living entity other than its
 * owner. It removes itself when it hits a block, when it damages a living target, when the block
 * under it cannot be replaced, or once its tick counter reaches the 100-tick limit.
 */
package net.lanlalio.bendingworld.entity.custom.waterbending;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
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

public class IceDiskEntity extends AbstractArrow
{
    /**
     * Ticks lived, compared against longevity in tick; 100 ticks is five seconds at the game's 20
     * ticks per second.
     */
    int age = 0;
    int longevity = 100;

    /**
     * Grows by 15 each tick and is never wrapped, so after 24 ticks it has reached 360.
     */
    public float renderRot = 0f;

    public IceDiskEntity(EntityType<? extends AbstractArrow> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);

    }

    public IceDiskEntity(Player shooter, Level pLevel)
    {
        // Gravity is turned off only in this constructor; the registry constructor keeps the
        // default gravity setting.
        super(ModEntities.ICE_DISK.get(), shooter, pLevel, new ItemStack(Items.FIRE_CHARGE), null);
        this.setNoGravity(true);
    }

    @Override
    protected void onHitBlock(BlockHitResult pResult)
    {
        super.onHitBlock(pResult);
        // sendParticles exists only on ServerLevel, so the cast is guarded by the client-side
        // check: 40 ice particles spread 0.05 on each axis at speed 0.5.
        if(!this.level().isClientSide())
        {
            ((ServerLevel)this.level()).sendParticles(
                    new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()),
                    this.getX(),
                    this.getY(),
                    this.getZ(),
                    40,
                    0.05,
                    0.05,
                    0.05,
                    0.5);
        }
        // Runs on both sides, so every block hit ends the disk.
        this.discard();
    }

    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(Items.FIRE_CHARGE);
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult)
    {
        super.onHitEntity(pResult);
        Entity shooter = this.getOwner();
        Entity entity = pResult.getEntity();
        // When there is no owner, the disk itself is named as the cause of the damage.
        DamageSource damagesource = this.damageSources().thrown(this, shooter != null ? shooter : this);

        if(!this.level().isClientSide())
        {
            ((ServerLevel)this.level()).sendParticles(
                    new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()),
                    this.getX(),
                    this.getY(),
                    this.getZ(),
                    40,
                    0.05,
                    0.05,
                    0.05,
                    0.5);
        }

        // Hitting the owner or a non-living entity neither deals damage nor discards the disk, so
        // it can keep flying.
        if(!entity.equals(getOwner()) && entity instanceof LivingEntity)
        {
            entity.hurt(damagesource, 5.0f);
            this.discard();
        }
    }

    @Override
    public void tick()
    {
        super.tick();

        // getOnPos is the block just below the entity, so flying over ground that is not
        // replaceable (solid ground, not air or grass) ends the disk early.
        BlockPos pos = this.getOnPos();
        if(!this.level().getBlockState(pos).canBeReplaced())
        {
            this.kill();
        }

        // age starts at 0 and is incremented after this check, so the disk is killed on its 101st
        // tick.
        if(age >= longevity)
        {
            this.kill();
        }

        renderRot += 15f;

        age++;
    }

    @Override
    protected float getWaterInertia()
    {
        return 1.0f;
    }

    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.GLASS_BREAK;
    }

}
