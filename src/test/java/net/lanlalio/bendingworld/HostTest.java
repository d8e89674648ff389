package net.lanlalio.bendingworld;

import net.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.BeforeEach;
import standin.Game;
import standin.Log;

/** Opens a new world in the host before each test and plays lines into it as the host's standard input would. */
public abstract class HostTest {
    protected Main host;
    /** What the host printed while it loaded the mod and opened the world. */
    protected String loaded;

    @BeforeEach
    void open() {
        // Turned off before start so the loading output is held for the take below.
        Log.echo = false;
        host = Main.start();
        // Joined with newlines so tests can look for one whole printed line.
        loaded = String.join("\n", Log.take());
    }

    /** Plays the lines and returns all that they printed. */
    protected String play(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            // Each line's output ends with a newline, so a test can match text up to the end of
            // one line's output.
            out.append(host.run(line)).append('\n');
        }
        return out.toString();
    }

    /** Joins as the element's bender: the element screen is answered with a click. */
    protected String bender(String element) {
        // The element screen opens on the 20th tick after joining. The 2 ticks after the click let
        // the choice reach the server.
        return play("tick 20", "click " + element, "tick 2");
    }

    /** Joins as the element's bender with the ability in slot 0, then waits the ticks of its reload. */
    protected void bender(String element, String ability, int reload) {
        bender(element);
        // The ticks of the reload make the ability usable on the next "use".
        play("/bending set " + ability + " 0", "tick " + reload);
    }

    /** The first sheep of the server level, or null. */
    protected static Entity sheep() {
        // Gives the first sheep in the level's entity order.
        for (Entity e : Game.serverLevel.getAllEntities()) if (e instanceof Sheep) return e;
        return null;
    }

    protected static PlayerBendingAbilities server() {
        return bending(Game.serverPlayer);
    }

    protected static PlayerBendingAbilities client() {
        return bending(Minecraft.getInstance().player);
    }

    private static PlayerBendingAbilities bending(Player player) {
        // Fails the test at once if the player has no bending capability.
        return player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).resolve().orElseThrow();
    }
}
