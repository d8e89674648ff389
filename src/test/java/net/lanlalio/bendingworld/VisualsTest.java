package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** A frame with one of each mod entity in view draws each through its renderer. */
class VisualsTest extends HostTest {
    @Test
    void frameDrawsEveryModEntityFromItsModel() {
        bender("fire");
        // The marker and the fireball come from their abilities, as in the game; the others are summoned.
        play("/bending set SmokeBomb 1", "/bending set FireBall 2", "tick 100", "select 1", "use", "tick 40", "select 2", "use");
        List<String> summoned = List.of("tornado", "water_stream", "boomerang", "earth_trap", "launch_rock", "ice_disk",
                "sky_bison", "platypus_bear", "air_scooter", "ice_disks_source");
        // The string puts ".5" after any minus sign: i = 0 gives -15.5, i = 4 gives -3.5 and i = 5
        // gives 0.5, so that one gap is 4 blocks.
        for (int i = 0; i < summoned.size(); i++) play("/summon bendingworld:" + summoned.get(i) + " " + (i * 3 - 15) + ".5 64 8.5");
        // Drawn before they tick: the summoned scooter has no rider and the stream and disk sit on the ground.
        String frame = play("frame");
        // Fails on any missing model or texture, or any drawing error, in the frame.
        assertFalse(frame.contains("missing") || frame.contains("error"), frame);
        // Every entity type the mod registers must be drawn, so a new type needs a renderer and a
        // place in view here.
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            if (!id.getNamespace().equals("bendingworld")) continue;
            Matcher drawn = Pattern.compile("draw " + id + " #\\d+ quads (\\d+)").matcher(frame);
            assertTrue(drawn.find(), id + "\n" + frame);
            // The marker's renderer draws nothing; every other one draws its baked boxes.
            assertEquals(id.getPath().equals("custom_marker"), Integer.parseInt(drawn.group(1)) == 0, id + "\n" + frame);
        }
    }
}
