/*
 * Air bending abilities, triggered by right-clicks and sent to the server as packets. Each of the
 * three use methods handles one click kind: empty air, a block or an entity. Each one checks the
 * caller's reload counter against the ability's entry in airReloadTimes, runs the matching
 * ability, and returns 0 to restart the cooldown; otherwise it returns the counter unchanged. The
 * abilities either ask the server to spawn an entity by numeric id, or push velocity, particle and
 * sound packets. Some also set a flag on the player's bending capability and mirror it to the
 * server with SBooleanInfo.
 */
package net.lanlalio.bendingworld.bending;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SBooleanInfo;
import net.lanlalio.bendingworld.network.SCreateParticles;
import net.lanlalio.bendingworld.network.SEntitySpeedModification;
import net.lanlalio.bendingworld.network.SPlaySound;
import net.lanlalio.bendingworld.network.SSpawnEntityPacket;

public class AirBendingAbilities {

    /**
     * Minimum reload counter needed before each ability id may fire; an id missing from this map
     * never fires through any of the use methods.
     */
    public static final Map<String, Integer> airReloadTimes = Map.of(
            "WindCharge", 15,
            "Blow", 20,
            "Tornado", 40,
            "HighJump", 5,
            "Deflect", 90,
            "Attract", 20,
            "AirScooter", 50,
            "AirSlice", 50
    );

    /**
     * Ability ids for a right-click on empty air; unlike the entity list it has no Blow, which
     * needs a target.
     */
    List<String> RCEmptyAbilities = List.of(
            "WindCharge",
            "Tornado",
            "HighJump",
            "Deflect",
            "Attract",
            "AirScooter",
            "AirSlice"
    );

    List<String> RCBlockAbilities = List.of(
            "WindCharge",
            "Tornado",
            "HighJump",
            "Deflect",
            "Attract",
            "AirScooter",
            "AirSlice"
    );

    /**
     * The entity-click list is the only one that includes Blow, matching useAbilityRCEntity.
     */
    List<String> RCEntityAbilities = List.of(
            "WindCharge",
            "Blow",
            "Tornado",
            "HighJump",
            "Deflect",
            "Attract",
            "AirScooter",
            "AirSlice"
    );

    /**
     * Example: "WindCharge" with reload 15 fires and returns 0, while with reload 14 nothing
     * happens and 14 is returned for the caller to keep counting.
     */
    public int useAbilityRCEmpty(Player player, Level level, String abilityID, int reload){
        if(airReloadTimes.containsKey(abilityID) && reload >= airReloadTimes.get(abilityID)){
            switch(abilityID){
                case "WindCharge": useBreezeBallAbility(player, level);
                    break;
                case "Tornado": useTornadoAbility(player, level);
                    break;
                case "HighJump": useHighJumpAbility(player, level);
                    break;
                case "Deflect": useDeflectAbility(player, level);
                    break;
                case "Attract": useAttractAbility(player, level);
                    break;
                case "AirScooter": useAirScooterAbility(player, level);
                    break;
                case "AirSlice": useAirSliceAbility(player, level);
                    break;
            }
            // The reset comes after the switch, so the caller's stored counter must be replaced by
            // this return value for the cooldown to take effect.
            reload = 0;
        }
        return reload;
    }

    /**
     * Same gate and dispatch as useAbilityRCEmpty; every branch acts only on the player and level.
     */
    public int useAbilityRCBlock(Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState block){
        if(airReloadTimes.containsKey(abilityID) && reload >= airReloadTimes.get(abilityID)){
            switch(abilityID){
                case "WindCharge": useBreezeBallAbility(player, level);
                    break;
                case "Tornado": useTornadoAbility(player, level);
                    break;
                case "HighJump": useHighJumpAbility(player, level);
                    break;
                case "Deflect": useDeflectAbility(player, level);
                    break;
                case "Attract": useAttractAbility(player, level);
                    break;
                case "AirScooter": useAirScooterAbility(player, level);
                    break;
                case "AirSlice": useAirSliceAbility(player, level);
                    break;
            }
            reload = 0;
        }
        return reload;
    }

    /**
     * The only dispatcher that passes the clicked entity on, which Blow needs to compute its push
     * direction.
     */
    public int useAbilityRCEntity(Player player, Level level, String abilityID, int reload, Entity entity){
        if(airReloadTimes.containsKey(abilityID) && reload >= airReloadTimes.get(abilityID)){
            switch(abilityID){
                case "WindCharge": useBreezeBallAbility(player, level);
                    break;
                case "Blow": useBlowAbility(player, entity, level);
                    break;
                case "Tornado": useTornadoAbility(player, level);
                    break;
                case "HighJump": useHighJumpAbility(player, level);
                    break;
                case "Deflect": useDeflectAbility(player, level);
                    break;
                case "Attract": useAttractAbility(player, level);
                    break;
                case "AirScooter": useAirScooterAbility(player, level);
                    break;
                case "AirSlice": useAirSliceAbility(player, level);
                    break;
            }
            reload = 0;
        }
        return reload;
    }

