// Stand-in for Minecraft's client: the player, level, options, window and open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import standin.Log;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window();
    public final Options options = new Options();
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        // Real Minecraft swaps null for the title screen when there is no world, or the death
        // screen; this stub just closes.
        if (screen == null) {
            if (this.screen != null) Log.out("screen closed");
            this.screen = null;
            return;
        }
        this.screen = screen;
        Log.out("screen " + screen.getClass().getSimpleName());
        screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
}
