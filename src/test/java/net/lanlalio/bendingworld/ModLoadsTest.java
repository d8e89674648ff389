/*
 * Checks that loading the mod registers the expected number of items, blocks, entity types,
 * sounds, packets, key mappings, renderers and the bending command, and that the server player
 * carries the bending-abilities capability.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import standin.Game;

import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

/** The host loads the mod and everything it registers is there. */
class ModLoadsTest extends HostTest {
    @Test
    void everyPartIsRegistered() {
        assertTrue(loaded.contains("12 items, 2 blocks, 12 entity types, 12 sounds, 24 packets, 2 key mappings, 12 renderers, commands: bending"), loaded);
        assertTrue(Game.serverPlayer.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).isPresent());
    }
}
