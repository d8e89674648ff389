/*
 * Tests the earth abilities by reading blocks back from the server level after each use and by
 * matching printed spawn and hurt lines. The coordinates in those lines depend on where the player
 * stands and looks.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The eight earth abilities, each bound to slot 0 and used through the host. */
class EarthbendingTest extends HostTest {
    /** Plays the lines; what they printed, without entity numbers. */
    private String run(String... lines) {
        // For example, "spawn minecraft:sheep #4 at ..." becomes "spawn minecraft:sheep at ...",
        // so expectations need no entity number.
        return play(lines).replaceAll(" #\\d+", "");
    }

    private static boolean air(int x, int y, int z) {
        return Game.serverLevel.getBlockState(new BlockPos(x, y, z)).isAir();
    }

    /**
     * The block at 0 63 1 rises as a falling block at y 64.75 and leaves air below. Looking at the
     * sheep and using again throws the block for 5 damage.
     */
    @Test
    void rockThrowRaisesABlockAndThrowsItWhenClicked() {
        bender("earth", "RockThrow", 200);
        String raise = run("/summon minecraft:sheep 0.5 64 4.5", "look 60 0", "use", "tick 12");
        assertTrue(raise.contains("spawn minecraft:falling_block at 0.50 64.75 1.50") && air(0, 63, 1), raise);
        String thrown = run("look 10 0", "use", "tick 10");
        assertTrue(thrown.contains("hurt minecraft:sheep 5.00"), thrown);
    }

    /**
     * Looking down ahead raises the columns at x -1 to 1, z 1, up to y 67, with nothing at y 68,
     * behind the player or beyond x 1.
     */
    @Test
    void wallRisesThreeColumnsAcrossTheLook() {
        bender("earth", "Wall", 200);
        play("look 60 0", "use", "tick 20");
        for (int x = -1; x <= 1; x++) assertFalse(air(x, 67, 1));
        assertTrue(air(0, 68, 1) && air(0, 67, 0) && air(2, 67, 1));
    }

    /**
     * Each of the three stone columns at z 2 sinks by two, so y 64 and 65 fill and 66 empties. The
     * block behind, at z 3, is left in place.
     */
    @Test
    void collapseDropsTheColumnAndItsNeighboursAcrossTheLook() {
        bender("earth", "Collapse", 200);
        play("/fill -1 66 2 1 67 2 stone", "/setblock 0 66 3 stone", "look -20 0", "use", "tick 20");
        for (int x = -1; x <= 1; x++) assertTrue(!air(x, 64, 2) && !air(x, 65, 2) && air(x, 66, 2));
        assertFalse(air(0, 66, 3));
    }

    /**
     * The look yaw picks the axis. Yaw -90 drops columns lined up along z at x 3, and 90 raises
     * the wall along z at x -1. Yaw 225 raises a diagonal whose blocks (0,-2), (1,-1) and (2,0)
     * share x − z = 2, while the straight neighbours stay air.
     */
    @Test
    void wallAndCollapseFollowTheYawBands() {
        bender("earth", "Collapse", 200);
        play("/fill 3 66 -1 3 66 1 stone", "/setblock 4 66 0 stone", "look -20 -90", "use", "tick 20");
        assertTrue(air(3, 66, -1) && air(3, 66, 1) && !air(3, 64, -1) && !air(3, 64, 1) && !air(4, 66, 0));
        play("/bending set Wall 0", "tick 40", "look 60 90", "use", "tick 41", "look 60 225", "use", "tick 20");
        for (int z = -1; z <= 1; z++) assertFalse(air(-1, 67, z));
        assertTrue(air(-2, 67, 0) && air(0, 67, 0));
        assertTrue(!air(1, 67, -1) && !air(2, 67, 0) && !air(0, 67, -2) && air(2, 67, -1) && air(1, 67, 0));
    }

