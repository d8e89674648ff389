/*
 * Trap that pins another entity for its lifetime: each server tick it moves the trapped entity to
 * the trap's position and holds its body and head yaw at the value captured when the trap was
 * made. Age drives two public phase flags, rising until age 100 and breaking from age 276, and the
 * trap kills itself once age reaches longevity. All of this state is written to and read from save
 * data so a reloaded trap resumes its phase.
 */
package net.lanlalio.bendingworld.entity.custom.earthbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.lanlalio.bendingworld.entity.ModEntities;

public class EarthTrapEntity extends Entity {
    public final AnimationState idleAnimationState;
    private int idleAnimationTimeout = 0;
    public int age = 0;
    /**
     * Lifetime in ticks; tick kills the trap once age reaches it, 300 by default.
     */
    public int longevity = 300;
    public boolean rising = true;
    public boolean breaking = false;
    public Entity trappedEntity;
    public float trappedEntityYRot;

    public EarthTrapEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.idleAnimationState = new AnimationState();
        this.idleAnimationState.start(this.tickCount);
    }

    public EarthTrapEntity(Level level, Entity trappedEntity){
        this(ModEntities.EARTH_TRAP.get(), level);
        this.trappedEntity = trappedEntity;
        // Yaw is captured once here and reapplied every tick, so the trapped entity keeps facing
        // the same way.
        this.trappedEntityYRot = trappedEntity.getYRot();
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 100;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }
    @Override
    public void tick() {
        if(!this.level().isClientSide()){
            if(this.trappedEntity != null){
                // Runs before the age checks, so the trapped entity is still held on the tick the
                // trap is killed.
                trappedEntity.setPos(this.getPosition(0f));
                trappedEntity.setYBodyRot(this.trappedEntityYRot);
                trappedEntity.setYHeadRot(this.trappedEntityYRot);
            }
        }

        if(this.age >= this.longevity){
            this.kill();
        }
        //when the trap has fully risen
        if(age == 100){
            rising = false;
        }
        //when the trap starts to break again
        if(age == 300 - 24){
            // Equality fires on one tick only; 276 is 24 ticks before the default longevity, and
            // the idle animation restarts from this tick.
            breaking = true;
            idleAnimationState.start(tickCount);
        }
        age++;
        super.tick();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        this.age = compoundTag.getInt("age");
        this.longevity = compoundTag.getInt("longevity");
        // The UUID key is optional, matching the write side; other absent keys read as 0 or false.
        if (compoundTag.hasUUID("trappedEntity")) {
            this.trappedEntity = ((ServerLevel)this.level()).getEntity(compoundTag.getUUID("trappedEntity"));
        }
        this.trappedEntityYRot = compoundTag.getFloat("trappedEntityYRot");
        this.idleAnimationTimeout = compoundTag.getInt("idleAnimationTimeout");
        this.rising = compoundTag.getBoolean("rising");
        this.breaking = compoundTag.getBoolean("breaking");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        compoundTag.putInt("age", this.age);
        compoundTag.putInt("longevity", this.longevity);
        if (this.trappedEntity != null) {
            compoundTag.putUUID("trappedEntity", this.trappedEntity.getUUID());
        }
        compoundTag.putFloat("trappedEntityYRot", this.trappedEntityYRot);
        compoundTag.putInt("idleAnimationTimeout", this.idleAnimationTimeout);
        compoundTag.putBoolean("rising", this.rising);
        compoundTag.putBoolean("breaking", this.breaking);
    }

}
