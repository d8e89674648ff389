/*
 * Tests the fire abilities and the reload between uses. Each summoned sheep is named as the host
 * prints it, and the hurt, burning and block lines for that name are checked along with the
 * ability flags on both sides. The cooldown test shows the reload following the 40 passed to
 * bender.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The eight fire abilities and the cooldown, played through the host. */
class FirebendingTest extends HostTest {
    /** Summons a sheep; returns how the host names it, e.g. "minecraft:sheep #3". */
    private String sheep(String xyz) {
        // (?s) lets .* run across lines, so "spawn minecraft:sheep #3 at ..." and everything after
        // it collapse to "minecraft:sheep #3".
        return play("/summon minecraft:sheep " + xyz).replaceAll("(?s)spawn (\\S+ #\\d+).*", "$1");
    }

    /** The `entities` line of one entity. */
    private String entity(String name) {
        // The trailing space keeps "#3" from matching "#30"; "gone" is returned when no line
        // matches.
        return play("entities").lines().filter(l -> l.startsWith("entity " + name + " ")).findFirst().orElse("gone");
    }

    /**
     * The 40 ticks wait out the reload before the second ball, aimed down, sets fire on the ground
     * at 0 64 4.
     */
    @Test
    void fireBallHurtsAndBurnsThenSetsFireWhereItLands() {
        bender("fire", "FireBall", 40);
        String sheep = sheep("0.5 64 6.5");
        String out = play("use", "tick 5");
        assertTrue(out.contains("spawn bendingworld:custom_fireball") && out.contains("hurt " + sheep + " 6.00"), out);
        assertTrue(out.contains("remove bendingworld:custom_fireball"), out);
        assertTrue(entity(sheep).endsWith("burning"), entity(sheep));
        out = play("tick 40", "look 20 0", "use", "tick 10", "block 0 64 4");
        assertTrue(out.contains("block 0 64 4 server minecraft:fire"), out);
    }

    /**
     * One tick of breath is enough to deal 1 damage and set the sheep burning.
     */
    @Test
    void fireBreathHurtsAndBurnsAhead() {
        bender("fire", "FireBreath", 5);
        String sheep = sheep("0.5 64 3.5");
        String out = play("use", "tick");
        assertTrue(out.contains("hurt " + sheep + " 1.00"), out);
        assertTrue(entity(sheep).endsWith("burning"), entity(sheep));
    }

    /**
     * The light block above the player's feet marks the flame, and the sheep two blocks ahead
     * takes 1 damage.
     */
    @Test
    void flameBurnsAheadUnderALight() {
        bender("fire", "Flame", 5);
        String sheep = sheep("0.5 64 2.5");
        String out = play("use", "tick 21");
        assertTrue(out.contains("block 0 65 0 minecraft:light") && out.contains("hurt " + sheep + " 1.00"), out);
        assertTrue(entity(sheep).endsWith("burning"), entity(sheep));
    }

    /**
     * Walking forward moves the light from z 0 to z 2, and the old spot becomes air. A second use
     * clears the light. Water at the player's feet must clear it too and reset both flags and the
     * client's stored position.
     */
    @Test
    void flameLightMovesAndIsClearedWhenOffOrInWater() {
        bender("fire", "Flame", 5);
        String out = play("use", "tick", "forward 10", "tick 12");
        assertTrue(out.contains("block 0 65 0 minecraft:air") && out.contains("block 0 65 2 minecraft:light"), out);
        out = play("use", "tick");
        assertTrue(out.contains("block 0 65 2 minecraft:air"), out);
        play("tick 5", "use", "tick");
        assertTrue(client().flaming && client().flameBlockPos != null);
        out = play("/setblock 0 64 2 water", "tick 2");
        assertTrue(out.contains("block 0 65 2 minecraft:air"), out);
        assertFalse(server().flaming || client().flaming);
        assertEquals(null, client().flameBlockPos);
    }

    /**
     * The stone at z 3 stops the arc at 0° and ±10° within three ticks, so the sheep behind it is
     * never hurt. The sheep off to the side at x -4.5 takes 2 and burns. When the wave ends, the
     * dead angle list is emptied.
     */
    @Test
    void fireWaveBurnsAlongItsArcAndDiesAtAWall() {
        bender("fire", "FireWave", 100);
        String side = sheep("-4.5 64 6");
        String behind = sheep("0.5 64 6.5");
        String out = play("/fill -1 64 3 1 64 3 stone", "use", "tick 3");
        assertTrue(client().fireWaveDeadAngles.containsAll(java.util.List.of(0.0, 10.0, -10.0)), "" + client().fireWaveDeadAngles);
        out += play("tick 13");
        assertTrue(out.contains("hurt " + side + " 2.00") && !out.contains("hurt " + behind), out);
        assertTrue(entity(side).endsWith("burning"), entity(side));
        assertFalse(client().fireWaving);
        assertTrue(client().fireWaveDeadAngles.isEmpty());
    }

