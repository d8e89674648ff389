/*
 * Advances the timed bending effects from a player tick event, and playerTick picks the side. On
 * the local client, clientTick writes its progress into the PlayerBendingAbilities capability and
 * sends particle, damage, block and sound requests to the server. On the server, serverTick spawns
 * entities, moves blocks and hurts targets in the ServerLevel itself. Both sides run deflectTick.
 * Each effect sets up its start position or angle when its timer reads zero, advances one step per
 * tick, and on ending puts its timer or distance back to the value its next start expects.
 */
package net.lanlalio.bendingworld.bending.abilities;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.DistExecutor;
import net.lanlalio.bendingworld.bending.EarthBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.commands.SetBendingAbility;
import net.lanlalio.bendingworld.entity.custom.CustomFallingBlockEntity;
import net.lanlalio.bendingworld.entity.custom.earthbending.LaunchRockEntity;
import net.lanlalio.bendingworld.network.CBooleanInfo;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SBooleanInfo;
import net.lanlalio.bendingworld.network.SCreateParticles;
import net.lanlalio.bendingworld.network.SDamageEntities;
import net.lanlalio.bendingworld.network.SPlaceBlock;
import net.lanlalio.bendingworld.network.SPlaySound;
import net.lanlalio.bendingworld.screen.ClientHooks;
import net.lanlalio.bendingworld.util.ModTags;

/**
 * Runs the lasting part of every ability once per player tick. The client side acts through
 * packets, like the use methods; the server side acts on the level directly, for the flags that
 * only the server receives. Each ability turns its own flag off and resets its timer when it ends.
 */
public class AbilitiesTick {
    /**
     * Translation key of every ability ID, e.g. "FireBall" to "ability.bendingworld.fire_ball" and
     * "None" to "ability.bendingworld.none".
     */
    public static final Map<String, String> abilityTranslatablesMap = SetBendingAbility.abilities.stream()
            .collect(Collectors.toMap(ability -> ability,
                    ability -> "ability.bendingworld." + ability.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase()));

