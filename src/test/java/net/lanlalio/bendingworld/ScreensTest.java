/*
 * Drives the element screen, the abilities screen, the skill tree and the reload bar through
 * clicks, keys, sliders and drags played into a fresh world. Each test then checks the drawn frame
 * and the bending data on both sides. Every frame that is inspected in detail goes through clean
 * first. Because Flame is bought while the points stay at 10, Flame costs nothing, which makes
 * FireBall cost 15 in the 100-point test.
 */
package net.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.lanlalio.bendingworld.screen.custom.ElementChoiceScreen;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** The element screen, the abilities screen, the skill tree and the reload bar. */
class ScreensTest extends HostTest {
    /** A frame that draws no missing texture and no untranslated key. */
    private static String clean(String frame) {
        // A missing texture anywhere in the frame fails the test.
        assertFalse(frame.contains("missing texture"), frame);
        // (?s) lets .* run across lines; a drawn text that starts with a lowercase key containing
        // .bendingworld. is a translation key shown untranslated.
        assertFalse(frame.matches("(?s).*text \"[a-z]+\\.bendingworld\\..*"), frame);
        // Returns the frame so that a check can be chained onto it.
        return frame;
    }

    /** Opens the skill tree with the points given. */
    private String skillTree(int points) {
        // The skill tree is opened by a fire bender.
        bender("fire");
        // The points are set by command, then two ticks pass so they can sync before P opens the
        // tree.
        return play("/bending SkillPoints " + points, "tick 2", "key P", "tick");
    }

    @Test
    void elementIsChosenOnFirstJoin() {
        // The bender helper waits 20 ticks; at 19 the element screen is not yet open.
        play("tick 19");
        assertNull(Minecraft.getInstance().screen);
        // One more tick opens it, and close (Esc) must not dismiss it.
        play("tick 1", "close");
        assertInstanceOf(ElementChoiceScreen.class, Minecraft.getInstance().screen, "Esc leaves it open");
        String frame = clean(play("frame"));
        assertTrue(frame.contains("text \"Choose your element\"") && frame.contains("element_choice/earth.png"), frame);
        // Clicking an element closes the screen and records the choice on the server.
        play("click fire", "tick 2");
        assertNull(Minecraft.getInstance().screen);
        assertEquals("fire", server().getBenderType());
        assertTrue(server().hasChosenElement);
        // 40 more ticks do not bring the screen back, because hasChosenElement is set.
        play("tick 40");
        assertNull(Minecraft.getInstance().screen, "asked once only");
    }

    @Test
    void abilitiesScreenSetsTheSlotAndTogglesBending() {
        skillTree(100);
        // Buys Flame and FireBall, closes the tree and opens the abilities screen with M; the two
        // sliders pick the ability and the slot, and Set stores FireBall in slot 3.
        play("click Flame", "tick", "click FireBall", "tick 2", "close", "key M", "tick", "slider 0 1", "slider 1 3", "click Set", "tick 2");
        assertEquals("FireBall", server().getAbility(3));
        assertEquals("FireBall", client().getAbility(3));
        String frame = clean(play("frame"));
        assertTrue(frame.contains("text \"Slot: 3\"") && frame.contains("text \"Set Ability\"") && frame.contains("text \"bending: ON\""), frame);
        // The label flips in the same frame, before any tick; the two ticks that follow carry the
        // toggle to both sides.
        frame = play("click bending", "frame");
        assertTrue(frame.contains("text \"bending: OFF\""), frame);
        play("tick 2");
        assertFalse(server().getBendingOn());
        assertFalse(client().getBendingOn());
        frame = play("close", "key M", "tick", "frame");
        // Reopening the screen reads the label from the current bending state.
        assertTrue(frame.contains("text \"bending: OFF\""), "the label follows bending when the screen opens again\n" + frame);
        play("click bending", "tick 2");
        assertTrue(server().getBendingOn());
    }

    @Test
    void abilitiesScreenWithNothingUnlockedDrawsAndSetsNothing() {
        bender("water");
        String frame = clean(play("key M", "tick", "frame"));
        // With nothing unlocked, the screen shows None for slot 0.
        assertTrue(frame.contains("text \"Slot: 0\"") && frame.contains("text \"None\"") && frame.contains("text \"bending: ON\""), frame);
        // Set then leaves slot 0 at None on both sides.
        play("click Set", "tick 2");
        assertEquals("None", server().getAbility(0));
        assertEquals("None", client().getAbility(0));
    }

    @Test
    void skillTreeBuysFlameAndShowsItsChildren() {
        String shown = skillTree(100);
        assertTrue(shown.contains("screen AbilitiesSkillTreeScreen"), shown);
        play("click Flame", "tick 2");
        assertEquals(List.of("Flame"), server().unlockedAbilities);
        String frame = clean(play("frame"));
        // Once Flame is unlocked, its children's buttons and their costs appear.
        assertTrue(frame.contains("fireball_button.png") && frame.contains("text \"15 SP\"") && frame.contains("text \"25 SP\""), frame);
        play("click FireBall", "tick 2");
        assertEquals(List.of("Flame", "FireBall"), server().unlockedAbilities);
        // 100 minus the free Flame and the 15-point FireBall leaves 85, and the client sees the
        // same value.
        assertEquals(85, server().skillPoints);
        assertEquals(85, client().skillPoints);
        // Dragging pans the tree, so the fireblast button is drawn at 158,144.
        frame = clean(play("drag 30 -20", "frame"));
        assertTrue(frame.contains("text \"Skill Points: 85\"") && frame.contains("fireblast_button.png 158,144"), frame);
    }

    @Test
    void reloadBarFillsInProportion() {
        bender("fire");
        play("/bending set FireBall 0", "tick 40", "use", "tick 10");
        String frame = clean(play("frame"));
        // Ten ticks after the use, the filling is 12 of the bar's 50 pixels, roughly a quarter.
        assertTrue(frame.contains("bending_reload_bar_filling.png 0,262 12x8"), frame);
        assertTrue(frame.contains("bending_reload_bar_background.png 0,262 50x8"), frame);
        frame = play("tick 30", "frame");
        // Forty ticks after the use, the filling spans the full 50 pixels.
        assertTrue(frame.contains("bending_reload_bar_filling.png 0,262 50x8"), frame);
    }

    @Test
    void buyingNeedsThePointsAndTheParent() {
        // With 10 points, Flame can be bought but FireBall cannot.
        String frame = clean(skillTree(10) + play("frame"));
        assertFalse(frame.contains("fireball_button"), "a child is hidden until its parent is unlocked");
        // The hidden FireBall button cannot be clicked.
        assertTrue(play("click FireBall").contains("nothing matches"));
        play("click Flame", "tick", "click FireBall", "tick 2");
        assertEquals(List.of("Flame"), server().unlockedAbilities);
        assertEquals(List.of("Flame"), client().unlockedAbilities);
        // Flame was bought and the points are still 10, so Flame cost nothing and FireBall was
        // refused for lack of points.
        assertEquals(10, server().skillPoints);
    }
}
