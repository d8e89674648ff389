/*
 * Runs data generation into a temporary directory and requires the output to match
 * src/generated/resources file for file. Any change to a generator therefore needs that directory
 * regenerated for this test to pass.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Data generation writes the blocks' states and models, the meteorite features and the biome modifiers. */
class DataGenTest extends HostTest {
    /**
     * Resolved against the working directory that the tests run in.
     */
    private static final Path COMMITTED = Path.of("src/generated/resources");

    @Test
    void datagenWritesTheCommittedOutput(@TempDir Path dir) throws IOException {
        play("datagen " + dir);
        List<String> written = files(dir);
        // The expected list is in sorted order because files returns its paths sorted.
        String a = "assets/bendingworld/", d = "data/bendingworld/";
        assertEquals(List.of(a + "blockstates/meteorite_block.json", a + "blockstates/space_metal_block.json",
                a + "models/block/meteorite_block.json", a + "models/block/space_metal_block.json",
                a + "models/item/meteorite_block.json", a + "models/item/space_metal_block.json",
                d + "forge/biome_modifier/add_meteorite.json", d + "forge/biome_modifier/spawn_platypus_bear.json",
                d + "forge/biome_modifier/spawn_sky_bison.json", d + "worldgen/configured_feature/meteorite.json",
                d + "worldgen/placed_feature/meteorite_placed.json"), written);
        // The modifier adds the placed feature, which places the configured one.
        assertTrue(Files.readString(dir.resolve(d + "forge/biome_modifier/add_meteorite.json")).contains("bendingworld:meteorite_placed"));
        // The quotes pin the exact id, which the text bendingworld:meteorite_placed would not
        // match.
        assertTrue(Files.readString(dir.resolve(d + "worldgen/placed_feature/meteorite_placed.json")).contains("\"bendingworld:meteorite\""));
        assertEquals(written, files(COMMITTED));
        for (String file : written) assertEquals(Files.readString(COMMITTED.resolve(file)), Files.readString(dir.resolve(file)), file);
    }

    /**
     * Returns paths relative to root, with forward slashes on any system and sorted, so two trees
     * compare as equal lists whatever order Files.walk visits them in. try-with-resources closes
     * the walk.
     */
    private static List<String> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace('\\', '/')).sorted().toList();
        }
    }
}
