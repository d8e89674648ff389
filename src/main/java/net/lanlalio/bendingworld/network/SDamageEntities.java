/*
 * Asks the server to hurt every living entity in a cube around a point, and optionally set it on
 * fire, on behalf of the sending player. The handler refuses amounts, burn times or sizes above
 * fixed limits, and any centre out of reach. It then builds the cube and hits each entity inside
 * it except the sender.
 */
package net.lanlalio.bendingworld.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SDamageEntities {
    int amount;
    Vec3 damageBoxCenter;
    /**
     * Half the cube's side, added and subtracted on every axis.
     */
    double radius;
    boolean fire;
    int fireTick;

    public SDamageEntities(int amount, Vec3 damageBoxCenter, double radius, boolean fire, int fireTick) {
        this.amount = amount;
        this.damageBoxCenter = damageBoxCenter;
        this.radius = radius;
        this.fire = fire;
        this.fireTick = fireTick;
    }

    public SDamageEntities(final RegistryFriendlyByteBuf buffer) {
        this(buffer.readInt(), buffer.readVec3(),buffer.readDouble(),buffer.readBoolean(), buffer.readInt());
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeInt(amount);
        buffer.writeVec3(damageBoxCenter);
        buffer.writeDouble(radius);
        buffer.writeBoolean(fire);
        buffer.writeInt(fireTick);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        // No ability hurts for more than 4, burns for more than 60 ticks or strikes a box wider
        // than 1.5 blocks, and none strikes out of its bender's reach.
        if (amount > 4 || fireTick > 60 || radius > 1.5 || !PacketHandler.inBendingRange(context.getSender(), damageBoxCenter)) return;

        // Example: a centre of (0, 64, 0) with radius 1.5 gives corners (-1.5, 62.5, -1.5) and
        // (1.5, 65.5, 1.5), a cube 3 blocks wide.
        Vec3 corner1 = damageBoxCenter.add(-radius, -radius, -radius);
        Vec3 corner2 = damageBoxCenter.add(radius, radius, radius);

        AABB damageBox = new AABB(corner1, corner2);

        ServerLevel level = context.getSender().serverLevel();
        List<LivingEntity> hurtEntitiesList = level.getEntitiesOfClass(LivingEntity.class,damageBox);

        for (LivingEntity entity : hurtEntitiesList) {
            // Skips the sender, so a bender never hurts themselves.
            if(entity.equals(context.getSender())){continue;}

            // The thrown damage source names the sender as both the direct and the causing entity,
            // so the hit is credited to the player.
            entity.hurt(context.getSender().damageSources().thrown(context.getSender(),context.getSender()),amount);

            // Sets, rather than adds to, the fire ticks the entity had left.
            if(fire) { entity.setRemainingFireTicks(fireTick); }
        }
    }
}
