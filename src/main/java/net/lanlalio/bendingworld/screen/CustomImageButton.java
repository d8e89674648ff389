/*
 * Client-only image button that picks its sprite the same way ImageButton does, from its active
 * and hover or focus state. It then draws that whole texture scaled to the button's current width
 * and height. Its constructor passes everything straight to ImageButton, so sprites and press
 * handling work as they do there.
 */
package net.lanlalio.bendingworld.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomImageButton extends ImageButton {

    public CustomImageButton(int pX, int pY, int pWidth, int pHeight, WidgetSprites pSprites, Button.OnPress pOnPress) {
        super(pX, pY, pWidth, pHeight, pSprites, pOnPress);
    }
    // Stretches the whole sprite over the button size instead of tiling it
    public void renderWidget(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Chooses among the WidgetSprites entries using two flags: whether the button is active,
        // and whether it is hovered or focused.
        ResourceLocation resourcelocation = this.sprites.get(this.isActive(), this.isHoveredOrFocused());
        // The region size and the texture size are both passed as width and height, so UV 0 to
        // width covers the full image whatever its real pixel size; a 20x20 button shows the
        // entire sprite shrunk or grown to 20x20.
        pGuiGraphics.blit(resourcelocation, this.getX(), this.getY(), 0.0F, 0.0F, this.width, this.height,this.width,this.height);
    }
}
