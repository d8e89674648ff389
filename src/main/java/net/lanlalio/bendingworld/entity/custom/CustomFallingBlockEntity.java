package net.lanlalio.bendingworld.entity.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;

/**
 * A bent block of the vanilla falling-block type. Once thrown it hurts what it flies into, then
 * lands and places its block like any falling block.
 */
public class CustomFallingBlockEntity extends FallingBlockEntity {
    /**
     * Not saved, so after a reload the block hurts with no attacker and spares nobody.
     */
    Player shooter;
    /**
     * Each living entity is hurt once per flight, not on every tick it stays in the box.
     */
    List<LivingEntity> hitEntities = new ArrayList<>();

    /**
     * shooter is credited with every hit and is never hurt by this block.
     */
    public CustomFallingBlockEntity(Level level, double x, double y, double z, BlockState state, Player shooter) {
        super(level, x, y, z, state);
        this.shooter = shooter;
    }

    @Override
    public void tick() {
        // super.tick moves the block, and may land it, before the check below, so the check sees
        // this tick's ground state.
        super.tick();
        // A hovering block has no gravity until its throw turns it on, so it only hurts while it
        // is thrown and still in the air.
        if(!this.level().isClientSide() && !this.isNoGravity() && !this.onGround()) {
            // The search box is centred half a block above the entity's position, in the middle of
            // the block.
            for(LivingEntity entity : this.level().getEntitiesOfClass(LivingEntity.class, AbilitiesHelperMethods.cubicBox(this.getPosition(0f).add(0, 0.5, 0), 0.75))) {
                if(!entity.equals(shooter) && !hitEntities.contains(entity)) {
                    // 5 damage, counted as thrown by this block on behalf of shooter, who may be
                    // null.
                    entity.hurt(this.damageSources().thrown(this, shooter), 5);
                    hitEntities.add(entity);
                }
            }
        }
    }
}
