/*
 * Runs each waterbending ability as a water bender in a fresh world. It checks the blocks, items,
 * entities and hits that come out of each use, and the ability flags on the server and client
 * sides. Water comes either from blocks placed by command or from a bucket in the inventory or
 * offhand. The helpers read inventory slots from Game.serverPlayer and count regex matches in the
 * printed output.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The eight waterbending abilities, and the water, buckets and blocks they need. */
class WaterbendingTest extends HostTest {
    /**
     * Summons the sheep target in front of the player.
     */
    private static final String SHEEP = "/summon minecraft:sheep 0.5 64 4.5";

    /** Joins as a water bender and plays the lines. */
    private String water(String... lines) {
        // Every test here starts by joining as a water bender.
        bender("water");
        return play(lines);
    }

    private static String slot(int i) {
        // String.valueOf turns the item's registry key into text such as minecraft:bucket, and an
        // empty slot reads as minecraft:air.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(Game.serverPlayer.getInventory().getItem(i).getItem()));
    }

    private static int count(String out, String what) {
        // what is a regex; with limit -1 the trailing empty piece is kept, so the piece count
        // minus one is the number of matches.
        return out.split(what, -1).length - 1;
    }

    @Test
    void phaseChangeFreezesWaterAndMeltsIce() {
        // The water is filled in the ground layer in front of the player and frozen by the first
        // use.
        String out = water("/bending set PhaseChange 0", "/fill -1 63 3 1 63 5 minecraft:water", "tick 30", "look 30 0", "use", "tick 2",
                "block 0 63 4");
        assertTrue(out.contains("block 0 63 4 server minecraft:ice"), out);
        // A second use on the ice turns it back into water.
        out = play("/fill -1 63 3 1 63 5 minecraft:ice", "tick 30", "use", "tick 2", "block 1 63 5");
        assertTrue(out.contains("block 1 63 5 server minecraft:water"), out);
        // Past the clicked grass, the first ice melts and ends the search: the water after it stays.
        out = play("/setblock 0 62 2 minecraft:ice", "/setblock 0 61 3 minecraft:water", "look 60 0", "tick 30", "use", "tick 2",
                "block 0 62 2", "block 0 61 3");
        // Both blocks now read water: the ice was melted, and the water below it was never frozen.
        assertTrue(out.contains("block 0 62 2 server minecraft:water") && out.contains("block 0 61 3 server minecraft:water"), out);
    }

    @Test
    void waterStreamUsesABucketAndHurts8() {
        String out = water("/bending set WaterStream 1", "select 1", "/give @s minecraft:water_bucket", SHEEP, "tick 30", "use", "tick 10");
        assertTrue(out.contains("spawn bendingworld:water_stream"), out);
        // The sheep has 8 health: one hit of 3 leaves 5, and a hit of 5 leaves 0, so the regex
        // must match exactly two hurt lines.
        assertEquals(2, count(out, "hurt minecraft:sheep #\\d+ (3.00 -> 5.00|5.00 -> 0.00)/8.00"), out);
        // The given water bucket landed in the first free slot, 0, and was emptied there.
        assertEquals("minecraft:bucket", slot(0));
    }

    @Test
    void iceSpikeTurnsAWaterBucketIntoASword() {
        // The water bucket in slot 0 is emptied, and the selected slot 1 receives the sword.
        water("/bending set IceSpike 1", "select 1", "/give @s minecraft:water_bucket", "tick 80", "use", "tick 2");
        assertEquals("minecraft:bucket", slot(0));
        assertEquals("bendingworld:ice_spike_sword", slot(1));
    }

    @Test
    void aWaterBucketHeldOnlyInTheOffhandIsUsed() {
        water("/bending set WaterStream 0", "/bending set IceSpike 1", "/bending set WaterRing 2");
        for (int slot = 0; slot <= 2; slot++) {
            // The offhand gets a new water bucket on each pass, and each of the three abilities
            // must empty it.
            Game.serverPlayer.getInventory().offhand.set(0, new ItemStack(Items.WATER_BUCKET));
            play("select " + slot, "tick 80", "use", "tick 2");
            assertEquals(Items.BUCKET, Game.serverPlayer.getInventory().offhand.get(0).getItem(), "slot " + slot);
        }
        assertEquals("bendingworld:ice_spike_sword", slot(1));
        // The last pass, WaterRing, leaves the ring active on both sides.
        assertTrue(client().waterRinging && server().waterRinging);
    }

    @Test
    void bubbleClearsWaterRoundTheHeadAndGivesItBack() {
        // Fills a 7x4x7 block of water around the player: the bubble clears the head at y 65,
        // while y 66 two blocks away stays water.
        String out = water("/bending set Bubble 0", "/fill -3 64 -3 3 67 3 minecraft:water", "tick 10", "use", "tick 2", "block 0 65 0", "block 0 66 2");
        assertTrue(out.contains("block 0 65 0 server minecraft:air") && out.contains("block 0 66 2 server minecraft:water"), out);
        assertTrue(client().bubbling && server().bubbling);
        // A second use ends the bubble, refills the cleared block and empties the client's list of
        // bubbled blocks.
        out = play("tick 10", "use", "tick 2", "block 0 65 0");
        assertTrue(out.contains("block 0 65 0 server minecraft:water"), out);
        assertTrue(client().bubbledBlocks.isEmpty());
    }