    /**
     * The flag is set on the local capability and sent to the server, so both sides agree that
     * slicing is active.
     */
    public void useAirSliceAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            bendingAbilities.airSlicing = true;
            PacketHandler.sendToServer(new SBooleanInfo("airSlicing", true));
            PacketHandler.sendToServer(new SPlaySound("fire_breath", player.getPosition(0), 10, 1));
        });
    }

    /**
     * The server builds the scooter from spawn id 7; nothing is created locally.
     */
    public void useAirScooterAbility(Player player, Level level){
        PacketHandler.sendToServer(new SSpawnEntityPacket(7));
    }

    public void useAttractAbility(Player player, Level level){
        // Rays start 1.5 blocks above the player's feet, so the ray leaves from upper body height
        // rather than from the ground.
        Vec3 startPos = player.getPosition(0.0f).add(0, 1.5, 0);
        Vec3 dir = AbilitiesHelperMethods.dirFromAngles(player.getXRot(), player.getYRot(), true);

        // Step along the look direction until the first entity is pulled or a solid block is hit
        for(double i = 0; i <= 10; i += 0.1){
            // The flag carries a hit out of the inner entity loop, so that the outer ray loop
            // stops as well.
            boolean breaker = false;
            // Samples run every 0.1 blocks from the start point out to about 10 blocks along the
            // look direction.
            Vec3 position = startPos.add(dir.multiply(i, i, i));
            AABB collisionBox = AbilitiesHelperMethods.cubicBox(position, 0.5);
            for(var entity : level.getEntitiesOfClass(Entity.class, collisionBox)) {
                if(entity.equals(player)){
                    continue;
                }
                // The pull is the full vector from the entity to the player, scaled by 0.4. An
                // entity 10 blocks east is sent a speed of (-4, 0, 0), so farther targets are
                // pulled harder.
                Vec3 toMeVec = player.getPosition(0.0f).subtract(entity.getPosition(0.0f));
                PacketHandler.sendToServer(new SEntitySpeedModification(toMeVec.multiply(0.4, 0.4, 0.4), entity.getUUID()));
                PacketHandler.sendToServer(new SCreateParticles("white_smoke", entity.getPosition(0.0f).add(0, 0.5, 0), 50, 0.25, 0.25, 0.25, 0.0));
                PacketHandler.sendToServer(new SPlaySound("attract", entity.getPosition(0), 20, 1));
                breaker = true;
                break;
            }
            // A block that cannot be replaced, checked 0.2 ahead of the sample, ends the ray. Air
            // can be replaced and does not stop it, but a wall does, so the pull can't reach
            // through it.
            if(!level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(position, dir, 0.2)).canBeReplaced()){
                breaker = true;
            }
            if(breaker){
                break;
            }
        }
    }

    /**
     * The sound is sent even when the capability is absent; only the flag depends on it.
     */
    public void useDeflectAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            bendingAbilities.deflecting = true;
            PacketHandler.sendToServer(new SBooleanInfo("deflecting", true));
        });
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketHandler.sendToServer(new SPlaySound("deflect", soundPos, 20, 1));
    }

    public void useHighJumpAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            bendingAbilities.highJumping = true;
            // Strength rises by 4 only while it is 4 or less: 0 becomes 4 and 4 becomes 8, but 5
            // stays 5. Repeated uses therefore never push it past 8.
            if(bendingAbilities.highJumpStrength <= 4){
                bendingAbilities.highJumpStrength += 4;
            }
        });
    }
    
    /**
     * Both this ability and Tornado spawn a server-side entity, chosen here by spawn id 2.
     */
    public void useBreezeBallAbility(Player player, Level level){
        PacketHandler.sendToServer(new SSpawnEntityPacket(2));
    }
    
    public void useBlowAbility(Player player, Entity target, Level level){
        // The push runs from the player toward the target and is normalized to unit length.
        // Distance therefore does not change its strength.
        double directionX = target.getX() - player.getX();
        double directionY = target.getY() - player.getY();
        double directionZ = target.getZ() - player.getZ();
        Vec3 direction = new Vec3(directionX, directionY, directionZ).normalize();
        double force = 4;
        Vec3 blowSpeed = direction.multiply(force, force, force);
        // Example: a target due east gets (1,0,0)*4 plus 0.7 up, which is (4, 0.7, 0). If both
        // stand at the same point, the direction has no length and the push is only the upward
        // 0.7.
        blowSpeed = blowSpeed.add(0, 0.7, 0);
        UUID targetID = target.getUUID();
        Vec3 position = target.getEyePosition();
        // This sound is played only in the local level, not through an SPlaySound packet. Smoke is
        // requested from the server at the target's eyes.
        level.playLocalSound(target.getOnPos(), SoundEvents.ENDER_DRAGON_FLAP, SoundSource.AMBIENT, 100, 1, true);
        PacketHandler.sendToServer(new SEntitySpeedModification(blowSpeed, targetID));
        PacketHandler.sendToServer(new SCreateParticles("white_smoke", position, 200, 0.5, 0.5, 0.5, 0.1));
    }

    /**
     * The tornado is likewise created by the server from spawn id 3.
     */
    public void useTornadoAbility(Player player, Level level){
        PacketHandler.sendToServer(new SSpawnEntityPacket(3));
    }
}
