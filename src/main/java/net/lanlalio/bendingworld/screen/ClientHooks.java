/*
 * Client-side helpers that each open one of three bending screens for the given player, titled
 * with a literal, untranslated string. Minecraft.setScreen replaces whatever screen is open and
 * calls removed on the old one. The player is passed on so the screen can read that player's data.
 */
package net.lanlalio.bendingworld.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.lanlalio.bendingworld.screen.custom.AbilitiesChangeScreen;
import net.lanlalio.bendingworld.screen.custom.AbilitiesSkillTreeScreen;
import net.lanlalio.bendingworld.screen.custom.ElementChoiceScreen;

public class ClientHooks {
    public static void openElementChoiceScreen(Player player) {
        Minecraft.getInstance().setScreen(new ElementChoiceScreen(Component.literal("Choose"),player));
    }
    public static void openAbilityChangeScreen(Player player) {
        Minecraft.getInstance().setScreen(new AbilitiesChangeScreen(Component.literal("Abilities"),player));
    }
    public static void openAbilitySkillTreeScreen(Player player) {
        Minecraft.getInstance().setScreen(new AbilitiesSkillTreeScreen(Component.literal("Abilities"),player));
    }
}
