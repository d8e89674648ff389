/*
 * Tests each airbending ability end to end. bender picks the element and the ability, and play
 * feeds input lines to the host and returns what it printed. The assertions read that text, the
 * server level's entities, or the client and server ability state, with the player starting on the
 * ground at y 64.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.windcharge.BreezeWindCharge;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The airbending abilities, each bound to slot 0 and used as the host plays it. */
class AirbendingTest extends HostTest {
    /**
     * The expected velocity has length 1: 0.866 and 0.5 are cos 30° and sin 30°, so the charge
     * leaves at speed 1, 30° above horizontal, heading along negative x. The loop keeps the last
     * BreezeWindCharge it finds.
     */
    @Test
    void windChargeStartsAtTheHeadAndFliesWhereThePlayerLooks() {
        bender("air", "WindCharge", 90);
        String out = play("look -30 90", "use", "tick");
        assertTrue(out.matches("(?s).*spawn minecraft:breeze_wind_charge #\\d+ at 0.50 65.50 0.50.*"), out);
        Entity charge = null;
        for (Entity e : Game.serverLevel.getAllEntities()) if (e instanceof BreezeWindCharge) charge = e;
        assertEquals(-0.866, charge.getDeltaMovement().x, 0.001);
        assertEquals(0.5, charge.getDeltaMovement().y, 0.001);
        assertEquals(0, charge.getDeltaMovement().z, 0.001);
    }

    /**
     * The sheep starts at z 3.5. After five ticks it must be past z 10 and off the ground, so the
     * blow throws it forward and up.
     */
    @Test
    void blowThrowsTheTargetAway() {
        bender("air", "Blow", 90);
        play("/summon minecraft:sheep 0.5 64 3.5", "look 15 0", "use", "tick 5");
        assertTrue(sheep().getZ() > 10 && sheep().getY() > 64, "sheep at " + sheep().position());
    }

    /**
     * The sheep starts two blocks to the side, at x 2.5, and must end on x 0.5, the line the
     * tornado travels. Another 90 ticks must see the tornado removed.
     */
    @Test
    void tornadoPullsTheSheepAndEnds() {
        bender("air", "Tornado", 90);
        String out = play("/summon minecraft:sheep 2.5 64 6.5", "look 0 0", "use", "tick 16");
        assertTrue(out.contains("spawn bendingworld:tornado"), out);
        assertEquals(0.5, sheep().getX(), 0.1, "pulled to the tornado's path");
        assertTrue(play("tick 90").contains("remove bendingworld:tornado"));
    }

    /**
     * The 20 ticks let the player land from the plain jump first. The ability must then lift them
     * past 67 instead of under 65.5, and leave the client's flag and strength reset.
     */
    @Test
    void highJumpGoesHigherThanAJump() {
        bender("air", "HighJump", 90);
        play("jump", "tick 6");
        assertTrue(Game.serverPlayer.getY() < 65.5, "plain jump at " + Game.serverPlayer.getY());
        String out = play("tick 20", "use", "jump", "tick 6");
        assertTrue(Game.serverPlayer.getY() > 67, "high jump at " + Game.serverPlayer.getY());
        assertTrue(out.contains("particle minecraft:white_smoke"), out);
        assertFalse(client().highJumping);
        assertEquals(0, client().highJumpStrength);
    }

    /**
     * Checked 2 ticks after use and again at 61; both sides must agree each time.
     */
    @Test
    void deflectLastsSixtyTicksOnBothSides() {
        bender("air", "Deflect", 90);
        play("use", "tick 2");
        assertTrue(client().deflecting && server().deflecting);
        play("tick 59");
        assertFalse(client().deflecting || server().deflecting);
    }

    /**
     * The avatar element allows both abilities, with Deflect in slot 0 and SmokeBomb in slot 1.
     * The wall at z 3 keeps the cloud in place for 90 ticks, then one Deflect use must remove it
     * within a tick.
     */
    @Test
    void smokeBombNearADeflectingPlayerVanishes() {
        bender("air", "Deflect", 90);
        play("/bending element avatar", "/bending set Deflect 0", "/bending set SmokeBomb 1", "/fill 0 64 3 0 66 3 stone",
                "tick", "look 0 0", "select 1", "use", "tick 90");
        assertTrue(play("entities").contains("bendingworld:custom_marker"), "the cloud stays by the wall");
        String out = play("select 0", "use", "tick 1");
        assertTrue(out.contains("remove bendingworld:custom_marker"), out);
    }

    /**
     * With stone at z 3 between the player and the sheep, the sheep must not move at all. Once the
     * wall is gone, a second use must pull it from 6.5 to under 2.
     */
    @Test
    void attractPullsTheTargetButNotThroughAWall() {
        bender("air", "Attract", 90);
        play("/fill 0 64 3 0 66 3 stone", "/summon minecraft:sheep 0.5 64 6.5", "look 10 0", "use", "tick 5");
        assertEquals(6.5, sheep().getZ(), 0.01, "the wall stops the pull");
        play("/fill 0 64 3 0 66 3 air", "tick 20", "use", "tick 10");
        assertTrue(sheep().getZ() < 2, "sheep pulled to " + sheep().getZ());
    }

    /**
     * The scooter is the server player's vehicle. It must carry the rider forward and be removed,
     * not just left behind, when the rider sneaks.
     */
    @Test
    void airScooterCarriesThePlayerAndGoesWithoutARider() {
        bender("air", "AirScooter", 90);
        play("look 0 0", "use", "tick 1");
        Entity scooter = Game.serverPlayer.getVehicle();
        assertInstanceOf(AirScooterEntity.class, scooter);
        play("forward 10", "tick 10");
        assertTrue(scooter.getZ() > 5 && Game.serverPlayer.getZ() > 5, "scooter at " + scooter.position());
        String out = play("sneak", "tick 2");
        assertTrue(out.contains("remove bendingworld:air_scooter") && scooter.isRemoved(), out);
    }

    /**
     * A sheep's full health is 8, so 4 left means the slice dealt 4. Both sides' flags must be
     * down after 25 ticks.
     */
    @Test
    void airSliceHurtsAndEndsAtTheGround() {
        bender("air", "AirSlice", 90);
        play("/summon minecraft:sheep 0.5 64 6.5", "look 10 0", "use");
        String out = play("tick 25");
        assertTrue(out.contains("hurt minecraft:sheep"), out);
        assertEquals(4, ((LivingEntity) sheep()).getHealth(), 0.01);
        assertFalse(client().airSlicing || server().airSlicing);
    }
}