    @Test
    void waterWhipWithWaterNearHurts() {
        // Water two blocks away in the ground makes isWaterNear true; the whip splashes at the
        // sheep's height and hits it once for 3.
        String out = water("/bending set WaterWhip 0", "/fill -1 63 -2 1 63 -1 minecraft:water", SHEEP, "tick 50", "use", "tick 25");
        assertTrue(client().isWaterNear);
        assertTrue(out.contains("particle minecraft:splash at 0.50 65.62 8.50"), out);
        assertEquals(1, count(out, "hurt minecraft:sheep #\\d+ 3.00"), out);
        assertFalse(client().waterWhipping);
    }

    @Test
    void extractTurnsGrassAndSnowIntoAWaterBucket() {
        // Two grass and two snow blocks sit on stone, and the bucket stack of two goes to slot 0
        // while slot 1 stays selected.
        String out = water("/bending set Extract 1", "select 1", "look 60 0", "/fill -1 63 0 1 63 2 minecraft:stone",
                "/fill 0 63 1 0 63 2 minecraft:grass_block", "/fill 1 63 1 1 63 2 minecraft:snow_block", "/give @s minecraft:bucket 2",
                "tick 50", "use", "tick 2", "state");
        assertFalse(out.contains("block 0 63 1 minecraft:dirt"), "four blocks are too few: " + out);
        // A fifth block, more snow, is enough: the grass becomes dirt and the snow becomes air.
        out = play("/setblock -1 63 2 minecraft:snow_block", "tick 50", "use", "tick 2");
        assertTrue(out.contains("block 0 63 1 minecraft:dirt") && out.contains("block 1 63 2 minecraft:air")
                && out.contains("block -1 63 2 minecraft:air"), out);
        assertEquals("minecraft:bucket", slot(0));
        // One bucket of the two is left in slot 0, and the filled one appears in slot 1.
        assertEquals(1, Game.serverPlayer.getInventory().getItem(0).getCount());
        assertEquals("minecraft:water_bucket", slot(1));
    }

    @Test
    void extractNeedsABucket() {
        String out = water("/bending set Extract 1", "select 1", "look 60 0", "tick 50", "use", "tick 2");
        // With no bucket, no grass is turned into dirt and slot 0 stays empty.
        assertFalse(out.contains("minecraft:dirt"), out);
        assertEquals("minecraft:air", slot(0));
    }

    @Test
    void waterRingFiresThreeShots() {
        String out = water("/bending set WaterRing 1", "select 1", "/give @s minecraft:water_bucket", "/summon minecraft:sheep 0.5 64 6.5",
                "tick 10", "use", "tick 11");
        // The first use takes the bucket's water and starts the ring.
        assertTrue(client().waterRinging && out.contains("particle minecraft:dripping_water at 2.00 65.00 0.50"), out);
        assertEquals("minecraft:bucket", slot(0));
        out = play("use", "tick 11", "use", "tick 11", "use", "tick 11", "use", "tick 11");
        // Of the four further uses, only three fire a shot marker, and the ring is then over on
        // both sides.
        assertEquals(3, count(out, "spawn bendingworld:custom_marker"), out);
        // Two hits of 5 are counted; the second takes the 8-health sheep to 0, so the third shot
        // finds no target.
        assertEquals(2, count(out, "hurt minecraft:sheep #\\d+ 5.00"), out);
        assertFalse(client().waterRinging || server().waterRinging);
    }

    @Test
    void iceDisksSourceShootsFourDisks() {
        String out = water("/bending set IceDisks 0", "/setblock 0 63 2 minecraft:ice", "/summon minecraft:sheep 0.5 64 7.5", "look 45 0",
                "tick 10", "use", "tick 2", "look 15 0");
        // The first use turns the ice block into the disks source.
        assertTrue(out.contains("spawn bendingworld:ice_disks_source") && out.contains("block 0 63 2 minecraft:air"), out);
        out = play("tick 10", "use", "tick 10", "use", "tick 10", "use", "tick 10", "use", "tick 10");
        assertEquals(4, count(out, "spawn bendingworld:ice_disk #"), out);
        // Four more uses fire four disks; then the source is removed and the sheep dies.
        assertTrue(out.contains("remove bendingworld:ice_disks_source") && out.contains("death minecraft:sheep"), out);
    }

    @Test
    void withoutWaterNearOrABucketNothingHappens() {
        String out = water("/bending set WaterStream 0", "/bending set IceSpike 1", "/bending set WaterWhip 2", "/bending set WaterRing 3",
                "/fill -2 63 3 2 63 3 minecraft:water", SHEEP, "tick 80", "use", "select 1", "tick 80", "use", "select 2", "tick 80", "use",
                "select 3", "tick 80", "use", "tick 20");
        // The water row three blocks ahead does not count as near, and there is no bucket, so none
        // of the four abilities does anything.
        assertFalse(client().isWaterNear);
        assertFalse(out.contains("spawn bendingworld") || out.contains("hurt") || out.contains("ice_spike") || out.contains("splash"), out);
        assertFalse(client().waterRinging);
    }
}
