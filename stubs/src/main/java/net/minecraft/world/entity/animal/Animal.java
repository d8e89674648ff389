// Stand-in for Minecraft's Animal: fed its food it falls in love; its BreedGoal then finds it a partner.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import java.util.random.RandomGenerator;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAnimalAttributes() { return Mob.createMobAttributes().add(Attributes.TEMPT_RANGE); }

    public abstract boolean isFood(ItemStack stack);

    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, Level level, MobSpawnType reason, BlockPos pos, RandomGenerator random) {
        // Only looks for grass below; vanilla also needs enough light.
        return level.getBlockState(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ())).is(Blocks.GRASS_BLOCK);
    }

    public boolean isInLove() { return inLove > 0; }
    public void setInLove(Player player) { inLove = 600; }
    public void resetLove() { inLove = 0; }
    public boolean canFallInLove() { return inLove <= 0; }
    public boolean canMate(Animal other) { return other != this && other.getClass() == getClass() && isInLove() && other.isInLove(); }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!isFood(stack)) return super.mobInteract(player, hand);
        if (getAge() == 0 && canFallInLove()) {
            if (!level().isClientSide()) { if (!player.hasInfiniteMaterials()) stack.shrink(1); setInLove(player); }
            return InteractionResult.SUCCESS;
        }
        if (isBaby()) {
            // A fixed 2400 ticks here; vanilla takes a tenth off the remaining baby time.
            if (!level().isClientSide()) { if (!player.hasInfiniteMaterials()) stack.shrink(1); age = Math.min(0, age + 2400); }
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Vanilla also clears love while the age is not zero, and counts down on both sides.
        if (inLove <= 0 || level().isClientSide()) return;
        inLove--;
    }

    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        resetLove(); partner.resetLove();
        setAge(6000); partner.setAge(6000);
        if (child == null) return;
        child.setBaby(true);
        child.setPos(getX(), getY(), getZ());
        // No experience orbs here, unlike vanilla.
        level.addFreshEntity(child);
    }
}
