/*
 * Earth-bending abilities, picked by what a right click hit: empty air, a block, or an entity.
 * Each of the three entry methods checks the ability's cooldown, runs the ability, and returns the
 * updated reload counter. Most effects are carried out by sending packets to the server through
 * PacketHandler. Some abilities read or write the player's bending-abilities capability: Dig reads
 * the last clicked face, EarthBall sets a flag, and Wall stores its state there. useWallAbility
 * stores the wall state, and useWallAbilityTick, on later calls, raises the wall step by step and
 * clears that state when done.
 */
package net.lanlalio.bendingworld.bending;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SBooleanInfo;
import net.lanlalio.bendingworld.network.SBreakBlock;
import net.lanlalio.bendingworld.network.SEntitySpeedModification;
import net.lanlalio.bendingworld.network.SFallBlock;
import net.lanlalio.bendingworld.network.SPlaceBlock;
import net.lanlalio.bendingworld.network.SPlaySound;
import net.lanlalio.bendingworld.network.SSpawnEntityPacket;
import net.lanlalio.bendingworld.network.SSpawnFallingBlock;
import net.lanlalio.bendingworld.util.ModTags;

public class EarthBendingAbilities {

    /**
     * Cooldown each ability needs: the caller's reload counter must be at least this value before
     * the ability fires. Every ID in the three lists below has an entry here, so the list check in
     * each entry method keeps get from returning null and failing on unboxing.
     */
    public static final Map<String, Integer> earthReloadTimes = Map.of(
        "RockThrow", 10,
        "Wall", 40,
        "Collapse", 40,
        "EarthTrap", 100,
        "EarthBall", 100,
        "Earthquake", 200,
        "Launch", 75,
        "Dig", 40
    );

    /**
     * Abilities that react to a right click on empty air; any other ID leaves the reload counter
     * unchanged.
     */
    List<String> RCEmptyAbilities = List.of("EarthBall", "Earthquake", "Launch");
    /**
     * Abilities that react to a right click on a block.
     */
    List<String> RCBlockAbilities = List.of("RockThrow", "Wall", "Collapse", "EarthBall", "Earthquake", "Launch", "Dig");
    /**
     * Abilities that react to a right click on an entity.
     */
    List<String> RCEntityAbilities = List.of("RockThrow", "EarthTrap", "EarthBall", "Earthquake", "Launch");

    /**
     * Returns 0 when the ability fires and the unchanged counter otherwise. For example, Launch
     * with reload 74 returns 74, and with reload 75 it fires and returns 0.
     */
    public int useAbilityRCEmpty (Player player, Level level, String abilityID, int reload) {
        if (RCEmptyAbilities.contains(abilityID)) {
            if(reload >= earthReloadTimes.get(abilityID)){
                switch (abilityID) {
                    case "EarthBall" -> useEarthBallAbility(player, level);
                    case "Earthquake" -> useEarthquakeAbility (player, level);
                    case "Launch" -> useLaunchAbility(player, level);
                }
                // The counter resets even when the ability's own checks (for example, not standing
                // on bendable ground) stop it from doing anything.
                reload = 0;
            }
        }
        return reload;
    }

    /**
     * Only RockThrow, Wall, Collapse and Dig use the clicked position and state. The other
     * abilities act from the player's position as they do on an empty click.
     */
    public int useAbilityRCBlock (Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState state) {
        if (RCBlockAbilities.contains(abilityID)) {
            if(reload >= earthReloadTimes.get(abilityID)){
                switch (abilityID) {
                    case "RockThrow" -> useRockThrowAbility(pos, state, level);
                    case "Wall" -> useWallAbility(player, pos, state, level);
                    case "Collapse" -> useCollapseAbility(player, pos, state, level);
                    case "EarthBall" -> useEarthBallAbility(player, level);
                    case "Earthquake" -> useEarthquakeAbility (player, level);
                    case "Launch" -> useLaunchAbility(player, level);
                    case "Dig" -> useDigAbility(player, level, pos, state);
                }
                reload = 0;
            }
        }
        return reload;
    }

