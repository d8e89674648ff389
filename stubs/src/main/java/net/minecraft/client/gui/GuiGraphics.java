// Stand-in for Minecraft's GuiGraphics: prints what is drawn, and each texture missing from the resources.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import standin.Log;

public class GuiGraphics {
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        // Minecraft renders the texture; this stub only checks the file and prints.
        checkTexture(texture);
        Log.out("blit " + texture + " " + x + "," + y + " " + width + "x" + height);
    }

    /** A GUI sprite lives at textures/gui/sprites/<path>.png. */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        // Minecraft reads the sprite from the GUI atlas with its nine-slice scaling; here it is
        // one plain texture.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(sprite.getNamespace(), "textures/gui/sprites/" + sprite.getPath() + ".png");
        blit(texture, x, y, 0, 0, width, height, width, height);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        if (!text.isEmpty()) Log.out("text \"" + text + "\" " + x + "," + y);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    /** Whether assets/<namespace>/<path> is on the classpath; prints "missing texture" when it is not. */
    public static boolean checkTexture(ResourceLocation texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        boolean found = GuiGraphics.class.getClassLoader().getResource(path) != null;
        if (!found) Log.out("missing texture " + texture);
        return found;
    }
}
