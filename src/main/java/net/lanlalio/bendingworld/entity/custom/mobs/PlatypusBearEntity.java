/*
 * Defines the platypus bear mob's attributes, food and offspring. Salmon counts as food, which
 * Animal's feeding uses to put a bear in love; BreedGoal then walks two loving bears together, and
 * on breeding Animal asks getBreedOffspring for the baby.
 */
package net.lanlalio.bendingworld.entity.custom.mobs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.lanlalio.bendingworld.entity.ModEntities;

/**
 * Platypus bear: a sturdy animal fed and bred with salmon.
 */
public class PlatypusBearEntity extends Animal {

    public PlatypusBearEntity(EntityType<? extends Animal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Two animals in love find each other only through this goal.
     */
    @Override
    protected void registerGoals() {
        // The only goal registered, so the bear does not wander; 1.0 is the speed multiplier on
        // the way to a mate.
        this.goalSelector.addGoal(0, new BreedGoal(this, 1.0D));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 30 health is 15 hearts.
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 30D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 5D);
    }

    @Override
    public boolean isFood(ItemStack pStack) {
        return pStack.is(Items.SALMON);
    }

    @Override
    public PlatypusBearEntity getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        // A fresh bear of the same registered type, whichever parent is passed.
        return ModEntities.PLATYPUS_BEAR.get().create(pLevel);
    }
}
