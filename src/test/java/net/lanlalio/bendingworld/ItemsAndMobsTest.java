/*
 * Drives the boomerang, the mod's items and creative tabs, the sky bison and the platypus bear
 * through HostTest's play, with each test starting in a fresh world. Most checks read the lines
 * the host printed. They use plain contains, or the has regex helper where entity ids such as #12
 * can differ between runs. The mob tests also reach into Game.serverLevel and Game.serverPlayer to
 * read live entities, positions and attribute values.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;
import net.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;
import net.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The boomerang, the items and creative tabs, the sky bison and the platypus bear. */
class ItemsAndMobsTest extends HostTest {
    /**
     * Slots 0 to 2 as the state line prints them after the three swords are given in this order:
     * the item, its count, its wear over the maximum, then attack and speed.
     */
    private static final String SWORDS = "0:bendingworld:kyoshi_warrior_fan x1 wear 0/500 attack 7.00 speed 1.60 "
            + "1:bendingworld:ice_spike_sword x1 wear 0/10 attack 7.00 speed 3.50 2:bendingworld:space_sword x1 wear 0/600 attack 8.00 speed 1.60";

    /**
     * Uses find rather than matches, so the pattern may sit anywhere in the output.
     */
    private static boolean has(String out, String regex) {
        return Pattern.compile(regex).matcher(out).find();
    }

    @Test
    void boomerangHurtsWhatItHitsAndIsCaughtOnePointMoreWorn() {
        // The bear is summoned in the path of the throw; right after the use the boomerang exists
        // as an entity and the thrower's inventory is empty.
        String out = play("/give @s bendingworld:boomerang", "/summon bendingworld:platypus_bear 0.5 64 5.5", "use", "state");
        assertTrue(out.contains("spawn bendingworld:boomerang") && out.contains("server inventory empty"), out);
        out = play("tick 60", "state");
        // A hit of 5 takes the bear from its maximum of 30 down to 25.
        assertTrue(has(out, "hurt bendingworld:platypus_bear #\\d+ 5.00 -> 25.00/30.00"), out);
        // No trident.hit sound means the boomerang struck the bear and not a block.
        assertFalse(out.contains("trident.hit"), out);
        // It is caught back with wear 1 of 250, one more than when it was thrown, and the client
        // line shows that the change reached the client as well.
        assertTrue(out.contains("server inventory 0:bendingworld:boomerang x1 wear 1/250"), out);
        assertTrue(out.contains("client inventory 0:bendingworld:boomerang x1 wear 1/250"), out);
    }

    @Test
    void boomerangStuckInABlockNeverReturnsAndIsPickedUp() {
        // Thrown at the ground, it plays the block-hit sound and is still at the same spot 100
        // ticks later, so it never flew back.
        String out = play("/give @s bendingworld:boomerang", "look 20 0", "use", "tick 100", "entities", "state");
        assertTrue(out.contains("sound minecraft:item.trident.hit"), out);
        assertTrue(has(out, "entity bendingworld:boomerang #\\d+ at 0.50 64.01 4.64"), out);
        assertTrue(out.contains("server inventory empty"), out);
        // Walking onto it picks it up: the entity is removed and the item comes back with one
        // point of wear.
        out = play("forward 20", "tick 22", "state");
        assertTrue(out.contains("remove bendingworld:boomerang"), out);
        assertTrue(out.contains("server inventory 0:bendingworld:boomerang x1 wear 1/250"), out);
    }

    @Test
    void boomerangWithNoOwnerOrNoRoomToBeCaughtStaysInTheWorld() {
        // A summoned boomerang has no owner, and 55 ticks of it must pass without an exception.
        String out = play("/summon bendingworld:boomerang 0.5 65 3.5", "tick 55");
        assertFalse(out.contains("Exception"), out);
        play("/give @s bendingworld:boomerang", "look -10 0", "use");
        // 36 stacks of 64 fill every main inventory slot, including the one the thrown boomerang
        // left, so it cannot be caught.
        for (int i = 0; i < 36; i++) play("/give @s bendingworld:space_metal_ingot 64");
        out = play("tick 100", "entities");
        assertFalse(out.contains("remove bendingworld:boomerang"), out);
        // Splitting with limit -1 keeps a trailing empty piece, so the piece count minus one is
        // the number of matches: both boomerangs are still listed.
        assertEquals(2, out.split("entity bendingworld:boomerang", -1).length - 1, out);
    }