    /**
     * Fire must appear 5 blocks ahead and 10 to the side within 16 ticks, while the ground 2
     * blocks away stays clear.
     */
    @Test
    void burningGroundSetsARingOfFire() {
        bender("fire", "BurningGround", 100);
        String out = play("use", "tick 16", "block 0 64 5", "block 10 64 0", "block 0 64 2");
        assertTrue(out.contains("block 0 64 5 server minecraft:fire") && out.contains("block 10 64 0 server minecraft:fire"), out);
        assertTrue(out.contains("block 0 64 2 server minecraft:air"), out);
        assertFalse(client().burningGrounding);
    }

    /**
     * Blindness for 300 ticks reaches the sheep but not the player who threw the bomb. The cloud
     * is still there 170 ticks after use and gone by 220.
     */
    @Test
    void smokeBombBlindsWhatItMeetsAndLingers() {
        bender("fire", "SmokeBomb", 50);
        String sheep = sheep("0.5 64 5.5");
        String out = play("use", "tick 20");
        assertTrue(out.contains("spawn bendingworld:custom_marker"), out);
        assertTrue(out.contains("effect minecraft:blindness 300 on " + sheep) && !out.contains("on minecraft:player"), out);
        out = play("tick 150");
        assertFalse(out.contains("remove bendingworld:custom_marker"), out);
        out = play("tick 50");
        assertTrue(out.contains("remove bendingworld:custom_marker"), out);
    }

    /**
     * The thrower is removed before the saved tag is loaded into a fresh marker, so loading and
     * saving again must work without an owner. UUID, position and Pos must come through unchanged.
     */
    @Test
    void smokeBombLoadsWholeAndSavesWithItsThrowerGone() {
        bender("fire", "SmokeBomb", 50);
        play("use", "tick 5");
        Entity bomb = null;
        for (Entity e : Game.serverLevel.getAllEntities()) if (e instanceof CustomMarkerEntity) bomb = e;
        CompoundTag saved = bomb.saveWithoutId(new CompoundTag());
        Game.serverPlayer.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        Entity loaded = ModEntities.CUSTOM_MARKER.get().create(Game.serverLevel);
        loaded.load(saved);
        assertEquals(bomb.getUUID(), loaded.getUUID());
        assertEquals(bomb.position(), loaded.position());
        assertEquals(((CustomMarkerEntity) bomb).Pos, ((CustomMarkerEntity) loaded).Pos);
        assertDoesNotThrow(() -> loaded.saveWithoutId(new CompoundTag()));
    }

    /**
     * Two sheep stand on one line, at z 5.5 and 8.5, and only the nearer one takes the 6 damage.
     */
    @Test
    void fireBlastStopsAtTheFirstEntity() {
        bender("fire", "FireBlast", 100);
        String first = sheep("0.5 64 5.5");
        String second = sheep("0.5 64 8.5");
        String out = play("use", "tick 10");
        assertTrue(out.contains("hurt " + first + " 6.00") && !out.contains("hurt " + second), out);
        assertTrue(entity(first).endsWith("burning"), entity(first));
        assertFalse(server().fireBlasting);
    }

    /**
     * The client player's position is read here. After 10 ticks the player has climbed past y 68
     * and moved past z 8, and 11 more ticks end the jet on both sides.
     */
    @Test
    void fireJetCarriesThePlayerAlongTheLook() {
        bender("fire", "FireJet", 600);
        play("look -30 0", "use", "tick 10");
        var player = Minecraft.getInstance().player;
        assertTrue(player.getY() > 68 && player.getZ() > 8, player.getY() + " " + player.getZ());
        assertTrue(client().fireJetting && server().fireJetting);
        play("tick 11");
        assertFalse(client().fireJetting || server().fireJetting);
    }

    /**
     * The second use in the same tick and the use at tick 39 both fail, so only one fireball spawn
     * is counted. One more tick makes 40, and the next use fires.
     */
    @Test
    void cooldownHoldsTheSecondUseUntilTheReload() {
        bender("fire", "FireBall", 40);
        String out = play("use", "use", "tick 39", "use");
        assertEquals(1, out.split("spawn bendingworld:custom_fireball", -1).length - 1, out);
        out = play("tick", "use");
        assertTrue(out.contains("spawn bendingworld:custom_fireball"), out);
    }
}
