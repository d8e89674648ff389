/*
 * Adds a velocity to one entity, found by its UUID in the sender's level. The handler gives up
 * when there is no sender, no such entity, a change longer than 5, or a target out of reach.
 * Otherwise it adds the change to the entity's current motion.
 */
package net.lanlalio.bendingworld.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.entity.custom.CustomFallingBlockEntity;

public class SEntitySpeedModification {
    Vec3 speedChange;
    UUID targetID;
    
    public SEntitySpeedModification(Vec3 speedChange, UUID targetID) {
        this.speedChange = speedChange;
        this.targetID = targetID;
    }

    public SEntitySpeedModification(final RegistryFriendlyByteBuf buffer) {
     this(buffer.readVec3(), buffer.readUUID());
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeVec3(speedChange);
        buffer.writeUUID(targetID);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if(player == null)
            return;

        ServerLevel level = player.serverLevel();
        // Looks only in the sender's current level, so an entity in another dimension counts as
        // missing.
        Entity target = level.getEntity(targetID);
        // No ability pushes faster than 5 blocks a tick, or anything out of its bender's reach.
        if(target == null || speedChange.length() > 5 || !PacketHandler.inBendingRange(player, target.position()))
            return;
        
        // Adds rather than replaces: a target moving at (0, 0.5, 0) pushed by (1, 0, 0) ends at
        // (1, 0.5, 0).
        target.setDeltaMovement(target.getDeltaMovement().add(speedChange));
        // Sends the new speed to the client, which moves a player itself.
        target.hurtMarked = true;

        // Turns gravity back on for the mod's falling blocks, so a pushed one drops along its new
        // path.
        if(target instanceof CustomFallingBlockEntity) {
            target.setNoGravity(false);
        }
        
        
    }
}
