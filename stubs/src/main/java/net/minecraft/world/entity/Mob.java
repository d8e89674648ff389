// Stand-in for Minecraft's Mob: goals, right-click interaction and an ambient sound.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {}

    protected SoundEvent getAmbientSound() { return null; }

    @Override
    public void aiStep() {
        if (!level().isClientSide()) {
            goalSelector.tick();
            // A fixed 120-tick interval here; vanilla Mob waits at least 80 ticks and then plays
            // the sound at random times.
            if (++ambientSoundTime >= 120) {
                ambientSoundTime = 0;
                if (getAmbientSound() != null) level().playSound(null, getX(), getY(), getZ(), getAmbientSound(), null, 1f, 1f);
            }
        }
        super.aiStep();
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
