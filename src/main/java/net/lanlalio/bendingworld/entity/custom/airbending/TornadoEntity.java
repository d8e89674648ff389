/*
 * Projectile tornado that steps along its own velocity, climbs single blocks, sinks over open
 * ground and draws nearby living entities toward its centre, dying once its age reaches 100.
 * Position is set directly each tick from the velocity scaled by 5 * dt rather than through a
 * physics move. The server plays a looping sound and rewrites the velocities of pulled entities;
 * the client restarts the idle animation and sends a particle request to the server every tick.
 */
package net.lanlalio.bendingworld.entity.custom.airbending;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SCreateParticles;
import net.lanlalio.bendingworld.sound.ModSounds;

public class TornadoEntity extends Projectile {
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;
    Vec3 speed;
    Vec3 newPos;
    /**
     * With dt = 0.1 both the step and the look-ahead use half the current velocity: a velocity of
     * (2, 0, 0) moves the tornado 1 block along X per tick.
     */
    double dt = 0.1;
    private float rotation;
    UUID shooterID;
    int age = 0;
    /**
     * Starts at 0 so the sound plays on the first server tick, then counts down from 55, repeating
     * every 56 ticks.
     */
    int soundTick = 0;

    public TornadoEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setNoGravity(true);

    }
    /**
     * Entities whose UUID equals shooterID are never pulled; the two-argument constructor leaves
     * it null, so then only the tornado itself is exempt.
     */
    public TornadoEntity(EntityType<? extends Projectile> pEntityType, Level pLevel, UUID shooterID) {
        this(pEntityType, pLevel);
        this.setNoGravity(true);
        this.shooterID = shooterID;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 60;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    /**
     * Each call advances the angle by 1.5 degrees and wraps to 0 at 360, so a full turn takes 240
     * calls and the spin rate follows how often this is called.
     */
    public Float getRenderingRotation(){
        this.rotation += 1.5f;
        if(this.rotation >= 360){
            this.rotation = 0.0F;
        }
        return rotation;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) {
            if(soundTick <= 0){
                soundTick = 55;
                this.level().playSeededSound(null, getX(), getY(), getZ(), ModSounds.TORNADO.get(), SoundSource.AMBIENT, 15f,1f, 0);
            } else {
                soundTick--;
            }
        }
        this.speed = this.getDeltaMovement();
        // The point 0.2 below the tornado, floored per axis before the int cast so negative
        // coordinates round down: -0.3 becomes -1, not 0.
        BlockPos blockBelowPos = new BlockPos((int) (Math.floor(this.getPosition(0.0f).add(0, -0.2, 0).x)), (int) (Math.floor(this.getPosition(0.0f).add(0, -0.2, 0).y)), (int) (Math.floor(this.getPosition(0.0f).add(0, -0.2, 0).z)));
        BlockState blockBelow = this.level().getBlockState(blockBelowPos);
        Vec3 blockAheadVec = this.getPosition(0.0f).add(this.getDeltaMovement().multiply(5 * dt, 5 * dt, 5 * dt));
        BlockPos blockAheadPos = new BlockPos((int) (Math.floor(blockAheadVec.x)), (int) (Math.floor(blockAheadVec.y)), (int) (Math.floor(blockAheadVec.z)));
        BlockState blockAhead = this.level().getBlockState(blockAheadPos);
        BlockState blockAheadAbove = this.level().getBlockState(blockAheadPos.offset(0,1,0));

        newPos = this.getPosition(0f).add(this.getDeltaMovement().multiply(5 * dt, 5 * dt, 5 * dt));

        // A solid block ahead raises the step by one block so the tornado climbs it; when the
        // block above that is solid too, the tornado is killed.
        if(!blockAhead.canBeReplaced()){
            if(!blockAheadAbove.canBeReplaced()){kill();}
            newPos = newPos.add(0,1,0);
        }else if(blockBelow.canBeReplaced()){
            newPos = newPos.add(0,-0.1, 0);
        }

        this.setPos(newPos);

        // Box reaches 3 blocks each way horizontally and 2 up from the tornado's base, and is
        // built after setPos so it uses the new position.
        AABB influenceBox = new AABB(this.getPosition(0.0f).add(-3, 0, -3), this.getPosition(0.0f).add(3, 2, 3));
        List<LivingEntity> inflencedEntities = this.level().getEntitiesOfClass(LivingEntity.class, influenceBox);
       if(!this.level().isClientSide){
            for(LivingEntity entity : inflencedEntities){
               // The shooter and the tornado itself are skipped. Velocity is replaced, not added,
               // giving 0.5 blocks per tick toward the centre. hurtMarked sends it to the client,
               // which moves a player itself.
               if(!entity.getUUID().equals(shooterID) && !entity.getUUID().equals(this.getUUID())){
                   entity.setDeltaMovement(towardsMeVec(entity).multiply(0.5,0.5,0.5));
                   entity.hurtMarked = true;
               }
           }
       } else {
           PacketHandler.sendToServer(new SCreateParticles("white_smoke", this.getPosition(0.0f).add(0, 0.3, 0), 5, 1, 1, 1, 0.5));
       }

        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }

        // Age is checked before it is incremented, so the kill happens on the tick when age is
        // 100, the 101st tick.
        if(age >= 100) {
            this.kill();
        }

        age++;
    }

    /**
     * Unit vector from the target to the tornado, so scaling it moves the target inward.
     */
    public Vec3 towardsMeVec(Entity target) {
        return this.getPosition(0.0f).subtract(target.getPosition(0.0f)).normalize();
    }
}