    /**
     * The cooldown gate works the same as in the other two entry methods.
     */
    public int useAbilityRCEntity (Player player, Level level, String abilityID, int reload, Entity entity) {
        if (RCEntityAbilities.contains(abilityID)) {
            if(reload >= earthReloadTimes.get(abilityID)){
                switch (abilityID) {
                    case "RockThrow" -> {
                        // RockThrow only throws an already raised FallingBlockEntity, but the
                        // reload below still resets when the target is anything else.
                        if (entity instanceof FallingBlockEntity) {
                            throwRaisedRock(entity, player, level);
                        }
                    }
                    case "EarthTrap" -> useEarthTrapAbility(player, entity, level);
                    case "EarthBall" -> useEarthBallAbility(player, level);
                    case "Earthquake" -> useEarthquakeAbility (player, level);
                    case "Launch" -> useLaunchAbility(player, level);
                }
                reload = 0;
            }
        }
        return reload;
    }



    /**
     * Does nothing unless the clicked block is diggable or the capability is absent. Each of the
     * nine positions is tested on its own, so gaps in the 3x3 grid are skipped and the rest still
     * break.
     */
    public void useDigAbility (Player player, Level level, BlockPos pos, BlockState state){
        if (state.is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)) {
            player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
                // Break a 3x3 area in the plane of the clicked face
                for(int i = -1; i <= 1; i++){
                    for(int j = -1; j <= 1; j++){
                        // The coordinate along the clicked face's normal stays fixed: a north or
                        // south face varies x and y, a west or east face varies z and y, and an up
                        // or down face varies x and z.
                        if (bendingAbilities.lastClickedFace.equals(Direction.NORTH) || bendingAbilities.lastClickedFace.equals(Direction.SOUTH)){
                            BlockPos offsetPos = pos.offset(i, j, 0);
                            if (level.getBlockState(offsetPos).is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)){
                                PacketHandler.sendToServer(new SBreakBlock(offsetPos, true));
                            }
                        }else if (bendingAbilities.lastClickedFace.equals(Direction.WEST) || bendingAbilities.lastClickedFace.equals(Direction.EAST)){
                            BlockPos offsetPos = pos.offset(0, j, i);
                            if (level.getBlockState(offsetPos).is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)){
                                PacketHandler.sendToServer(new SBreakBlock(offsetPos, true));
                            }
                        }else if (bendingAbilities.lastClickedFace.equals(Direction.UP) || bendingAbilities.lastClickedFace.equals(Direction.DOWN)){
                            BlockPos offsetPos = pos.offset(i, 0, j);
                            if (level.getBlockState(offsetPos).is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)){
                                PacketHandler.sendToServer(new SBreakBlock(offsetPos, true));
                            }
                        }
                    }
                }
            });
        }
    }

    public void useLaunchAbility (Player player, Level level){
        // Pitch is negative when looking up, so any view flatter than 70 degrees upward starts the
        // launch and plays the wall sound.
        if (player.getXRot() >= -70){
            PacketHandler.sendToServer(new SBooleanInfo("launching", true));
            PacketHandler.sendToServer(new SPlaySound("wall", player.getPosition(0.0f), 10.0f, 1.0f));
        }else{
            // When looking steeply upward, the block under the player must be bendable before the
            // spawn request with id 9 is sent.
            BlockState blockState = level.getBlockState(player.getOnPos());
            if (blockState.is(ModTags.Blocks.EARTH_BENDABLE)) {
                PacketHandler.sendToServer(new SSpawnEntityPacket(9));
            }
        }
    }
    public void useEarthquakeAbility (Player player, Level level){

        // Only starts when the block the player stands on is bendable; otherwise no packet or
        // sound is sent.
        BlockState blockStateBelow = level.getBlockState(player.getOnPos());
        if (blockStateBelow.is(ModTags.Blocks.EARTH_BENDABLE)) {
            PacketHandler.sendToServer(new SBooleanInfo("earthquaking", true));
            Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
            PacketHandler.sendToServer(new SPlaySound("earthquake", soundPos, 20.0f, 1.0f));
        }
    }

    public void useEarthBallAbility (Player player, Level level){

        BlockState block = level.getBlockState(player.getOnPos());
        if(block.is(ModTags.Blocks.EARTH_BENDABLE)){
            player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
                // Sets the flag in the local capability as well as sending it to the server as
                // "earthBallSetting".
                bendingAbilities.earthballsetting = true;
            });
            PacketHandler.sendToServer(new SBooleanInfo("earthBalling", true));
            PacketHandler.sendToServer(new SBooleanInfo("earthBallSetting", true));
            Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
            PacketHandler.sendToServer(new SPlaySound("earth_ball", soundPos, 15.0f, 1.0f));
        }
    }

    public void useEarthTrapAbility (Player player, Entity entity, Level level){
        // Only living targets that stand on a bendable block are trapped. The spawn request with
        // id 5 carries the target's UUID.
        if(entity instanceof LivingEntity){
            BlockState block = level.getBlockState(entity.getOnPos());
            if(block.is(ModTags.Blocks.EARTH_BENDABLE)){
                PacketHandler.sendToServer(new SSpawnEntityPacket(5, entity.getUUID()));
                PacketHandler.sendToServer(new SPlaySound("earth_trap", entity.getPosition(0.0f), 10.0f, 1.0f));

            }
        }
    }

    public void useCollapseAbility (Player player, BlockPos pos, BlockState state, Level level){

        // The sound plays before any check, so it is heard even when nothing collapses.
        Vec3 soundPos = new Vec3(pos.getX(), pos.getY(), pos.getZ());
        PacketHandler.sendToServer(new SPlaySound("wall", soundPos, 200.0f, 0.5f));

        // Counts the bendable blocks among the clicked block and the three above it, minus one,
        // giving -1 to 3. With -1 the loop below runs no layers.
        int depth = -1;

        // The count does not need the bendable blocks to be adjacent. For example, bendable blocks
        // at offsets 0 and 2 give depth 1, so layers 0 and 1 are visited and the non-bendable
        // layer 1 is skipped by its own check.
        for(int j = 0; j <= 3; j++){
            if (level.getBlockState(pos.offset(0, j, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                depth++;
            }
        }



        // Normalize the yaw into [0, 360] to pick the wall orientation
        float yRot = player.getYRot();
        // For example, -30 becomes 330 and -400 becomes 320.
        while (yRot < 0) {
            yRot += 360;
        }
        while (yRot > 360) {
            yRot -= 360;
        }
        // Each layer drops up to three blocks: the center column plus two neighbours across the
        // view direction. Every dropped block uses the clicked block's state, and the same fall is
        // sent to the server as SFallBlock.
        for (int i = 0; i <= depth; i++) {
            if (level.getBlockState(pos.offset(0, i, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                FallingBlockEntity.fall(level, pos.offset(0, i, 0), state);
                PacketHandler.sendToServer(new SFallBlock(pos.offset(0, i, 0)));
            }
            // Yaw within 22.5 degrees of 0 or 180 means looking along z, so the row spans x. A
            // boundary value such as 22.5 matches this branch because it is tested first.
            if (0 <= yRot && yRot <= 22.5 || 337.5 <= yRot && yRot <= 360 || 157.5 <= yRot && yRot <= 202.5) {
                if (level.getBlockState(pos.offset(-1, i, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(-1, i, 0), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(-1, i, 0)));
                }
                if (level.getBlockState(pos.offset(1, i, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(1, i, 0), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(1, i, 0)));
                }
            } else if (67.5 <= yRot && yRot <= 112.5 || 247.5 <= yRot && yRot <= 292.5) {
                // Yaw near 90 or 270 means looking along x, so the row spans z.
                if (level.getBlockState(pos.offset(0, i,-1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(0, i,-1), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(0, i,-1)));
                }
                if (level.getBlockState(pos.offset(0, i, 1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(0, i, 1), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(0, i, 1)));
                }
            } else if (22.5 <= yRot && yRot <= 67.5 || 202.5 <= yRot && yRot <= 247.5) {
                // Diagonal sectors pick the two diagonal neighbours lying across the view. For
                // example, yaw 45 gives (+1,+1) and (-1,-1).
                if (level.getBlockState(pos.offset(1, i, 1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(1, i, 1), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(1, i, 1)));
                }
                if (level.getBlockState(pos.offset(-1, i, -1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(-1, i, -1), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(-1, i, -1)));
                }
            } else if (112.5 <= yRot && yRot <= 157.5 || 292.5 <= yRot && yRot <= 337.5) {
                // For example, yaw 330 (from -30) falls here and gives (-1,+1) and (+1,-1).
                if (level.getBlockState(pos.offset(-1, i, 1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(-1, i, 1), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(-1, i, 1)));
                }
                if (level.getBlockState(pos.offset(1, i, -1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, pos.offset(1, i, -1), state);
                    PacketHandler.sendToServer(new SFallBlock(pos.offset(1, i, -1)));
                }
            }
        }
    }

    /**
     * Advances the wall by one timer step per call and acts on every fifth step. For depth 2, it
     * raises at timer values 0, 5 and 10; a call with timer 11 then clears walling and resets the
     * timer. Depth -1 ends on the first call, and depth 0 raises once and ends on the next call.
     */
    public static void useWallAbilityTick(Player player, BlockPos targetPos, BlockPos sidePos1, BlockPos sidePos2, BlockState state, Level level, int depth) {
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            // Number of calls between two rises of the wall.
            int timeStep = 5;
            if (bendingAbilities.getBendingTimer() <= timeStep * (depth)) {
                // A column rises by one only if the cell just above its current top is
                // replaceable. The top is at height bendingTimer / 5, so a blocked column stops
                // while the others keep going.
                if (bendingAbilities.getBendingTimer() % timeStep == 0 && level.getBlockState(targetPos.above(1 + (bendingAbilities.bendingTimer / timeStep))).canBeReplaced()){
                    for (int i = 0; i <= depth; i++) {
                        // Walks down the column from its current top and sends the two SPlaceBlock
                        // packets, with -1 and 2, for each bendable block. It stops at the first
                        // non-bendable one.
                        if (level.getBlockState(targetPos.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                            PacketHandler.sendToServer(new SPlaceBlock(targetPos.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0), -1));
                            PacketHandler.sendToServer(new SPlaceBlock(targetPos.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0), 2));
                        } else {
                            break;
                        }
                    }
                }
                // The first side column, handled the same way as the target column.
                if (bendingAbilities.getBendingTimer() % timeStep == 0 && level.getBlockState(sidePos1.above(1 + (bendingAbilities.bendingTimer / timeStep))).canBeReplaced()){
                    for (int i = 0; i <= depth; i++) {
                        if (level.getBlockState(sidePos1.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                            PacketHandler.sendToServer(new SPlaceBlock(sidePos1.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0), -1));
                            PacketHandler.sendToServer(new SPlaceBlock(sidePos1.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0), 2));
                        } else {
                            break;
                        }
                    }
                }
                // The second side column, handled the same way.
                if (bendingAbilities.getBendingTimer() % timeStep == 0 && level.getBlockState(sidePos2.above(1 + (bendingAbilities.bendingTimer / timeStep))).canBeReplaced()){
                    for (int i = 0; i <= depth; i++) {
                        if (level.getBlockState(sidePos2.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                            PacketHandler.sendToServer(new SPlaceBlock(sidePos2.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0), -1));
                            PacketHandler.sendToServer(new SPlaceBlock(sidePos2.offset(0, -i + (bendingAbilities.bendingTimer / timeStep), 0), 2));
                        } else {
                            break;
                        }
                    }
                }
                // Advances the timer on every call, so rises happen only when it reaches a
                // multiple of the step.
                bendingAbilities.addBendingTimer();
            } else{
                // Once the timer passes 5 * depth, the wall is finished: walling is cleared and
                // the timer is reset for the next use.
                bendingAbilities.setWalling(false);
                bendingAbilities.setBendingTimer(0);
            }
        });

    }

    /**
     * Stores the wall state in the capability for useWallAbilityTick; it raises no blocks itself.
     * The sound needs a bendable clicked block, but the state is stored either way. When the
     * clicked block is not bendable, depth can be -1, which makes the tick end at once.
     */
    public void useWallAbility (Player player, BlockPos pos, BlockState state, Level level){

        if (level.getBlockState(pos).is(ModTags.Blocks.EARTH_BENDABLE)) {
            Vec3 soundPos = new Vec3(pos.getX(), pos.getY(), pos.getZ());
            PacketHandler.sendToServer(new SPlaySound("wall", soundPos, 200.0f, 0.5f));
        }
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            // Counts the bendable blocks among the clicked block and the three below it, minus
            // one, giving -1 to 3. Unlike Collapse, it looks downward.
            int depth = -1;
            for(int j = 0; j <= 3; j++){
                if (level.getBlockState(pos.offset(0, -j, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    depth++;
                }
            }

            bendingAbilities.setWalling(true);
            bendingAbilities.setWallDepth(depth);
            bendingAbilities.setTargetBlockpos(pos);

            float yRot = player.getYRot();
            while (yRot < 0) {
                yRot += 360;
            }
            while (yRot > 360) {
                yRot -= 360;
            }
            // Uses the same yaw sectors as Collapse, so both side columns lie across the view
            // direction.
            if (0 <= yRot && yRot <= 22.5 || 337.5 <= yRot && yRot <= 360 || 157.5 <= yRot && yRot <= 202.5) {
                bendingAbilities.setTargetBlockpos2(pos.offset(-1, 0, 0));
                bendingAbilities.setTargetBlockpos3(pos.offset(1, 0, 0));
            } else if (67.5 <= yRot && yRot <= 112.5 || 247.5 <= yRot && yRot <= 292.5) {
                bendingAbilities.setTargetBlockpos2(pos.offset(0, 0, -1));
                bendingAbilities.setTargetBlockpos3(pos.offset(0, 0, 1));
            } else if (22.5 <= yRot && yRot <= 67.5 || 202.5 <= yRot && yRot <= 247.5) {
                bendingAbilities.setTargetBlockpos2(pos.offset(1, 0, 1));
                bendingAbilities.setTargetBlockpos3(pos.offset(-1, 0, -1));
            } else if (112.5 <= yRot && yRot <= 157.5 || 292.5 <= yRot && yRot <= 337.5) {
                bendingAbilities.setTargetBlockpos2(pos.offset(-1, 0, 1));
                bendingAbilities.setTargetBlockpos3(pos.offset(1, 0, -1));
            }
        });

    }

    public void useRockThrowAbility (BlockPos pos, BlockState state, Level level){
        // Needs a bendable clicked block and two replaceable blocks above it, giving the raised
        // rock room to appear.
        if (state.is(ModTags.Blocks.EARTH_BENDABLE)  && level.getBlockState(pos.above(1)).canBeReplaced() && level.getBlockState(pos.above(2)).canBeReplaced()) {
            PacketHandler.sendToServer(new SSpawnFallingBlock(pos));
            Vec3 soundPos = new Vec3(pos.getX(), pos.getY(), pos.getZ());
            PacketHandler.sendToServer(new SPlaySound("rock_throw", soundPos, 100.0f, 1.0f));
        }
    }

    public void throwRaisedRock (Entity fallingBlock, Player player, Level level){
        UUID fallingBlockID = fallingBlock.getUUID();
        double directionX = fallingBlock.getX() - player.getX();
        // Aims from a point half a block above the player's feet toward the rock.
        double directionY = fallingBlock.getY() - (player.getY() + 0.5);
        double directionZ = fallingBlock.getZ() - player.getZ();
        Vec3 direction = (new Vec3 (directionX, directionY, directionZ)).normalize();
        // The unit direction is scaled to speed 2.5. For example, an offset of (3, 0, 4)
        // normalizes to (0.6, 0, 0.8) and gives a velocity of (1.5, 0, 2.0).
        double force = 2.5;
        Vec3 speed = direction.multiply(force,force,force);
        // Gravity is turned back on locally so the rock arcs, while the new velocity is applied on
        // the server by the rock's UUID.
        fallingBlock.setNoGravity(false);
        PacketHandler.sendToServer(new SEntitySpeedModification (speed, fallingBlockID));
        Vec3 soundPos = fallingBlock.getPosition(0.0f);
        PacketHandler.sendToServer(new SPlaySound("rock_throw", soundPos, 100.0f, 1.0f));
    }

}
