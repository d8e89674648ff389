/*
 * Holds the mod's two client key mappings in one shared instance: one defaults to M for changing
 * abilities and one defaults to P for the skill tree. Both are active only in game and are grouped
 * under the UI key category.
 */
package net.lanlalio.bendingworld.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public final class KeyBindings {
    public static final KeyBindings INSTANCE = new KeyBindings();

    private KeyBindings() {
    }

    public final KeyMapping changeAbilitiesKey = new KeyMapping("key.bendingworld.change_abilities_key",
            KeyConflictContext.IN_GAME,
            InputConstants.getKey(GLFW.GLFW_KEY_M,0), // Default to M key
            "key.categories.ui");

    public final KeyMapping skillTreeKey = new KeyMapping("key.bendingworld.skill_tree_key",
            KeyConflictContext.IN_GAME,
            InputConstants.getKey(GLFW.GLFW_KEY_P, 0), // Default to P key
            "key.categories.ui");


}
