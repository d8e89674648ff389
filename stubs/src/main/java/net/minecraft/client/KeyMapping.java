// Stand-in for Minecraft's KeyMapping: counts the presses of its key until consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final InputConstants.Key key;
    private int clickCount;

    /**
     * The name, context and category are ignored here, unlike Minecraft's KeyMapping.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Key key, String category) {
        this.key = key;
    }

    public InputConstants.Key getKey() { return key; }

    /** Called by the stand-in for a press of the key while no screen is open, once this mapping is registered. */
    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
