/*
 * Tests the stored bending state through the /bending command and the skill-tree screen, checking
 * both the server copy and the client copy after each change. The tick after a change gives the
 * client copy time to receive it before it is read.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.junit.jupiter.api.Test;

/** The player's bending state, the /bending command and what reaches the client. */
class BendingStateTest extends HostTest {
    /** Unlocks Flame and FireBall (price 15) through the skill tree with 100 points. */
    private void unlockFireBall() {
        // Key P opens the tree, and Flame is clicked before FireBall, the order that the unlocked
        // list keeps. The 100 points leave 85 afterwards, as playerDataIsKeptOverRelogAndRespawn
        // expects.
        play("/bending SkillPoints 100", "tick", "key P", "tick", "click Flame", "click FireBall", "close", "tick");
    }

    /**
     * FireBall sits in slot 1 before the switch, so None there proves the element change cleared
     * it, along with the unlock list, on both sides.
     */
    @Test
    void elementClearsOtherElementsSlotsAndUnlocks() {
        bender("fire");
        unlockFireBall();
        play("/bending set FireBall 1", "tick");
        assertEquals(List.of("Flame", "FireBall"), server().unlockedAbilities);
        String out = play("/bending element water", "tick");
        assertTrue(out.contains("chat: Set Element to water"), out);
        for (PlayerBendingAbilities side : List.of(server(), client())) {
            assertEquals("water", side.getBenderType());
            assertEquals("None", side.getAbility(1));
            assertEquals(List.of(), side.unlockedAbilities);
        }
    }

    /**
     * The newline after "Ability modified" makes the match cover the whole message. FireBall
     * belongs to fire, so slot 3 must stay None for a water bender.
     */
    @Test
    void setPutsAnAbilityOfTheElementInASlot() {
        bender("water");
        String out = play("/bending set WaterStream 2", "/bending set FireBall 3", "tick");
        assertTrue(out.contains("chat: Ability modified\n"), out);
        assertTrue(out.contains("chat: Ability isn't allowed"), out);
        for (PlayerBendingAbilities side : List.of(server(), client())) {
            assertEquals("WaterStream", side.getAbility(2));
            assertEquals("None", side.getAbility(3));
        }
    }

    /**
     * While bending is off, a use must not spawn a fireball. After the second toggle, both sides
     * report bending on and the same use fires again.
     */
    @Test
    void toggleStopsAndRestartsBending() {
        bender("fire");
        play("/bending set FireBall 0", "tick 40");
        String off = play("/bending toggle", "tick", "use", "tick");
        assertTrue(off.contains("chat: Bending disabled"), off);
        assertFalse(client().getBendingOn());
        assertFalse(off.contains("spawn bendingworld:custom_fireball"), off);
        String on = play("/bending toggle", "tick", "use", "tick");
        assertTrue(on.contains("chat: Bending activated"), on);
        assertTrue(client().getBendingOn() && server().getBendingOn());
        assertTrue(on.contains("spawn bendingworld:custom_fireball"), on);
    }

    /**
     * Points set by command reach the client at once. After a relog, the server still has them and
     * sends them again on join.
     */
    @Test
    void skillPointsAreStoredAndReachTheClient() {
        bender("fire");
        String out = play("/bending SkillPoints 100", "tick");
        assertTrue(out.contains("chat: Set amount of skill points to: 100"), out);
        assertEquals(100, client().skillPoints);
        play("relog", "tick 25");
        assertEquals(100, server().skillPoints, "kept on the server");
        assertEquals(100, client().skillPoints, "sent back on join");
    }

    /**
     * split with limit -1 keeps trailing empty pieces, so the piece count minus one counts every
     * "error: ". For example, "error: a error: b error: c" splits into four pieces and gives 3.
     * After /deop the command is unknown to the player, and toggling must fail without changing
     * anything.
     */
    @Test
    void commandErrorsChangeNothing() {
        bender("fire");
        String out = play("/bending element lightning", "/bending set Foo 2", "/bending SkillPoints -1", "tick");
        assertEquals(3, out.split("error: ", -1).length - 1, out);
        assertEquals("fire", server().getBenderType());
        assertEquals(0, client().skillPoints);
        out = play("/deop Player", "/bending toggle", "tick");
        assertTrue(out.contains("error: Unknown or incomplete command: bending toggle"), out);
        assertTrue(server().getBendingOn() && client().getBendingOn());
    }

    /**
     * Relog and respawn run one after the other on the same player. Neither may bring back the
     * element choice screen or lose the slot, the unlocks or the 85 points left after unlocking.
     */
    @Test
    void playerDataIsKeptOverRelogAndRespawn() {
        bender("fire");
        unlockFireBall();
        play("/bending set FireBall 4", "tick");
        for (String leave : List.of("relog", "respawn")) {
            String out = play(leave, "tick 25");
            assertFalse(out.contains("screen ElementChoiceScreen"), leave + ":\n" + out);
            for (PlayerBendingAbilities side : List.of(server(), client())) {
                assertEquals("fire", side.getBenderType(), leave);
                assertTrue(side.hasChosenElement, leave);
                assertEquals("FireBall", side.getAbility(4), leave);
                assertEquals(List.of("Flame", "FireBall"), side.unlockedAbilities, leave);
                assertEquals(85, side.skillPoints, leave);
            }
        }
    }

    /**
     * Avatar allows Flame in slot 0 and AirScooter in slot 1. With the flame's light block at 0 66
     * 0 and the player on a scooter, relogging must turn that block back to air and remove the
     * scooter.
     */
    @Test
    void leavingClearsTheFlameLightAndTheScooter() {
        bender("fire");
        play("/bending element avatar", "/bending set Flame 0", "/bending set AirScooter 1", "tick 10", "use", "tick 50",
                "select 1", "use", "tick 3");
        String riding = play("entities", "block 0 66 0");
        assertTrue(riding.contains("bendingworld:air_scooter") && riding.contains("server minecraft:light"), riding);
        String out = play("relog");
        assertTrue(out.contains("block 0 66 0 minecraft:air") && out.contains("remove bendingworld:air_scooter"), out);
    }
}
