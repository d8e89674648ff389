// Stand-in for Minecraft's FallingBlockEntity: a block that falls and is placed again where it lands.
// The (Level, double, double, double, BlockState) constructor is private in the game; it is public here as the mod's access transformer makes it.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.SAND.defaultBlockState();
    public int time;
    public boolean dropItem = true;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }

    public FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        blockState = state;
        setPos(x, y, z);
    }

    /** Turns the block at pos into a falling entity (the block becomes air). */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, state);
        // Always leaves air, unlike Minecraft, which leaves water behind a waterlogged block.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override protected double getDefaultGravity() { return 0.04; }

    @Override
    public void tick() {
        super.tick();
        time++;
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        setDeltaMovement(getDeltaMovement().multiply(0.98, 0.98, 0.98));
        if (level().isClientSide()) {
            // a client's own falling block only shows the fall; the server places the block
            if (onGround()) discard();
            return;
        }
        if (onGround()) {
            BlockPos at = blockPosition();
            if (level().getBlockState(at).canBeReplaced()) level().setBlock(at, blockState, 3);
            else drop();
            discard();
        } else if (time > 600 || getY() < -128) {
            drop();
            discard();
        }
    }

    private void drop() {
        if (dropItem) level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), new ItemStack(blockState.getBlock().asItem())));
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    /**
     * Only Time is saved, unlike Minecraft, so a reloaded entity falls as sand.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Time", time); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { time = tag.getInt("Time"); }
}