    /**
     * Acts only in the END phase, so every ability advances once per tick, after the player's own
     * update for that tick.
     */
    public static void playerTick(TickEvent.PlayerTickEvent playerTickEvent) {
        if (playerTickEvent.phase != TickEvent.Phase.END) {
            return;
        }
        Player player = playerTickEvent.player;
        Level level = player.level();
        // A player without the capability is skipped with no effect.
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {
            if (level.isClientSide()) {
                // Other players in view tick on this client too; only the local player's own
                // abilities run here.
                if (player.isLocalPlayer()) {
                    clientTick(player, level, bending);
                }
            } else {
                serverTick(player, (ServerLevel) level, bending);
            }
        });
    }

    /**
     * Runs the client half: it checks for the element-choice screen and nearby water, then
     * advances each active ability in turn; most results reach the world only through the packets
     * it sends.
     */
    private static void clientTick(Player player, Level level, PlayerBendingAbilities bending) {
        // The reload is counted here, where the abilities and the reload bar read it.
        bending.addGeneralBendingReload();

        bending.ticksSinceJoined++;
        // One second after joining, a player without an element is asked for one, once.
        if (bending.ticksSinceJoined >= 20 && !bending.hasChosenElement && !bending.chooseElementScreenOpen) {
            // DistExecutor keeps the screen code from being loaded outside the client; the open
            // flag is set right after, so the screen is asked for once rather than on every later
            // tick.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHooks.openElementChoiceScreen(player));
            bending.chooseElementScreenOpen = true;
        }

        boolean waterNear = false;
        BlockPos feet = player.blockPosition();
        // Scans the 7×7×7 cube round the feet block and keeps offsets within distance 3, trimming
        // the corners. The flag is worked out afresh each tick, so it drops to false as soon as
        // the water is out of range.
        for (int i = -3; i <= 3; i++) {
            for (int j = -3; j <= 3; j++) {
                for (int k = -3; k <= 3; k++) {
                    if (AbilitiesHelperMethods.distance(0, 0, 0, i, j, k) <= 3 && level.getBlockState(feet.offset(i, j, k)).is(Blocks.WATER)) {
                        waterNear = true;
                    }
                }
            }
        }
        bending.setisWaterNear(waterNear);

        Vec3 eye = player.getEyePosition();
        Vec3 look = AbilitiesHelperMethods.dirFromAngles(player.getXRot(), player.getYRot(), true);

        if (bending.walling) {
            EarthBendingAbilities.useWallAbilityTick(player, bending.targetBlockpos, bending.targetBlockpos2, bending.targetBlockpos3,
                    level.getBlockState(bending.targetBlockpos), level, bending.wallDepth);
        }

        //Flame
        if (bending.flaming) {
            // One particle burst at each of 1, 2, 3 and 4 steps along the look direction.
            for (double dist = 1; dist <= 4; dist++) {
                PacketHandler.sendToServer(new SCreateParticles("small_flame", eye.add(look.multiply(dist, dist, dist)), 3, 0.1, 0.1, 0.1, 0.0));
            }
            // Damage is sent every 10th tick, twice a second, centred 2 steps ahead.
            if (player.tickCount % 10 == 0) {
                PacketHandler.sendToServer(new SDamageEntities(1, eye.add(look.multiply(2, 2, 2)), 1.0, true, 40));
            }
            // The light follows the player's head; the old one is cleared when it moves.
            BlockPos lightPos = player.getOnPos().above(2);
            // Comparing with flameBlockPos means block packets go out only when the position
            // changes, so a player standing still sends none; flameBlockPos is null before the
            // first light.
            if (!lightPos.equals(bending.flameBlockPos)) {
                if (bending.flameBlockPos != null) {
                    PacketHandler.sendToServer(new SPlaceBlock(bending.flameBlockPos, 2));
                }
                PacketHandler.sendToServer(new SPlaceBlock(lightPos, 3));
                bending.flameBlockPos = lightPos;
            }
            bending.flameSoundTime++;
            // The flame sound repeats every 20 ticks while flaming lasts.
            if (bending.flameSoundTime >= 20) {
                PacketHandler.sendToServer(new SPlaySound("flame", player.getPosition(0f), 5f, 1f));
                bending.flameSoundTime = 0;
            }
        } else if (bending.flameBlockPos != null) {
            PacketHandler.sendToServer(new SPlaceBlock(bending.flameBlockPos, 2));
            bending.flameBlockPos = null;
            bending.flameSoundTime = 0;
        }

        //FireWave
        if (bending.fireWaving) {
            // The front moves out half a block per tick; from the reset value 1 it passes 8 after
            // 15 ticks, at 8.5.
            bending.fireWaveDistance += 0.5;
            // An arc of ±60° round the cast yaw; an angle that meets a solid block stays dead.
            for (int angle = -60; angle <= 60; angle += 10) {
                // Dead angles are kept as doubles, so the int angle is widened to match before the
                // lookup.
                if (bending.fireWaveDeadAngles.contains((double) angle)) {
                    continue;
                }
                double yAngle = bending.fireWaveAngle + Math.toRadians(angle);
                // With -sin and cos, an angle of 0 points along +Z and 90° along -X; e.g.
                // fireWaveAngle 0 and angle 0 at distance 2 give the start position plus (0, 0,
                // 2).
                Vec3 point = bending.fireWaveStartPos.add(-Math.sin(yAngle) * bending.fireWaveDistance, 0, Math.cos(yAngle) * bending.fireWaveDistance);
                if (!level.getBlockState(BlockPos.containing(point)).canBeReplaced()) {
                    bending.fireWaveDeadAngles.add((double) angle);
                    continue;
                }
                PacketHandler.sendToServer(new SCreateParticles("small_flame", point, 5, 0.2, 0.3, 0.2, 0.0));
                PacketHandler.sendToServer(new SDamageEntities(2, point, 0.8, true, 60));
            }
            // Resets to the distance the next wave starts from, and clears the dead angles so all
            // 13 rays fire again.
            if (bending.fireWaveDistance > 8) {
                bending.fireWaving = false;
                bending.fireWaveDistance = 1;
                bending.fireWaveDeadAngles.clear();
            }
        }

        //BurningGround
        if (bending.burningGrounding) {
            // The ring grows half a block per tick; from the reset value 1.5 it passes 10 on the
            // 18th tick, at 10.5.
            bending.burningGroundDistance += 0.5;
            // 24 directions, one every 15°, using the same -sin, cos convention as the fire wave.
            for (int angle = 0; angle < 360; angle += 15) {
                Vec3 dir = new Vec3(-Math.sin(Math.toRadians(angle)), 0, Math.cos(Math.toRadians(angle)));
                BlockPos ringPos = AbilitiesHelperMethods.blockNBlocksAhead(bending.burningGroundStartPos, dir, bending.burningGroundDistance);
                // Looks two blocks up and down for a replaceable block standing on a solid one.
                for (int j = -2; j <= 2; j++) {
                    BlockPos firePos = ringPos.above(j);
                    BlockState state = level.getBlockState(firePos);
                    // Fire goes on a replaceable block that is not already fire, has a solid block
                    // below and lies inside burningGroundBox; the break lets each direction light
                    // at most one block per tick.
                    if (state.canBeReplaced() && !state.equals(Blocks.FIRE.defaultBlockState()) && !level.getBlockState(firePos.below()).canBeReplaced()
                            && bending.burningGroundBox.contains(new Vec3(firePos.getX(), firePos.getY(), firePos.getZ()))) {
                        PacketHandler.sendToServer(new SPlaceBlock(firePos, 4));
                        break;
                    }
                }
            }
            if (bending.burningGroundDistance > 10) {
                bending.burningGrounding = false;
                bending.burningGroundDistance = 1.5;
            }
        }

        //HighJump
        if (bending.jumping) {
            // The jump flag is consumed every tick whether or not a high jump was charged, so a
            // stored jump never carries over.
            bending.jumping = false;
            if (bending.highJumping) {
                // Adds 0.2 per unit of strength to the current vertical speed, e.g. strength 5
                // gives +1.0; the strength is then zeroed for the next charge.
                player.setDeltaMovement(player.getDeltaMovement().add(0, 0.2 * bending.highJumpStrength, 0));
                PacketHandler.sendToServer(new SCreateParticles("white_smoke", player.getPosition(0f), 30, 0.3, 0.1, 0.3, 0.02));
                bending.highJumping = false;
                bending.highJumpStrength = 0;
            }
        }

        deflectTick(bending);

        //AirSlice
        if (bending.airSlicing) {
            // The first tick fixes the start and direction, so the slice keeps its course when the
            // player turns.
            if (bending.airSliceTime == 0) {
                bending.airSlicePosition = eye;
                bending.airSliceDirection = look;
            }
            bending.airSlicePosition = bending.airSlicePosition.add(bending.airSliceDirection);
            bending.airSliceTime++;
            boolean blocked = !level.getBlockState(BlockPos.containing(bending.airSlicePosition)).canBeReplaced();
            if (!blocked) {
                PacketHandler.sendToServer(new SCreateParticles("white_smoke", bending.airSlicePosition, 5, 0.3, 0.05, 0.3, 0.0));
                PacketHandler.sendToServer(new SDamageEntities(4, bending.airSlicePosition, 0.7, false, 0));
            }
            // Ends at a solid block or after 20 steps, and tells the server the flag is off so
            // both copies agree.
            if (blocked || bending.airSliceTime >= 20) {
                bending.airSlicing = false;
                bending.airSliceTime = 0;
                PacketHandler.sendToServer(new SBooleanInfo("airSlicing", false));
            }
        }

        //FireJet
        if (bending.fireJetting) {
            // Velocity is replaced, not added, on each of the 20 ticks, so the player flies
            // wherever they are looking at 1.2 times the look vector.
            player.setDeltaMovement(look.multiply(1.2, 1.2, 1.2));
            PacketHandler.sendToServer(new SCreateParticles("small_flame", player.getPosition(0f), 10, 0.2, 0.1, 0.2, 0.0));
            bending.fireJetTime++;
            if (bending.fireJetTime >= 20) {
                bending.fireJetting = false;
                bending.fireJetTime = 0;
                PacketHandler.sendToServer(new SBooleanInfo("fireJetting", false));
            }
        }

        //Bubble
        BlockPos eyeBlock = BlockPos.containing(eye);
        if (bending.bubbling) {
            for (int i = -2; i <= 2; i++) {
                for (int j = -2; j <= 2; j++) {
                    for (int k = -2; k <= 2; k++) {
                        BlockPos pos = eyeBlock.offset(i, j, k);
                        // Water within distance 2 of the eye block is sent for clearing each tick
                        // and recorded once in bubbledBlocks.
                        if (AbilitiesHelperMethods.distance(0, 0, 0, i, j, k) <= 2 && level.getBlockState(pos).is(Blocks.WATER)) {
                            PacketHandler.sendToServer(new SPlaceBlock(pos, 2));
                            if (!bending.bubbledBlocks.contains(pos)) {
                                bending.bubbledBlocks.add(pos);
                            }
                        }
                    }
                }
            }
            // Water comes back behind the player once the bubble has moved on.
            bending.bubbledBlocks.removeIf(pos -> {
                // Restoring only past distance 3 means a block that has just left the cleared
                // radius, say at 2.5, stays cleared until it is more than 3 away.
                if (AbilitiesHelperMethods.distance(pos.getX(), pos.getY(), pos.getZ(), eyeBlock.getX(), eyeBlock.getY(), eyeBlock.getZ()) > 3) {
                    PacketHandler.sendToServer(new SPlaceBlock(pos, 1));
                    return true;
                }
                return false;
            });
        } else if (!bending.bubbledBlocks.isEmpty()) {
            // When bubbling ends, every recorded block is restored and the list emptied, whatever
            // the distance.
            for (BlockPos pos : bending.bubbledBlocks) {
                PacketHandler.sendToServer(new SPlaceBlock(pos, 1));
            }
            bending.bubbledBlocks.clear();
        }

        //WaterWhip
        if (bending.waterWhipping) {
            // Start point and angles are fixed on the first tick; later turning does not bend the
            // whip.
            if (bending.waterWhipTime == 0) {
                bending.waterWhipXPos = eye.x;
                bending.waterWhipYPos = eye.y;
                bending.waterWhipZPos = eye.z;
                bending.waterWhipRotX = player.getXRot();
                bending.waterWhipRotY = player.getYRot();
            }
            bending.waterWhipTime++;
            Vec3 start = new Vec3(bending.waterWhipXPos, bending.waterWhipYPos, bending.waterWhipZPos);
            Vec3 dir = AbilitiesHelperMethods.dirFromAngles(bending.waterWhipRotX, bending.waterWhipRotY, true);
            // Reach grows half a block per tick up to 8: e.g. tick 4 gives 2, and from tick 16 it
            // stays 8.
            double reach = Math.min(0.5 * bending.waterWhipTime, 8);
            boolean blocked = false;
            Vec3 tip = start;
            // Samples every half block out to reach; the tip is the last open sample, so a solid
            // block right at the first sample leaves the tip at the start position.
            for (double dist = 0.5; dist <= reach; dist += 0.5) {
                Vec3 point = start.add(dir.multiply(dist, dist, dist));
                if (!level.getBlockState(BlockPos.containing(point)).canBeReplaced()) {
                    blocked = true;
                    break;
                }
                tip = point;
                PacketHandler.sendToServer(new SCreateParticles("splash", point, 2, 0.05, 0.05, 0.05, 0.0));
            }
            // An unblocked whip deals damage at the tip on ticks 5, 10, 15 and 20.
            if (bending.waterWhipTime % 5 == 0) {
                PacketHandler.sendToServer(new SDamageEntities(3, tip, 0.8, false, 0));
            }
            // Any solid block within reach ends the whip at once, even on its first tick.
            if (blocked || bending.waterWhipTime >= 20) {
                bending.waterWhipping = false;
                bending.waterWhipTime = 0;
            }
        }

        //WaterRing
        if (bending.waterRinging && player.tickCount % 2 == 0) {
            for (int angle = 0; angle < 360; angle += 30) {
                Vec3 ringPos = player.getPosition(0f).add(1.5 * Math.cos(Math.toRadians(angle)), 1, 1.5 * Math.sin(Math.toRadians(angle)));
                PacketHandler.sendToServer(new SCreateParticles("dripping_water", ringPos, 1, 0.0, 0.0, 0.0, 0.0));
            }
        }
    }

    /**
     * Handles the effects that need the server's world (spawning entities, taking or moving blocks
     * and hurting entities) and puts out the flame in water.
     */
    private static void serverTick(Player player, ServerLevel level, PlayerBendingAbilities bending) {
        Vec3 eye = player.getEyePosition();

        // Water puts the flame out.
        if (bending.flaming && player.isInWater()) {
            bending.flaming = false;
            // The client drives the flame, so it is told to stop too; otherwise its particle and
            // damage packets would keep coming.
            PacketHandler.sendToPlayer(new CBooleanInfo("flaming", false), (ServerPlayer) player);
        }

        deflectTick(bending);

        //EarthBall
        if (bending.earthballing) {
            BlockPos belowPos = player.getOnPos();
            BlockState state = level.getBlockState(belowPos);
            if (state.is(ModTags.Blocks.EARTH_BENDABLE)) {
                // The ball appears 2 blocks ahead at eye height and flies along the look.
                Vec3 ahead = AbilitiesHelperMethods.dirFromAngles(0, player.getYRot(), true);
                Vec3 ballPos = eye.add(ahead.multiply(2, 2, 2));
                CustomFallingBlockEntity earthBall = new CustomFallingBlockEntity(level, ballPos.x, ballPos.y, ballPos.z, state, player);
                Vec3 look = AbilitiesHelperMethods.dirFromAngles(player.getXRot(), player.getYRot(), true);
                earthBall.setDeltaMovement(look.multiply(1.5, 1.5, 1.5));
                level.addFreshEntity(earthBall);
                level.setBlockAndUpdate(belowPos, Blocks.AIR.defaultBlockState());
                bending.earthballStartPos = belowPos;
            }
            // Both flags clear even when the ground is not bendable, so the attempt is used up
            // either way.
            bending.earthballing = false;
            bending.earthballsetting = false;
        }

        //Earthquake
        if (bending.earthquaking) {
            // The centre is the block under the player when the quake starts; it stays there if
            // the player moves.
            if (bending.earthquakeTime == 0) {
                bending.earthquakeStartPos = player.getOnPos();
            }
            if (bending.earthquakeTime % 5 == 0) {
                // A ring every 5 ticks, 20 in all, with radius 2 + time/10: time 0 gives 2, time
                // 50 gives 7, time 95 gives 11.5.
                double radius = 2 + bending.earthquakeTime / 10.0;
                Set<BlockPos> ring = new HashSet<>();
                // A step of 0.5/radius radians keeps about half a block of arc between samples at
                // any radius; the set drops positions that round to the same block.
                for (double angle = 0; angle < 2 * Math.PI; angle += 0.5 / radius) {
                    ring.add(bending.earthquakeStartPos.offset((int) Math.round(radius * Math.cos(angle)), 0, (int) Math.round(radius * Math.sin(angle))));
                }
                for (BlockPos pos : ring) {
                    BlockState state = level.getBlockState(pos);
                    // Only bendable blocks with air above rise, so a block with something on top
                    // stays put.
                    if (state.is(ModTags.Blocks.EARTH_BENDABLE) && level.getBlockState(pos.above()).isAir()) {
                        // FallingBlockEntity.fall lifts the block out of the world as a falling
                        // entity, and the upward push of 0.5 throws it up before it drops back.
                        FallingBlockEntity boulder = FallingBlockEntity.fall(level, pos, state);
                        boulder.setDeltaMovement(new Vec3(0, 0.5, 0));
                        // ModEvents.onLevelTick hurts whoever the boulder touches but its owner.
                        boulder.addTag("earthquake");
                        boulder.addTag(player.getStringUUID());
                    }
                }
            }
            bending.earthquakeTime++;
            if (bending.earthquakeTime >= 100) {
                bending.earthquaking = false;
                bending.earthquakeTime = 0;
            }
        }

        //FireBlast
        if (bending.fireBlasting) {
            // Start and angles are fixed on the first tick; the blast then moves one direction
            // step per tick.
            if (bending.fireBlastTime == 0) {
                bending.fireBlastPos = eye;
                bending.fireBlastRotX = player.getXRot();
                bending.fireBlastRotY = player.getYRot();
            }
            bending.fireBlastPos = bending.fireBlastPos.add(AbilitiesHelperMethods.dirFromAngles(bending.fireBlastRotX, bending.fireBlastRotY, true));
            Vec3 pos = bending.fireBlastPos;
            // ServerLevel.sendParticles shows the flames to nearby players, since the server draws
            // nothing itself.
            level.sendParticles(ParticleTypes.FLAME, pos.x, pos.y, pos.z, 10, 0.2, 0.2, 0.2, 0.01);
            bending.fireBlastTime++;
            // The blast ends after 40 ticks, at a solid block, or on its first hit.
            boolean ended = bending.fireBlastTime >= 40 || !level.getBlockState(BlockPos.containing(pos)).canBeReplaced();
            // Hits at most one living entity other than the caster per tick: 6 damage and 100
            // ticks of fire, five seconds.
            for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, AbilitiesHelperMethods.cubicBox(pos, 1.0))) {
                if (!entity.equals(player)) {
                    entity.hurt(player.damageSources().thrown(player, player), 6);
                    entity.setRemainingFireTicks(100);
                    ended = true;
                    break;
                }
            }
            if (ended) {
                bending.fireBlasting = false;
                bending.fireBlastTime = 0;
            }
        }

        //Launch
        if (bending.launching) {
            // The heading comes from yaw only, so the line stays level; the first rock point is 2
            // blocks ahead of the feet.
            if (bending.launchTime == 0) {
                double yAngle = Math.toRadians(player.getYRot());
                bending.launchDirX = -Math.sin(yAngle);
                bending.launchDirZ = Math.cos(yAngle);
                bending.launchPos = player.getPosition(0f).add(bending.launchDirX * 2, 0, bending.launchDirZ * 2);
            }
            // A rock point every 2 ticks, 1.5 blocks apart, gives 10 points from 2 to 15.5 blocks
            // ahead; points over non-bendable ground are skipped without stopping the line.
            if (bending.launchTime % 2 == 0) {
                if (level.getBlockState(BlockPos.containing(bending.launchPos).below()).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    LaunchRockEntity rock = new LaunchRockEntity(player, level);
                    rock.setPos(bending.launchPos);
                    level.addFreshEntity(rock);
                }
                bending.launchPos = bending.launchPos.add(bending.launchDirX * 1.5, 0, bending.launchDirZ * 1.5);
            }
            bending.launchTime++;
            if (bending.launchTime >= 20) {
                bending.launching = false;
                bending.launchTime = 0;
            }
        }
    }

    /**
     * Deflect is counted on both sides, since both hold the flag.
     */
    private static void deflectTick(PlayerBendingAbilities bending) {
        if (bending.deflecting) {
            bending.deflectTime++;
            // Deflect lasts 60 ticks, three seconds, counted from when this side saw the flag set.
            if (bending.deflectTime >= 60) {
                bending.deflecting = false;
                bending.deflectTime = 0;
            }
        }
    }
}
