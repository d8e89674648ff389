/*
 * A plain entity with no synced or saved data that counts ticks and discards itself once
 * remainingLayers is zero or below, or after 400 ticks. Nothing in this class lowers
 * remainingLayers or sets owner; both fields are public.
 */
package net.lanlalio.bendingworld.entity.custom.waterbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.lanlalio.bendingworld.entity.ModEntities;

public class IceDisksSourceEntity extends Entity {
    public int remainingLayers = 4;
    public Player owner;
    public AnimationState animationState;
    public int age = 0;

    public IceDisksSourceEntity(EntityType<?> pType, Level pLevel) {
        super(pType, pLevel);
        this.animationState = new AnimationState();
    }

    public IceDisksSourceEntity(Level level) {
        this(ModEntities.ICE_DISKS_SOURCE.get(), level);
    }

    @Override
    public void tick() {
        super.tick();
        // 20*20 is 400 ticks, which is twenty seconds.
        if(remainingLayers<=0||age >=20*20)
        {
            this.discard();
        }
        age++;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {

    }

    /**
     * Nothing is read or written, so a reloaded entity starts again with 4 layers and age 0.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag pCompound) {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag pCompound) {

    }
}
