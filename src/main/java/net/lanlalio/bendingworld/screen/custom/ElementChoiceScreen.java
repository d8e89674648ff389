/*
 * Shows a fixed 256x200 panel with four image buttons, one per element, and turns a click into the
 * player's element choice. init centers the panel, lays the buttons out in one row and zeroes the
 * menu background blur; render draws the panel and title, and removed restores the blur saved at
 * construction. Each handler sends the chosen element id to the server, sets hasChosenElement on
 * the player's local capability, sends that flag to the server as well, then closes the screen.
 */
package net.lanlalio.bendingworld.screen.custom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SBooleanInfo;
import net.lanlalio.bendingworld.network.SSetElement;
import net.lanlalio.bendingworld.screen.CustomImageButton;

public class ElementChoiceScreen extends Screen {

    //a 256x200 screen
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/demo_background.png");

    /**
     * Panel size in pixels, matching the background texture; the centering, button size and
     * spacing in init and render all come from these two values.
     */
    protected int imageWidth = 256;
    protected int imageHeight = 200;
    private ImageButton fireButton;
    private Button airButton;
    private Button waterButton;
    private Button earthButton;
    /**
     * WidgetSprites takes enabled, disabled, enabled-focused and disabled-focused textures, so the
     * plain image shows whether or not the button is active and the hovered image shows when it is
     * hovered or focused.
     */
    WidgetSprites fireSprite = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire_hovered.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire_hovered.png")
    );

    WidgetSprites airSprite = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/air.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/air.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/air_hovered.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/air_hovered.png")
    );

    WidgetSprites waterSprite = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water_hovered.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water_hovered.png")
    );

    WidgetSprites earthSprite = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth_hovered.png"),
            ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth_hovered.png")
    );

    /**
     * The client player whose bending capability the handlers update.
     */
    Player player;
    // The player's own blur, put back when the screen is removed
    private final int menuBlur = Minecraft.getInstance().options.menuBackgroundBlurriness().get();
    /**
     * menuBlur is set during construction, before init runs, so it holds the player's setting
     * rather than the 0 that init writes.
     */
    public ElementChoiceScreen(Component pTitle, Player player) {
        super(pTitle);
        this.player = player;
    }

    @Override
    public void removed() {
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(menuBlur);
    }

    @Override
    protected void init() {
        super.init();
        // This sets the shared client option; removed puts the player's own value back when this
        // screen closes.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(0);
        // Top-left of the centered panel; on a 456x240 screen this is (100, 20).
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Buttons are imageWidth / 6 = 42 px square and start imageWidth / 10 = 25 px in from the
        // panel edge, so with the panel at x = 100 the fire button sits at x = 125.
        x += imageWidth / 10;
        // The row sits imageHeight / 4 = 50 px below the panel top.
        fireButton = addRenderableWidget(new CustomImageButton(x, y + imageHeight / 4, imageWidth / 6, imageWidth / 6, fireSprite, this::handleFireButton));

        // Each step is imageWidth / 5 = 51 px, leaving a 9 px gap between 42 px buttons; the four
        // buttons start at panel offsets 25, 76, 127 and 178, and the last ends at 220 of 256.
        x += imageWidth / 5;
        airButton = addRenderableWidget(new CustomImageButton(x, y + imageHeight / 4, imageWidth / 6, imageWidth / 6, airSprite, this::handleAirButton));


        x += imageWidth / 5;
        waterButton = addRenderableWidget(new CustomImageButton(x, y + imageHeight / 4, imageWidth / 6, imageWidth / 6, waterSprite, this::handleWaterButton));

        x += imageWidth / 5;
        earthButton = addRenderableWidget(new CustomImageButton(x, y + imageHeight / 4, imageWidth / 6, imageWidth / 6, earthSprite, this::handleEarthButton));
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        renderBackground(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Same formula as init, so the panel texture lines up with the buttons placed there.
        int x = (this.width - imageWidth) / 2;
        int y = (this.height - imageHeight) / 2;
        // Draws the whole texture from UV (0, 0) with a texture size equal to the drawn size, so
        // it maps 1:1.
        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
        // The title is centered on the panel, imageHeight / 8 = 25 px below its top and above the
        // button row.
        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.translatable("screen.bendingworld.element.choose"), x + imageWidth / 2, y + imageHeight / 8, 0x444444);
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    public void handleFireButton(Button button) {
        // Handle the Fire button click event
        System.out.println("Fire: " + player.getName());
        // The element goes out as a lowercase id string, before the hasChosenElement flag packet.
        PacketHandler.sendToServer(new SSetElement("fire"));


        // If the capability is absent the local flag stays unchanged, but both packets are still
        // sent.
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(abilities -> abilities.hasChosenElement = true);
        PacketHandler.sendToServer(new SBooleanInfo("hasChosenElement", true));
        // Closing leads to removed, which restores the saved blur.
        onClose();
    }

    public void handleAirButton(Button button) {
        // Handle the Air button click event
        System.out.println("Air");
        // Same sequence as the fire handler, with the id "air".
        PacketHandler.sendToServer(new SSetElement("air"));


        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(abilities -> abilities.hasChosenElement = true);
        PacketHandler.sendToServer(new SBooleanInfo("hasChosenElement", true));
        onClose();
    }

    public void handleWaterButton(Button button) {
        // Handle the Water button click event
        System.out.println("Water");
        // Same sequence as the fire handler, with the id "water".
        PacketHandler.sendToServer(new SSetElement("water"));


        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(abilities -> abilities.hasChosenElement = true);
        PacketHandler.sendToServer(new SBooleanInfo("hasChosenElement", true));
        onClose();
    }

    public void handleEarthButton(Button button) {
        // Handle the Earth button click event
        System.out.println("Earth");
        // Same sequence as the fire handler, with the id "earth".
        PacketHandler.sendToServer(new SSetElement("earth"));


        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(abilities -> abilities.hasChosenElement = true);
        PacketHandler.sendToServer(new SBooleanInfo("hasChosenElement", true));
        onClose();
    }

    /**
     * Returning false means Escape is ignored, so the player cannot skip the choice with that key.
     */
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
