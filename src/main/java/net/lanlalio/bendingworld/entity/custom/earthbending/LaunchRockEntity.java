/*
 * Rock that launches living entities upward: on its first 11 ticks, ages 0 to 10, it adds 1.7 to
 * the vertical velocity of every living entity in a small cube around it except the shooter and,
 * when a shooter is set, records a zero-damage thrown hit from that shooter. It plays its sound
 * once on the server at age 0 and discards itself on the tick its age reaches 48.
 */
package net.lanlalio.bendingworld.entity.custom.earthbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.sound.ModSounds;

public class LaunchRockEntity extends Entity {
    public int idleAnimationTimeout;
    public AnimationState idleAnimationState;
    public int age = 0;
    public Player shooter;

    public LaunchRockEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.idleAnimationState = new AnimationState();
        this.idleAnimationTimeout = 0;
    }

    public LaunchRockEntity(Player shooter, Level level){
        this(ModEntities.LAUNCH_ROCK.get(), level);
        this.shooter = shooter;
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            // The client-side idle animation restarts every 49 ticks: set to 48, counted down,
            // then restarted.
            this.idleAnimationTimeout = 48;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void tick() {
        super.tick();
        if(this.level().isClientSide()){
            setupAnimationStates();
        }

        if(!this.level().isClientSide() && age == 0){
            ((ServerLevel) this.level()).playSeededSound(null, this.getX(), this.getY(), this.getZ(), ModSounds.EARTH_TRAP.get(), SoundSource.AMBIENT, 10f, 1f, 0);
        }

        // The push is added, not set, so an entity that stays in the box for several ticks gains
        // it on each of them.
        if(age <= 10) {
            AABB hurtBox = AbilitiesHelperMethods.cubicBox(this.getPosition(0f), 0.75);
            for (LivingEntity entity : this.level().getEntitiesOfClass(LivingEntity.class, hurtBox)) {
                // With a null shooter nothing is excluded and no hit is recorded.
                if (!entity.equals(shooter)) {
                    entity.setDeltaMovement(entity.getDeltaMovement().add(0, 1.7, 0));
                    if (shooter != null) {
                        entity.hurt(shooter.damageSources().thrown(shooter, shooter), 0);
                    }
                }
            }
        }

        // Incremented before the lifetime check, so discard happens on the 48th tick.
        age++;

        if(age >= 48){
            this.discard();
        }

    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag pCompound) {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag pCompound) {

    }
}
