package net.lanlalio.bendingworld.entity.custom.mobs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.sound.ModSounds;

/**
 * Rideable flying bison. The rider steers it by looking and walks it with the forward key; a
 * right click into the air (the rider's bisonFlyOrder) lifts it.
 */
public class SkyBisonEntity extends Animal {

    public SkyBisonEntity(EntityType<? extends Animal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Two animals in love find each other only through this goal.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new BreedGoal(this, 1.0D));
    }

    /**
     * Movement speed also sets the ridden speed, which getRiddenSpeed reads back, so changing it
     * here changes both walking and riding pace.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 40D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    public boolean isFood(ItemStack pStack) {
        return pStack.is(Items.WHEAT);
    }

    @Override
    public SkyBisonEntity getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        return ModEntities.SKY_BISON.get().create(pLevel);
    }

    /**
     * Wheat goes to the usual feeding and breeding; any other click mounts a bison that has no
     * rider yet.
     */
    @Override
    public InteractionResult mobInteract(Player pPlayer, InteractionHand pHand) {
        if(this.isFood(pPlayer.getItemInHand(pHand)) || this.getFirstPassenger() != null) {
            return super.mobInteract(pPlayer, pHand);
        }
        // Only the server starts the ride and syncs it; both sides return SUCCESS so the click is
        // used up there.
        if(!this.level().isClientSide()) {
            pPlayer.startRiding(this);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * The rider steers: any player sitting on the bison controls it.
     */
    @Override
    public LivingEntity getControllingPassenger() {
        return this.getFirstPassenger() instanceof Player rider ? rider : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player pPlayer, Vec3 pTravelVector) {
        super.tickRidden(pPlayer, pTravelVector);
        // Facing, body and head all take the rider's yaw, so the forward-only input below always
        // moves it where the rider looks.
        this.setYRot(pPlayer.getYRot());
        this.setYBodyRot(pPlayer.getYRot());
        this.setYHeadRot(pPlayer.getYRot());
        // The client sets the order on every right click into the air and sends it to the server;
        // each side answers its own flag once and clears it, as the rider's client moves the bison.
        pPlayer.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {
            if(bending.bisonFlyOrder) {
                // Each order adds 0.6 once to the current vertical speed; from rest (0) it rises
                // at 0.6.
                this.setDeltaMovement(this.getDeltaMovement().add(0, 0.6, 0));
                bending.bisonFlyOrder = false;
            }
        });
    }

    /**
     * Only the forward key moves it, straight ahead; sideways and backward input is ignored.
     */
    @Override
    protected Vec3 getRiddenInput(Player pPlayer, Vec3 pTravelVector) {
        // zza is positive forward and negative backward; clamping at 0 turns the back key into
        // standing still.
        return new Vec3(0, 0, Math.max(pPlayer.zza, 0));
    }

    @Override
    protected float getRiddenSpeed(Player pPlayer) {
        // The ridden speed is the bare attribute, 0.25 unless something modifies it.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public boolean causeFallDamage(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Returning false means a drop after a lift never hurts the bison.
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.BISON_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return ModSounds.BISON_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.BISON_DEATH.get();
    }
}
