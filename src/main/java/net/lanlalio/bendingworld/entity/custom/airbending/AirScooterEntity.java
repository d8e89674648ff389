/*
 * Rideable scooter that carries its player passenger along the rider's facing while forward or
 * back input is held. Each tick it rebuilds its velocity from the rider's yaw and forward input,
 * adds a downward pull, lifts itself when the last move hit a wall, damps the result and moves.
 * The server emits smoke and a repeating sound, the client restarts the idle animation, and the
 * scooter removes itself once it has no passenger or is in fluid.
 */
package net.lanlalio.bendingworld.entity.custom.airbending;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.sound.ModSounds;

public class AirScooterEntity extends Entity {
    public final AnimationState idleAnimationState;
    private int idleAnimationTimeout = 0;
    public int age;
    public Player rider;
    public Vec3 previousPos;
    /**
     * Starts at 35 so the sound plays on the first server tick; after each play it counts from 0
     * back up to 35, so the sound repeats every 36 ticks.
     */
    private int soundTime = 35;

    public AirScooterEntity(EntityType<AirScooterEntity> airScooterEntityEntityType, Level level) {
        super(airScooterEntityEntityType, level);
        this.idleAnimationState = new AnimationState();
        this.idleAnimationState.start(this.tickCount);
        this.age = 0;
        this.noPhysics = false;
        this.previousPos = this.getPosition(0f);
    }

    public AirScooterEntity(Level level) {
        this(ModEntities.AIR_SCOOTER.get(), level);
    }

    private void setupAnimationStates() {
        // On the client this restarts the idle animation every 25 ticks: the timeout is set to 24,
        // counted down to 0, then the next tick restarts it.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void tick() {
        rider = (Player) (this.getFirstPassenger());
        this.previousPos = this.getPosition(0f);

        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }

        age++;
        System.out.println(this.getDeltaMovement());

        if(rider != null){
            this.setYRot(-rider.getYRot());
            // Degrees to radians; (-sin, cos) is the facing on the ground plane, so yaw 0 gives
            // (0, 1) along +Z and yaw 90 gives (-1, 0).
            double yAngle = rider.getYRot() * Math.PI/180;
            double dirX = -(Math.sin(yAngle));
            double dirZ = Math.cos(yAngle);
            Vec3 dirVec = Vec3.ZERO;
            // zza is the rider's forward input; beyond ±0.5 the scooter goes forward or backward,
            // and in between it stops horizontally but keeps its vertical speed.
            if(rider.zza >= 0.5){
                dirVec = new Vec3(dirX, this.getDeltaMovement().y, dirZ);
            } else if (rider.zza <= -0.5) {
                dirVec = new Vec3(-dirX, this.getDeltaMovement().y, -dirZ);
            }else {dirVec = new Vec3(0, this.getDeltaMovement().y, 0);}
            dirVec = dirVec.add(0, -0.2,0);

            // horizontalCollision comes from the previous move, so a blocked scooter gets 0.8
            // upward to climb over the obstacle.
            if(this.horizontalCollision){
                dirVec = dirVec.add(0, 0.8,0);
            }
            // Damping by 0.7: moving forward at yaw 0 with no vertical speed gives (0, -0.2, 1)
            // times 0.7, which is (0, -0.14, 0.7).
            this.setDeltaMovement(dirVec.multiply(0.7,0.7,0.7));
            this.move(MoverType.PLAYER, this.getDeltaMovement());
        }
        if(!this.level().isClientSide()){

            ((ServerLevel)this.level()).sendParticles(ParticleTypes.WHITE_SMOKE,this.getX(),this.getY()+.5,this.getZ(),10, 0.2, 0.2, 0.2, 0.1);
            if(soundTime >= 35){
                soundTime = 0;
                level().playSeededSound(null, this.getX(), this.getY(), this.getZ(), ModSounds.DEFLECT.get(), SoundSource.AMBIENT, 1f, 1f,0);
            }else{
                soundTime++;
            }
        }

        // Checked after moving, and super.tick still runs after discard.
        if(this.getFirstPassenger() == null || this.isInFluidType()){
            this.discard();
        }
        super.tick();
    }

    public boolean causeFallDamage(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }

    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
    }

    protected void readAdditionalSaveData(CompoundTag pCompound) {
    }

    protected void addAdditionalSaveData(CompoundTag pCompound) {
    }
}
