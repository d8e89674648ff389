/*
 * Client screen where the player puts one of their unlocked bending abilities into one of nine
 * slots and turns bending on or off. init lays out two sliders and two buttons relative to a
 * centred panel and reads the player's bending capability. render draws the panel, the ability the
 * first slider points at, and the ability now in the chosen slot. The Set and toggle handlers
 * change the client-side capability first, then send the change to the server through
 * PacketHandler. The screen doesn't pause the game. Opening it zeroes the menu blur, and removed
 * restores the value captured at construction.
 */
package net.lanlalio.bendingworld.screen.custom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesTick;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SBendingAbilityChange;
import net.lanlalio.bendingworld.network.SBooleanInfo;

public class AbilitiesChangeScreen extends Screen {
    /**
     * Stretched over the whole panel in render, whatever the texture's real size.
     */
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/demo_background.png");

    Player player;
    ForgeSlider abilitiesSliderButton;
    ForgeSlider slotsSliderButton;
    Button setAbilityButton;
    Button toggleBendingButton;
    /**
     * These start values are replaced by init, which sizes the panel from the screen size.
     */
    protected int imageWidth = 256;
    protected int imageHeight = 256;

    // The player's own blur, put back when the screen is removed
    private final int menuBlur = Minecraft.getInstance().options.menuBackgroundBlurriness().get();
    public AbilitiesChangeScreen(Component pTitle,Player player) {
        super(pTitle);
        this.player = player;

    }
    /**
     * Runs when this screen is closed or replaced, undoing the blur change made in init.
     */
    @Override
    public void removed() {
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(menuBlur);
    }

    protected void init() {
        super.init();
        // Sets the menu background blur option to zero so the game world stays sharp behind this
        // screen, until removed puts the player's own value back.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(0);

        // The panel takes two thirds of the width and the height divided by 1.3. For example, a
        // 480x270 screen gives 320x207, since 270/1.3 = 207.69, which is floored.
        this.imageWidth = (int)Math.floor(this.width/1.5);
        this.imageHeight = (int)Math.floor(this.height/1.3);

        // Centres the panel, giving x = 80 and y = 31 with the numbers above. Every widget below
        // is placed as an offset from this corner.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // One eighth of the panel height, which is 25 for a 207-pixel panel. It puts the ability
        // slider near the top of the panel.
        int sliderYOffset = this.imageHeight/8;

        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(cap -> {

            // The slider runs from 0 to unlockedAbilities.size()-1 in steps of 1, so its integer
            // value indexes that list directly. It is only created when the capability is present;
            // with nothing unlocked it stays at 0 and render and Set read no ability from it.
            abilitiesSliderButton = this.addRenderableWidget(new ForgeSlider(x+imageWidth/25,y+sliderYOffset, imageWidth/2,imageHeight/20, Component.literal("ability_slider"), Component.literal("") , 0, cap.unlockedAbilities.size()-1, 0, 1, 1, false));

        });

        // The slot slider runs from 0 to 8 in steps of 1, so nine slots can be picked. Its value
        // feeds both the Set handler and the slot readout in render.
        slotsSliderButton = this.addRenderableWidget(new ForgeSlider(x+imageWidth/25,y+imageHeight/3, imageWidth/2,imageHeight/20, Component.literal("slots_slider"), Component.literal("") , 0, 8, 0, 1, 1, false));
        // The Set button sits in the right third of the panel, halfway down, and calls
        // onSetAbilityButtonPressed.
        this.setAbilityButton = this.addRenderableWidget(Button.builder(Component.translatable("screen.bendingworld.change.set_ability"),this::onSetAbilityButtonPressed).pos(x+2*imageWidth/3,y+imageHeight/2).size(imageWidth/5,imageHeight/13).build());

        // The toggle button is only created when the capability is present. Its first label
        // follows the bendingOn flag, and onToggleButtonPressed relabels it later.
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(cap -> {
            if(cap.bendingOn) {
               this.toggleBendingButton = this.addRenderableWidget(Button.builder(Component.translatable("screen.bendingworld.change.bending_on"),this::onToggleButtonPressed).pos(x+3*imageWidth/4,y+imageHeight/3).size(imageWidth/5,imageHeight/13).build());
            }
            else {
                this.toggleBendingButton = this.addRenderableWidget(Button.builder(Component.translatable("screen.bendingworld.change.bending_off"),this::onToggleButtonPressed).pos(x+3*imageWidth/4,y+imageHeight/3).size(imageWidth/5,imageHeight/13).build());
            }
        });

    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Order matters here: the panel is blitted before the text and the widgets so that it does
        // not cover them.
        this.renderBackground(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // Read once per frame and used below as an index into unlockedAbilities.
        int selectedAbility = abilitiesSliderButton.getValueInt();

        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0.0F, 0.0F, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(cap -> {
            if(!cap.unlockedAbilities.isEmpty()) {
                // The name comes from a translation key looked up by ability id and is drawn in
                // that ability's colour from abilityColorsMap. This is skipped when nothing is
                // unlocked, so the index is never used on an empty list.
                pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(cap.unlockedAbilities.get(selectedAbility))),x+imageWidth/25 + imageWidth/4,y+imageHeight/5,PlayerBendingAbilities.abilityColorsMap.get(cap.unlockedAbilities.get(selectedAbility)));
            }
            pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.translatable("screen.bendingworld.change.current"),x + imageWidth/4,y+imageHeight/3+imageHeight/5,0xBBBBBB);
            // Shows what the capability holds for the chosen slot, so a Set press shows up here on
            // the next frame.
            pGuiGraphics.drawString(Minecraft.getInstance().font, Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(cap.getAbility(slotsSliderButton.getValueInt()))),x + imageWidth/12 + imageWidth/4,y+imageHeight/3+imageHeight/5,PlayerBendingAbilities.abilityColorsMap.get(cap.getAbility(slotsSliderButton.getValueInt())));

        });
        // Drawn outside the capability check, so the slot number appears even without the
        // capability.
        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, "Slot: "+slotsSliderButton.getValueInt(),x + imageWidth/25 + imageWidth/4,y+imageHeight/3+imageHeight/7,0xBBBBBB);
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);


    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    public void onSetAbilityButtonPressed(Button button) {
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(cap -> {
            if(cap.unlockedAbilities.isEmpty()) {
                return;
            }
            // The slider value indexes the unlocked list directly, using the range set in init.
            String ability = cap.unlockedAbilities.get(abilitiesSliderButton.getValueInt());
            int slot = slotsSliderButton.getValueInt();
            // An entry equal to the string "null" is never assigned or sent.
            if(!ability.equals("null")) {

                cap.setAbility(slot,ability);

                // The local capability is updated first so the readout changes at once. The server
                // then gets the slot, the ability id and the current bending flag in a single
                // packet.
                PacketHandler.sendToServer(new SBendingAbilityChange(slot,ability,cap.getBendingOn()));
            }

        });
    }
    public void onToggleButtonPressed(Button button) {
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(cap -> {
            // Flips the flag locally, then sends the new value to the server under the key
            // "bendingOn".
            cap.bendingOn = ! cap.bendingOn;
            PacketHandler.sendToServer(new SBooleanInfo("bendingOn", cap.bendingOn));
            if(cap.bendingOn) {
                // The new label is fixed English text, not a translation key.
                this.toggleBendingButton.setMessage(Component.literal("bending: ON"));
            }
            else {
                this.toggleBendingButton.setMessage(Component.literal("bending: OFF"));
            }
        });
    }
}