    /**
     * The sheep is given an upward speed of 1 directly and must still be at y 64 five ticks later.
     */
    @Test
    void earthTrapHoldsItsTarget() {
        bender("earth", "EarthTrap", 200);
        String out = run("/summon minecraft:sheep 0.5 64 3.5", "look 20 0", "use", "tick");
        assertTrue(out.contains("spawn bendingworld:earth_trap at 0.50 64.00 3.50"), out);
        sheep().setDeltaMovement(0, 1, 0);
        play("tick 5");
        assertEquals(64.0, sheep().getY(), 0.01);
    }

    /**
     * The air at 0 63 0 shows that the ball is taken from the block under the player.
     */
    @Test
    void earthBallFliesFromTheGroundUnderfoot() {
        bender("earth", "EarthBall", 200);
        String out = run("/summon minecraft:sheep 0.5 64 5.5", "look 0 0", "use", "tick 10");
        assertTrue(out.contains("hurt minecraft:sheep 5.00") && air(0, 63, 0), out);
    }

    /**
     * After teleporting, the player stands three blocks out along z, as the sheep does along x, so
     * both are on the ring. Only the sheep may be hurt.
     */
    @Test
    void earthquakeBouldersHurtOthersButNeverTheirOwner() {
        bender("earth", "Earthquake", 200);
        // The owner stands on the ring where boulders jump.
        String out = run("/summon minecraft:sheep 3.5 64 0.5", "look 0 0", "use", "tick", "/tp 0.5 64 3.5", "tick 30");
        assertTrue(out.contains("death minecraft:sheep by thrown"), out);
        assertTrue(out.contains("spawn minecraft:falling_block") && !out.contains("hurt minecraft:player"), out);
    }

    /**
     * The rock appears at z 4, between the player and the sheep at 5.5, and throws the sheep above
     * y 66.
     */
    @Test
    void launchRaisesRocksThatThrowOthersUp() {
        bender("earth", "Launch", 200);
        String out = run("/summon minecraft:sheep 0.5 64 5.5", "look 0 0", "use", "tick 8");
        assertTrue(out.contains("spawn bendingworld:launch_rock at 0.50 64.00 4.00"), out);
        assertTrue(sheep().getY() > 66, out);
    }

    /**
     * At pitch -80 one rock rises under the player at 0.5 64 0.5 and launching is already off. The
     * sheep touching the rock goes up while the player stays at 64.
     */
    @Test
    void launchLookingSteeplyUpRaisesOneRockAtTheFeet() {
        bender("earth", "Launch", 200);
        String out = run("/summon minecraft:sheep 1 64 1", "look -80 0", "use", "tick 3");
        assertTrue(out.contains("spawn bendingworld:launch_rock at 0.50 64.00 0.50") && !server().launching, out);
        assertTrue(sheep().getY() > 66 && Game.serverPlayer.getY() == 64, out);
    }

    /**
     * Three digs go into the dirt wall at z 3, the sand wall at x -3 and down into the floor. Each
     * must clear a 3×3 square centred on the hit block (x 0 y 65; z 0 y 65; x 0 z -1 at y 63) and
     * leave the blocks just outside it or one deeper.
     */
    @Test
    void digBreaksThreeByThreeInThePlaneOfTheClickedFace() {
        bender("earth", "Dig", 200);
        play("/fill -2 64 3 2 67 3 dirt", "/fill -3 64 -2 -3 67 2 sand", "look 0 0", "use", "tick 40", "look 0 90", "use", "tick 40", "look 60 180", "use");
        assertTrue(air(-1, 64, 3) && air(1, 66, 3) && !air(2, 65, 3) && !air(0, 67, 3));
        assertTrue(air(-3, 64, -1) && air(-3, 66, 1) && !air(-3, 65, 2) && !air(-3, 67, 0));
        assertTrue(air(-1, 63, -2) && air(1, 63, 0) && !air(0, 62, -1) && !air(0, 63, -3));
    }
}