    @Test
    void itemsHaveTheirTiersFoodAndEggsAndTheTabsListThem() {
        // The tabs are printed while the mod loads, so they are read from loaded, in the order
        // listed.
        assertTrue(loaded.contains("tab Avatar Items: bendingworld:kyoshi_warrior_fan bendingworld:boomerang bendingworld:ice_spike_sword "
                + "bendingworld:sky_bison_spawn_egg bendingworld:space_metal_ingot bendingworld:space_metal_nugget bendingworld:space_sword "
                + "bendingworld:platypus_bear_egg bendingworld:omelet bendingworld:platypus_bear_spawn_egg\n"), loaded);
        assertTrue(loaded.contains("tab Avatar Blocks: bendingworld:meteorite_block bendingworld:space_metal_block"), loaded);
        String out = play("/give @s bendingworld:kyoshi_warrior_fan", "/give @s bendingworld:ice_spike_sword", "/give @s bendingworld:space_sword",
                "/give @s bendingworld:omelet", "/give @s bendingworld:sky_bison_spawn_egg", "/give @s bendingworld:platypus_bear_spawn_egg", "state");
        // Slot 3 holds the omelet, and slot 4 begins the next entry.
        assertTrue(out.contains("server inventory " + SWORDS + " 3:bendingworld:omelet x1 4:"), out);
        out = play("select 3", "use", "look 30 0", "select 4", "use", "look 30 90", "select 5", "use", "tick", "state");
        // The strength effect line must come directly before the eating line.
        assertTrue(has(out, "effect minecraft:strength 300 on minecraft:player #\\d+\neat bendingworld:omelet nutrition 5"), out);
        assertTrue(has(out, "spawn bendingworld:sky_bison #\\d+ at 0.50 64.00 3.50"), out);
        assertTrue(has(out, "spawn bendingworld:platypus_bear #\\d+ at -2.50 64.00 0.50"), out);
        // The newline right after slot 2 means the omelet and both eggs were used up.
        assertTrue(out.contains("server inventory " + SWORDS + "\n"), out);
    }

    @Test
    void skyBisonIsRiddenAndRisesOnlyOnItsRidersFlyOrder() {
        play("/summon bendingworld:sky_bison", "look 20 0", "use", "tick 5");
        Entity bison = Game.serverPlayer.getVehicle();
        assertInstanceOf(SkyBisonEntity.class, bison);
        // The rider sits 1.5 above the bison, which is still on the ground at 64.
        assertEquals(64, bison.getY(), 1e-9);
        assertEquals(65.5, Game.serverPlayer.getY(), 1e-9);
        play("look -30 0", "use", "tick 3");
        // A second use while riding makes the bison climb, and by the time of the check the
        // server's fly flag is false again.
        assertTrue(bison.getY() > 65, "the bison is at " + bison.getY());
        assertFalse(server().bisonFlyOrder);
    }

    @Test
    void platypusBearSpawnsWithItsAttributes() {
        String out = play("/summon bendingworld:platypus_bear 0.5 64 3.5", "tick", "entities");
        assertTrue(has(out, "entity bendingworld:platypus_bear #\\d+ at 0.50 64.00 3.50 health 30.00/30.00"), out);
        // The box around the summon point picks out the bear so its attributes can be read.
        PlatypusBearEntity bear = Game.serverLevel.getEntitiesOfClass(PlatypusBearEntity.class, new AABB(0, 63, 3, 1, 66, 4)).get(0);
        assertEquals(0.25, bear.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(5, bear.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
