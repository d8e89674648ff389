/*
 * A gravity-free water projectile that trails splash particles every tick and deals 8 damage to
 * any entity it hits, then discards itself. It also ends on a block hit, over a block that cannot
 * be replaced, or once its tick counter reaches 100. On the client it restarts an idle animation
 * every 200 ticks, and it can never be picked up.
 */
package net.lanlalio.bendingworld.entity.custom.waterbending;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.lanlalio.bendingworld.entity.ModEntities;

import org.jetbrains.annotations.NotNull;

public class WaterStreamEntity extends AbstractArrow {
    /**
     * Set from the constructor argument; the particle casts and block checks in tick use it in
     * place of level().
     */
    Level level;
    int longevity = 100;
    int age = 0;
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;
    /**
     * Set only by the player constructor, so it stays null when the entity is built through its
     * registered type.
     */
    Player shooter;
    public WaterStreamEntity(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        level = pLevel;
        this.setNoGravity(true);
    }

    public WaterStreamEntity(Player shooter, Level pLevel) {
        super(ModEntities.WATER_STREAM.get(), shooter, pLevel, new ItemStack(Items.FIRE_CHARGE), null);
        level = pLevel;
        this.setNoGravity(true);
        this.shooter = shooter;
    }

    public Player getShooter(){
        return shooter;
    }

    /**
     * Called once per client tick: the first call starts the animation at once, then the countdown
     * runs 200 ticks before the next restart.
     */
    private void setupAnimationStates(){
        if(this.idleAnimationTimeout<=0)
        {
            this.idleAnimationTimeout = 20*10;
            this.idleAnimationState.start(this.tickCount);
        }
        else idleAnimationTimeout--;
    }

    public int getAge(){
        return age;
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(Items.FIRE_CHARGE);
    }

    @Override
    protected boolean tryPickup(Player pPlayer)
    {
        // Always refusing means no player can ever collect the stream as an item.
        return false;
    }

    @Override
    protected void onHitEntity(EntityHitResult result){
        super.onHitEntity(result);

        Entity entity = result.getEntity();
        // There is no owner check here, so the shooter is hurt too if the stream hits them.
        entity.hurt(this.damageSources().thrown(this, this.getOwner()), 8);

        if (!level().isClientSide) {
            // The entity event byte is sent to clients before the stream is discarded; the
            // particles that follow still use the stored position.
            level().broadcastEntityEvent(this, (byte) 3);
            this.discard();

            ((ServerLevel)level).sendParticles(
                    ParticleTypes.SPLASH,
                    this.position().x,
                    this.position().y,
                    this.position().z,
                    200,
                    0.5,
                    0.5,
                    0.5,
                    0.1);
        }
    }

    @Override
    protected float getWaterInertia()
    {
        return 1.0f;
    }

    @Override
    protected void onHitBlock(BlockHitResult pResult){
        super.onHitBlock(pResult);
        if(!this.level().isClientSide()){
            ((ServerLevel)this.level).sendParticles(
                    ParticleTypes.SPLASH,
                    this.position().x,
                    this.position().y,
                    this.position().z,
                    200,
                    0.5,
                    0.5,
                    0.5,
                    0.1);
        }
        // Kills on both sides, so every block hit ends the stream.
        this.kill();
    }

    @Override
    public void tick()
    {
        super.tick();

        // Trail: 10 splash particles per tick at zero speed, spread 0.5 on each axis.
        if(!this.level.isClientSide()){
            ((ServerLevel)this.level).sendParticles(
                    ParticleTypes.SPLASH,
                    this.position().x,
                    this.position().y,
                    this.position().z,
                    10,
                    0.5,
                    0.5,
                    0.5,
                    0);
        }

        BlockPos pos = this.getOnPos();
        // Checks the block below and the age limit in the same way as the ice disk; age increments
        // after the check, so the stream dies on its 101st tick.
        if(!this.level.getBlockState(pos).canBeReplaced()){this.kill();}
        if(age>=longevity){this.kill();}
        age++;

        // Animation state is driven only on the client, where the model reads it.
        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }
    }

    @Override
    protected @NotNull SoundEvent getDefaultHitGroundSoundEvent(){
        return SoundEvents.PLAYER_SPLASH_HIGH_SPEED;
    }
}
