/*
 * Starts a fire-bending ability picked by ID and limits each use by a per-ability reload count,
 * which the caller passes in and gets back. The three entry points, for right-clicking on air, a
 * block or an entity, each check their own ID list and the shared reload table before they
 * dispatch to an ability method. Ability methods either set fields on the player's bending
 * capability or send packets asking the server to spawn entities, particles, damage or sounds.
 * Because dispatch resets the returned reload to 0, the caller must store the returned value for
 * the next cooldown to work.
 */
package net.lanlalio.bendingworld.bending;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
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
import net.lanlalio.bendingworld.network.SDamageEntities;
import net.lanlalio.bendingworld.network.SPlaySound;
import net.lanlalio.bendingworld.network.SSpawnEntityPacket;

public class FireBendingAbilities {
    public FireBendingAbilities() {

    }
    /**
     * Reload count each ability needs before it can fire, for example 40 for FireBall and 600 for
     * FireJet. Every ID in the three lists below has an entry here, so the get in each dispatcher
     * always finds a value for an ID that passed the list check.
     */
    public static final Map<String, Integer> fireReloadTimes = Map.of(
            "FireBall", 40,
            "FireBreath", 5,
            "Flame", 5,
            "FireWave", 100,
            "BurningGround", 100,
            "SmokeBomb", 50,
            "FireBlast", 100,
            "FireJet", 600
    );
    /**
     * IDs accepted on a right-click on air; any other ID leaves the reload value unchanged.
     */
    List<String> RCEmptyAbilities = List.of(
            "FireBall",
            "FireBreath",
            "Flame",
            "FireWave",
            "BurningGround",
            "SmokeBomb",
            "FireBlast",
            "FireJet"
    );

    List<String> RCBlockAbilities = List.of(
            "FireBall",
            "FireBreath",
            "Flame",
            "FireWave",
            "BurningGround",
            "SmokeBomb",
            "FireBlast",
            "FireJet"
    );

