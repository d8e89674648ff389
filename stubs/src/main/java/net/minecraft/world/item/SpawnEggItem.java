// Stand-in for Minecraft's SpawnEggItem: use spawns its entity type on the block looked at, or 5 blocks ahead.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(EntityType<?> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    public EntityType<?> getDefaultType() { return type; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The game spawns on a clicked block through useOn and, from use, only into water it is
        // aiming at; this spawns on any block within 5 blocks, or in mid-air 5 blocks ahead.
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) return InteractionResultHolder.success(stack);
        double xr = Math.toRadians(player.getXRot()), yr = Math.toRadians(player.getYRot());
        Vec3 look = new Vec3(-Math.sin(yr) * Math.cos(xr), -Math.sin(xr), Math.cos(yr) * Math.cos(xr));
        Vec3 eye = player.getEyePosition();
        Vec3 at = eye.add(look.scale(5));
        BlockPos before = null;
        for (double d = 0; d <= 5; d += 0.05) {
            Vec3 p = eye.add(look.scale(d));
            BlockPos pos = BlockPos.containing(p);
            if (!level.getBlockState(pos).canBeReplaced()) {
                // The free block on the face hit: its bottom centre.
                if (before != null) at = new Vec3(before.getX() + 0.5, before.getY(), before.getZ() + 0.5);
                break;
            }
            before = pos;
        }
        Entity entity = getDefaultType().create(level);
        if (entity == null) return InteractionResultHolder.fail(stack);
        entity.setPos(at.x, at.y, at.z);
        level.addFreshEntity(entity);
        if (!player.hasInfiniteMaterials()) stack.shrink(1);
        return InteractionResultHolder.consume(stack);
    }
}