    List<String> RCEntityAbilities = List.of(
            "FireBall",
            "FireBreath",
            "Flame",
            "FireWave",
            "BurningGround",
            "SmokeBomb",
            "FireBlast",
            "FireJet"
    );
    /**
     * Runs the ability only when abilityID is listed and reload has reached its threshold, then
     * returns 0 so the caller's count restarts; otherwise returns reload as given. Example:
     * FireBall with reload 39 returns 39, and with reload 40 it calls useFireBallAbility and
     * returns 0.
     */
    public int useAbilityRCEmpty(Player player, Level level, String abilityID, int reload) {
        if(RCEmptyAbilities.contains(abilityID)) {
            if(reload >= fireReloadTimes.get(abilityID)) {
                switch(abilityID) {
                    case "FireBall" -> {
                        useFireBallAbility(player, level);
                    }
                    case "FireBreath" -> {
                        useFireBreathAbility(player, level);
                    }
                    case "Flame" -> {
                        useFlameAbility(player, level);
                    }
                    case "FireWave" -> {
                        useFireWaveAbility(player, level);
                    }
                    case "BurningGround" -> {
                        useBurningGroundAbility(player, level);
                    }
                    case "SmokeBomb" -> {
                        useSmokeBombAbility(player, level);
                    }
                    case "FireBlast" -> {
                        useFireBlastAbility(player, level);
                    }
                    case "FireJet" -> {
                        useFireJetAbility(player, level);
                    }
                }
                // The reset happens after whichever case ran, so every successful dispatch starts
                // a fresh cooldown.
                return 0;
            }
        }
        return reload;
    }
    /**
     * Same gate, dispatch and return rule as useAbilityRCEmpty; pos and block are not passed to
     * any ability method.
     */
    public int useAbilityRCBlock(Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState block) {
        if(RCBlockAbilities.contains(abilityID)) {
            if(reload >= fireReloadTimes.get(abilityID)) {
                switch(abilityID) {
                    case "FireBall" -> {
                        useFireBallAbility(player, level);
                    }
                    case "FireBreath" -> {
                        useFireBreathAbility(player, level);
                    }
                    case "Flame" -> {
                        useFlameAbility(player, level);
                    }
                    case "FireWave" -> {
                        useFireWaveAbility(player, level);
                    }
                    case "BurningGround" -> {
                        useBurningGroundAbility(player, level);
                    }
                    case "SmokeBomb" -> {
                        useSmokeBombAbility(player, level);
                    }
                    case "FireBlast" -> {
                        useFireBlastAbility(player, level);
                    }
                    case "FireJet" -> {
                        useFireJetAbility(player, level);
                    }
                }
                return 0;
            }
        }
        return reload;
    }
    /**
     * Same gate, dispatch and return rule as useAbilityRCEmpty; the clicked entity is not passed
     * to any ability method.
     */
    public int useAbilityRCEntity(Player player, Level level, String abilityID, int reload, Entity entity) {
        if(RCEntityAbilities.contains(abilityID)) {
            if(reload >= fireReloadTimes.get(abilityID)) {
                switch(abilityID) {
                    case "FireBall" -> {
                        useFireBallAbility(player, level);
                    }
                    case "FireBreath" -> {
                        useFireBreathAbility(player, level);
                    }
                    case "Flame" -> {
                        useFlameAbility(player, level);
                    }
                    case "FireWave" -> {
                        useFireWaveAbility(player, level);
                    }
                    case "BurningGround" -> {
                        useBurningGroundAbility(player, level);
                    }
                    case "SmokeBomb" -> {
                        useSmokeBombAbility(player, level);
                    }
                    case "FireBlast" -> {
                        useFireBlastAbility(player, level);
                    }
                    case "FireJet" -> {
                        useFireJetAbility(player, level);
                    }
                }
                return 0;
            }
        }
        return reload;
    }
    /**
     * Sets the jetting flag locally and sends the same flag to the server; without the capability,
     * neither happens.
     */
    public void useFireJetAbility(Player player, Level level) {
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            bendingAbilities.fireJetting = true;
            PacketHandler.sendToServer(new SBooleanInfo("fireJetting", true));
        });
    }
    /**
     * Only a server message is sent; no local capability state changes here.
     */
    public void useFireBlastAbility(Player player, Level level) {
        PacketHandler.sendToServer(new SBooleanInfo("FireBlast", true));
    }
    public void useSmokeBombAbility(Player player, Level level) {
        // Asks the server to spawn entity kind 6, then plays a sound at the player's position.
        PacketHandler.sendToServer(new SSpawnEntityPacket(6));
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketHandler.sendToServer(new SPlaySound("smoke_bomb", soundPos, 10f, 1f));
    }
    /**
     * Stores where the player stood at call time, a starting distance of 3, and a box reaching 10
     * blocks out horizontally and 2 vertically from that point, so 20 by 4 by 20. The sound is
     * sent even if the capability is absent.
     */
    public void useBurningGroundAbility(Player player, Level level) {
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            bendingAbilities.burningGrounding = true;
            bendingAbilities.burningGroundStartPos = player.getPosition(0f);
            bendingAbilities.burningGroundDistance = 3;
            bendingAbilities.burningGroundBox = new AABB(bendingAbilities.burningGroundStartPos.add(-10, -2, -10), bendingAbilities.burningGroundStartPos.add(10, 2, 10));
        });
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketHandler.sendToServer(new SPlaySound("fire_wave", soundPos, 20f, 1f));
    }
    public void useFireWaveAbility(Player player, Level level) {
        // Converts yaw to radians; (-sin, cos) gives the horizontal facing on X and Z, so yaw 0
        // gives (0, 1) and yaw 90 gives (-1, 0).
        double yAngle = player.getYRot() * Math.PI / 180;
        double dirX = -Math.sin(yAngle);
        double dirZ = Math.cos(yAngle);
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            // Start the wave slightly above the player, one block ahead in the looking direction
            bendingAbilities.fireWaveStartPos = player.getPosition(0f).add(0, 0.8, 0);
            Vec3 addVec = (new Vec3(dirX, 0.0, dirZ)).normalize();
            bendingAbilities.fireWaveStartPos = bendingAbilities.fireWaveStartPos.add(addVec);
            bendingAbilities.fireWaving = true;
            // Stored in radians, not degrees.
            bendingAbilities.fireWaveAngle = yAngle;
        });
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketHandler.sendToServer(new SPlaySound("fire_wave", soundPos, 20f, 2f));

    }
    public void useFlameAbility(Player player, Level level) {
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            // Toggles, so repeated uses switch flaming on and off, and the server is sent the new
            // value.
            bendingAbilities.setFlaming(!bendingAbilities.getFlaming());
            PacketHandler.sendToServer(new SBooleanInfo("flaming", bendingAbilities.getFlaming()));
        });
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        // The sound plays on both toggles, when turning on and when turning off.
        PacketHandler.sendToServer(new SPlaySound("flame", soundPos, 5f, 1f));
    }
    public void useFireBallAbility(Player player, Level level) {
        // Asks the server to spawn entity kind 0; no local state is touched.
        PacketHandler.sendToServer(new SSpawnEntityPacket(0));
    }
    public void useFireBreathAbility(Player player, Level level) {
        // Pitch and yaw in radians give a unit look vector: pitch 0 and yaw 0 give (0, 0, 1), and
        // pitch 90 (looking down) gives (0, -1, 0).
        double xAngle = player.getXRot() * Math.PI / 180;
        double yAngle = player.getYRot() * Math.PI / 180;
        double posX = player.getPosition(0f).x;
        // Particles start 1.5 blocks above the player's position.
        double posY = player.getPosition(0f).y+1.5;
        double posZ = player.getPosition(0f).z;
        double dirX = -Math.sin(yAngle)*Math.cos(xAngle);
        double dirY = -Math.sin(xAngle);
        double dirZ =  Math.cos(xAngle)*Math.cos(yAngle);
        Vec3 direction = new Vec3(dirX, dirY, dirZ);
        Vec3 intitialPos = new Vec3(posX, posY, posZ);
        float dist;
        Vec3 pos = intitialPos;
        // Particle cone that widens and thickens with distance
        for(dist = 0; dist <= 4; dist += 0.2f) {
            pos = intitialPos.add(direction.multiply(dist, dist, dist));
            // Particle count grows with the cube of distance, for example about round(1.5) = 2 at
            // 1 block and 12 at 2 blocks, and it rounds to 0 near the start.
            int count = (int) Math.round(Math.pow(dist, 3)*1.5);
            // Spread grows by 0.2 per block, so the cone widens along the breath.
            double offset = 0.2*dist;
            PacketHandler.sendToServer(new SCreateParticles("small_flame", pos, count, offset, offset, offset, 0.0));
        }
        BlockPos damageBoxCenterPos = AbilitiesHelperMethods.blockNBlocksAhead(player, 3);
        // Uses the block's integer corner coordinates, not its centre, as the damage origin.
        Vec3 damageBoxCenterVec = new Vec3(damageBoxCenterPos.getX(), damageBoxCenterPos.getY(), damageBoxCenterPos.getZ());
        PacketHandler.sendToServer(new SDamageEntities(1, damageBoxCenterVec, 1.5, true, 10));
        PacketHandler.sendToServer(new SPlaySound("fire_breath", player.getPosition(0f), 100f, 1f));
    }
}
