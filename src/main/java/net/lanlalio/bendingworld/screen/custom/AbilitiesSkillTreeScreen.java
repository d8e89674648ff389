/*
 * Shows a skill tree of bending abilities for the player's element that the player can pan, and
 * lets them spend skill points to unlock abilities. The constructor builds four fixed trees of
 * AbilityButton nodes, one per element, and each node places itself relative to its parent. init
 * turns the reachable nodes of the player's bender type into widgets, shifted by the current pan
 * offset. Each frame, render draws the title, the point total and, for each reachable node, its
 * unlocked frame or its price and the connector from its parent, then the widgets. Dragging and
 * each purchase rebuild the widgets, and a purchase updates the client capability before sending
 * the unlock and the new point total to the server.
 */
package net.lanlalio.bendingworld.screen.custom;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesTick;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SSkillPoints;
import net.lanlalio.bendingworld.network.SUnlockedAbility;
import net.lanlalio.bendingworld.screen.CustomImageButton;

public class AbilitiesSkillTreeScreen extends Screen {
    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("bendingworld","textures/gui/element_choice/demo_background.png");
    private static final ResourceLocation STRAIGHT = ResourceLocation.fromNamespaceAndPath("bendingworld","textures/gui/skill_tree/skill_tree_straight.png");
    private static final ResourceLocation UP = ResourceLocation.fromNamespaceAndPath("bendingworld","textures/gui/skill_tree/skill_tree_up.png");
    private static final ResourceLocation VALID_SQUARE = ResourceLocation.fromNamespaceAndPath("bendingworld","textures/gui/skill_tree/valid_square.png");
    private Button testButton;
    /**
     * Set by setImageSize on every init and every frame, so they follow the current screen size.
     */
    int imageWidth, imageHeight;
    /**
     * Pan offset in GUI pixels, changed by left-drag. It is added to every node's drawn and widget
     * position, while the stored node positions themselves never change.
     */
    int offsetX = 0;
    int offsetY = 0;
    Player player;
    /**
     * Each list holds one element's tree in build order, so a parent always comes before its
     * children. init and render walk only the list that matches the player's bender type.
     */
    List<AbilityButton> fireButtons = new ArrayList<AbilityButton>();
    List<AbilityButton> airButtons = new ArrayList<AbilityButton>();
    List<AbilityButton> waterButtons = new ArrayList<AbilityButton>();
    List<AbilityButton> earthButtons = new ArrayList<AbilityButton>();
    /**
     * Evaluated before the constructor body runs, so the layout worked out in the constructor uses
     * this value. init recomputes it for widget and decoration sizes, but node positions keep the
     * spacing from this first value. For example, a scaled width of 480 gives 32.
     */
    int buttonSize = Minecraft.getInstance().getWindow().getGuiScaledWidth()/15;
    // The player's own blur, put back when the screen is removed
    private final int menuBlur = Minecraft.getInstance().options.menuBackgroundBlurriness().get();
    /**
     * A root passes an explicit position of (0,100) and a price of 0. Every other node passes its
     * parent and null, so its position is derived from the parent. A parent must be built before
     * its children, and only two child slots per parent get a position.
     */
    public AbilitiesSkillTreeScreen(Component pTitle,Player player) {
        super(pTitle);
        this.player = player;
        // With buttonSize 32 (distance 64): Flame sits at (0,100), FireBall at (64,164) and
        // FireBreath at (64,36). FireBlast is at (128,164), SmokeBomb at (128,228), FireWave at
        // (128,36), FireJet at (192,164) and BurningGround at (192,36).
        AbilityButton flameButton = new AbilityButton(this,"Flame",null,new Vec2(0,100),0,true);
        fireButtons.add(flameButton);
        AbilityButton fireBallButton = new AbilityButton(this,"FireBall",flameButton,null,15,true);
        fireButtons.add(fireBallButton);
        AbilityButton fireBlastButton = new AbilityButton(this,"FireBlast",fireBallButton,null,100,true);
        fireButtons.add(fireBlastButton);
        AbilityButton smokeBombButton = new AbilityButton(this,"SmokeBomb",fireBallButton,null,50,true);
        fireButtons.add(smokeBombButton);
        AbilityButton fireBreathButton = new AbilityButton(this,"FireBreath",flameButton,null,25,true);
        fireButtons.add(fireBreathButton);
        AbilityButton fireWaveButton = new AbilityButton(this,"FireWave",fireBreathButton,null,75,true);
        fireButtons.add(fireWaveButton);
        AbilityButton fireJetButton = new AbilityButton(this,"FireJet",fireBlastButton,null,200,true);
        fireButtons.add(fireJetButton);
        AbilityButton burningGroundButton = new AbilityButton(this,"BurningGround",fireWaveButton,null,100,true);
        fireButtons.add(burningGroundButton);


        AbilityButton highJumpButton = new AbilityButton(this,"HighJump",null,new Vec2(0,100),0,true);
        airButtons.add(highJumpButton);
        AbilityButton windChargeButton = new AbilityButton(this,"WindCharge",highJumpButton,null,20,true);
        airButtons.add(windChargeButton);
        AbilityButton blowButton = new AbilityButton(this,"Blow",highJumpButton,null,10,true);
        airButtons.add(blowButton);
        AbilityButton attractButton = new AbilityButton(this,"Attract",blowButton,null,20,true);
        airButtons.add(attractButton);
        AbilityButton airSliceButton = new AbilityButton(this,"AirSlice",blowButton,null,50,true);
        airButtons.add(airSliceButton);
        AbilityButton tornadoButton = new AbilityButton(this,"Tornado",windChargeButton,null,60,true);
        airButtons.add(tornadoButton);
        AbilityButton airScooterButton = new AbilityButton(this,"AirScooter",tornadoButton,null,150,true);
        airButtons.add(airScooterButton);
        AbilityButton deflectButton = new AbilityButton(this,"Deflect",tornadoButton,null,100,true);
        airButtons.add(deflectButton);


        AbilityButton waterWhipButton = new AbilityButton(this,"WaterWhip",null,new Vec2(0,100),0,true);
        waterButtons.add(waterWhipButton);
        AbilityButton phaseChangeButton = new AbilityButton(this,"PhaseChange",waterWhipButton,null,20,true);
        waterButtons.add(phaseChangeButton);
        AbilityButton waterStreamButton = new AbilityButton(this,"WaterStream",waterWhipButton,null,20,true);
        waterButtons.add(waterStreamButton);
        AbilityButton iceDisksButton = new AbilityButton(this,"IceDisks",phaseChangeButton,null,75,true);
        waterButtons.add(iceDisksButton);
        AbilityButton iceSpikeButton = new AbilityButton(this,"IceSpike",phaseChangeButton,null,40,true);
        waterButtons.add(iceSpikeButton);
        AbilityButton waterRingButton = new AbilityButton(this,"WaterRing",waterStreamButton,null,70,true);
        waterButtons.add(waterRingButton);
        AbilityButton extractButton = new AbilityButton(this,"Extract",waterStreamButton,null,50,true);
        waterButtons.add(extractButton);
        AbilityButton bubbleButton = new AbilityButton(this,"Bubble",waterRingButton,null,100,true);
        waterButtons.add(bubbleButton);

        // Wall's first child RockThrow goes down-right and its second child Collapse goes
        // up-right. Collapse's children then run straight right (EarthBall) and up-right again
        // (Dig), and EarthTrap continues straight right from EarthBall.
        AbilityButton wallButton = new AbilityButton(this,"Wall",null,new Vec2(0,100),0,true);
        earthButtons.add(wallButton);
        AbilityButton rockThrowButton = new AbilityButton(this,"RockThrow",wallButton,null,20,true);
        earthButtons.add(rockThrowButton);
        AbilityButton collapseButton = new AbilityButton(this,"Collapse",wallButton,null,10,true);
        earthButtons.add(collapseButton);

        AbilityButton earthquakeButton = new AbilityButton(this,"Earthquake",rockThrowButton,null,75,true);
        earthButtons.add(earthquakeButton);
        AbilityButton launchButton = new AbilityButton(this,"Launch",rockThrowButton,null,50,true);
        earthButtons.add(launchButton);

        AbilityButton earthBallButton = new AbilityButton(this,"EarthBall",collapseButton,null,50,true);
        earthButtons.add(earthBallButton);
        AbilityButton digButton = new AbilityButton(this,"Dig",collapseButton,null,150,true);
        earthButtons.add(digButton);

        AbilityButton earthTrapButton = new AbilityButton(this,"EarthTrap",earthBallButton,null,150,true);
        earthButtons.add(earthTrapButton);





    }
    @Override
    public void removed() {
        // Puts back the blur captured in menuBlur when the screen was built, undoing the zero set
        // in init.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(menuBlur);
    }

    @Override
    protected void init() {
        super.init();
        // Set to zero so the background behind the tree is drawn without blur for as long as the
        // screen is open.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(0);
        setImageSize();
        // Recomputed so widget and decoration sizes follow a resized window. Positions laid out in
        // the constructor are not recomputed.
        buttonSize = Minecraft.getInstance().getWindow().getGuiScaledWidth()/15;

        int x = 0;
        int y = 0;
        // Runs again on every rebuildWidgets, that is on each drag step and each purchase, so the
        // widgets always use the current offset and unlock set. Nothing is created when the
        // capability is absent or the bender type matches none of the four strings.
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            if (bendingAbilities.benderType.equals("fire")) {
                for (AbilityButton abilityButton : fireButtons) {
                    // The root is tested by name first because it has no parent to read. Every
                    // other node gets a widget once its parent is unlocked, whether or not the
                    // node itself is unlocked yet.
                    if(abilityButton.ability.equals("Flame"))
                        abilityButton.createButton();
                    else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                        abilityButton.createButton();
                    }
                }
            }
            if (bendingAbilities.benderType.equals("air")) {
                for (AbilityButton abilityButton : airButtons) {
                    if(abilityButton.ability.equals("HighJump"))
                        abilityButton.createButton();
                    else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                        abilityButton.createButton();
                    }
                }
            }
            if (bendingAbilities.benderType.equals("water")) {
                for (AbilityButton abilityButton : waterButtons) {
                    if(abilityButton.ability.equals("WaterWhip"))
                        abilityButton.createButton();
                    else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                        abilityButton.createButton();
                    }
                }
            }
            if (bendingAbilities.benderType.equals("earth")) {
                for (AbilityButton abilityButton : earthButtons) {
                    if(abilityButton.ability.equals("Wall"))
                        abilityButton.createButton();
                    else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                        abilityButton.createButton();
                    }
                }
            }


        });

    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Drawing order matters: background, backdrop texture, texts, node decorations, and
        // finally the widgets through super.render.
        renderBackground(pGuiGraphics,pMouseX,pMouseY,pPartialTick);
        setImageSize();
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        // Drawn at a fixed (-50,-50) without offsetX or offsetY, so the backdrop stays still while
        // the tree pans. At 2.5 times the screen size it overhangs every edge; for example, a
        // 400x240 screen gets a 1000x600 image spanning -50 to 950 across.
        pGuiGraphics.blit(GUI_TEXTURE, -50, -50, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        // The title and the point total both include the pan offset, so they move with the tree.
        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font,Component.literal("Skill Tree"),offsetX+width/2,offsetY+100,14540253);


        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            // Read from the client-side capability, which handle lowers right away on purchase, so
            // the new total appears on the next frame.
            pGuiGraphics.drawCenteredString(Minecraft.getInstance().font,Component.literal("Skill Points: "+bendingAbilities.skillPoints),offsetX+width/2,offsetY+100+height/15,14540253);

            if (bendingAbilities.benderType.equals("fire")) {
                for (AbilityButton abilityButton : fireButtons) {
                        // The same visibility rule as init, with an explicit null check on parent.
                        // This keeps the drawn frames, prices and connectors in step with the
                        // widgets that exist.
                        if( (abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) )|| abilityButton.ability.equals("Flame"))
                            abilityButton.render(pGuiGraphics);
                    }
                }

            if (bendingAbilities.benderType.equals("air")) {
                for (AbilityButton abilityButton : airButtons) {
                    if( (abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) )|| abilityButton.ability.equals("HighJump"))
                        abilityButton.render(pGuiGraphics);
                }
            }

            if (bendingAbilities.benderType.equals("water")) {
                for (AbilityButton abilityButton : waterButtons) {
                    if( (abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) )|| abilityButton.ability.equals("WaterWhip"))
                        abilityButton.render(pGuiGraphics);
                }
            }

            if (bendingAbilities.benderType.equals("earth")) {
                for (AbilityButton abilityButton : earthButtons) {
                    if( (abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) )|| abilityButton.ability.equals("Wall"))
                        abilityButton.render(pGuiGraphics);
                }
            }



        });
        // Draws the widgets added in init after the tree decorations.
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    private void setImageSize(){
        // For example, a width of 427 gives floor(1067.5) = 1067.
        imageWidth = (int) (Math.floor(width*2.5));
        imageHeight = (int) (Math.floor(height*2.5));
    }

    /**
     * Only the left button pans. The event is not passed on to the superclass, so widgets never
     * see a left-drag.
     */
    public boolean mouseDragged(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        if (pButton != 0) {
            return false;
        } else {
            // The compound assignment casts the sum back to int, dropping its fraction. For
            // example, 5 + 2.7 becomes 7, and 5 - 2.7 becomes 2.
            offsetX += pDragX;
            offsetY += pDragY;
            // Widgets store their position when built, so they are recreated with the new offset.
            // The decorations read the offset on every frame instead.
            this.rebuildWidgets();
            return true;
        }
    }

    /**
     * One node of a tree: the ability name, its parent link, its layout position without pan, its
     * price and the widget made from it. It reads the screen's fields both through the implicit
     * outer instance and through the screen field.
     */
    public class AbilityButton {
        String ability;
        AbilityButton parent;
        Vec2 pos;
        Button button;
        ImageButton imageButton;
        AbilitiesSkillTreeScreen screen;
        /**
         * Counts children already placed under this node and picks the slot for the next one.
         */
        int takenChildrenSpots = 0;
        int price;
        Tooltip tooltip;
        boolean hasSprites;
        public AbilityButton(AbilitiesSkillTreeScreen screen,String ability, @Nullable AbilityButton parent, @Nullable Vec2 pos, int price, boolean hasSprites){
            this.screen = screen;
            this.ability = ability;
            this.price = price;
            this.hasSprites = hasSprites;
            // The ability name is used as a key into both the translation map and the colour map,
            // so it must appear in each.
            tooltip = Tooltip.create(Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(ability)).withColor(PlayerBendingAbilities.abilityColorsMap.get(ability)));
            if(parent != null){
                this.parent = parent;
            }
            if(pos != null){
                this.pos = pos;
            }else{
                // Twice the button size leaves one button-width gap between a node and its child.
                int buttonDistance = buttonSize *2;
                // A child on the root row branches diagonally: down for the first child, up for
                // the second. Below the root row the first child continues straight right and the
                // second goes down-right; above it, the first goes straight right and the second
                // goes up-right. This keeps each branch moving away from the middle row.
                if(parent.pos.y == 100){
                    if(parent.takenChildrenSpots == 0)
                        this.pos = parent.pos.add(new Vec2(buttonDistance,buttonDistance));
                    else if (parent.takenChildrenSpots == 1)
                        this.pos = parent.pos.add(new Vec2(buttonDistance,-buttonDistance));
                }
                else if(parent.pos.y > 100){ //MOVING DOWN
                    if(parent.takenChildrenSpots == 0)
                        this.pos = parent.pos.add(new Vec2(buttonDistance,0));
                    else if (parent.takenChildrenSpots == 1)
                        this.pos = parent.pos.add(new Vec2(buttonDistance,buttonDistance));
                }
                else if(parent.pos.y < 100){ //MOVING UP
                    if(parent.takenChildrenSpots == 0)
                        this.pos = parent.pos.add(new Vec2(buttonDistance,0));
                    else if (parent.takenChildrenSpots == 1)
                        this.pos = parent.pos.add(new Vec2(buttonDistance,-buttonDistance));
                }
                // Incremented after placing, so the next child takes the other slot. A third child
                // matches no branch and is left with a null pos.
                parent.takenChildrenSpots ++;
            }

        }
        /**
         * Uses the base texture for the unfocused states and the hovered texture for the focused
         * ones, whether enabled or not.
         */
        public static final WidgetSprites hoveredOrNotSprite(ResourceLocation base, ResourceLocation hovered) {
            return new WidgetSprites(base, base, hovered, hovered);
        }
        public WidgetSprites createSprites(){
            // The texture path comes from the lowercased ability name. For example, FireBall maps
            // to fireball_button.png and fireball_button_hovered.png.
            ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/skill_tree/" + ability.toLowerCase() + "_button.png");
            ResourceLocation TEXTURE_HOVERED = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/skill_tree/" + ability.toLowerCase() + "_button_hovered.png");
            WidgetSprites buttonSprite = hoveredOrNotSprite(TEXTURE, TEXTURE_HOVERED);
            return buttonSprite;
        }
        public void createButton(){
            // Both branches place the widget at the floored layout position plus the current
            // offset and register it with the screen. Each rebuild replaces the widget stored in
            // button.
            if(!hasSprites)
                button = addRenderableWidget (Button.builder(Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(ability)),this::handle)
                        .pos((int)Math.floor(pos.x+screen.offsetX),(int)Math.floor(pos.y+screen.offsetY)).size(buttonSize,buttonSize)
                        .tooltip(tooltip)
                        .build());
            else{
                CustomImageButton customImageButton = new CustomImageButton((int)Math.floor(pos.x + screen.offsetX),(int)Math.floor(pos.y + screen.offsetY),
                        buttonSize, buttonSize, createSprites(), this::handle);
                customImageButton.setTooltip(tooltip);
                button = addRenderableWidget(customImageButton);
            }

        }
        /**
         * Draws only what sits around the widget: a frame if the ability is unlocked, otherwise
         * the price under it once the parent is unlocked, and in every case the connector from the
         * parent. The screen calls this only for nodes that pass its visibility rule.
         */
        public void render(GuiGraphics pGuiGraphics){
            player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
                if(bendingAbilities.unlockedAbilities.contains(this.ability)) {
                    // The frame is 15% larger and centred on the button. With buttonSize 32 it is
                    // floor(36.8) = 36 wide and starts 2 pixels up and left of the button.
                    int validSquareSize = (int) Math.floor(buttonSize * 1.15);
                    int validSquareX = (int) Math.floor(pos.x - ((validSquareSize - buttonSize) / 2.0));
                    int validSquareY = (int) Math.floor(pos.y - ((validSquareSize - buttonSize) / 2.0));
                    pGuiGraphics.blit(VALID_SQUARE,offsetX+validSquareX,offsetY+validSquareY,0,0, validSquareSize,validSquareSize ,validSquareSize,validSquareSize);
                }
                else if(parent != null && bendingAbilities.unlockedAbilities.contains(parent.ability)){
                    // Centred horizontally on the button and drawn starting at its bottom edge.
                    pGuiGraphics.drawCenteredString(Minecraft.getInstance().font,Component.literal(price+" SP"),offsetX+(int)(pos.x+buttonSize/2.0f),offsetY+(int)(pos.y+buttonSize),7829367);
                }
            });
            // Connectors are a quarter of the button thick and are centred on the lines that run
            // through the button middles. Unlike the widgets, they are drawn regardless of unlock
            // state.
            if(parent != null){
                // On the same row, a single bar fills the gap from the parent's right edge to the
                // child's left edge. For example, parent x 128 and child x 192 with size 32 give a
                // bar from 160 that is 32 wide.
                if(pos.y == parent.pos.y)
                    pGuiGraphics.blit(STRAIGHT,offsetX+(int)Math.floor(parent.pos.x+buttonSize),offsetY+(int)Math.floor(parent.pos.y+buttonSize/2.0-buttonSize/8.0),0,0,(int) (Math.floor(pos.x - parent.pos.x-buttonSize)), buttonSize/4 ,(int) (Math.floor(pos.x - parent.pos.x-buttonSize)),buttonSize/4);
                else if(pos.y > parent.pos.y){ //MOVING DOWN
                    // The vertical bar drops from the parent's bottom edge to the child's centre
                    // row, and the horizontal bar runs from the parent's centre column to the
                    // child's left edge. With the parent at (0,100) and the child at (64,164),
                    // size 32: the vertical bar spans y 132 to 180 and the horizontal bar spans x
                    // 16 to 64.
                    pGuiGraphics.blit(UP,offsetX+(int)Math.floor(parent.pos.x+buttonSize/2.0-buttonSize/8.0),offsetY+(int)Math.floor(parent.pos.y+buttonSize),0,0, buttonSize/4,(int) (Math.floor(pos.y - parent.pos.y-buttonSize/2.0)) ,buttonSize/4,(int) (Math.floor(pos.y - parent.pos.y-buttonSize/2.0)));
                    pGuiGraphics.blit(STRAIGHT,offsetX+(int)Math.floor(parent.pos.x+buttonSize/2.0),offsetY+(int)Math.floor(pos.y+buttonSize/2.0-buttonSize/8.0),0,0,(int) (Math.floor(pos.x - parent.pos.x-buttonSize/2.0)), buttonSize/4,(int) (Math.floor(pos.x - parent.pos.x-buttonSize/2.0)),buttonSize/4);
                }
                else if(pos.y < parent.pos.y){ //MOVING UP
                    // The vertical bar runs from the child's centre row down to the parent's top
                    // edge. With the parent at (0,100) and the child at (64,36), size 32, it spans
                    // y 52 to 100; the horizontal bar is drawn the same way as when moving down.
                    pGuiGraphics.blit(UP,offsetX+(int)Math.floor(parent.pos.x+buttonSize/2.0-buttonSize/8.0),offsetY+(int)Math.floor(pos.y+buttonSize/2.0),0,0, buttonSize/4,(int) (Math.floor(parent.pos.y - pos.y-buttonSize/2.0)) ,buttonSize/4,(int) (Math.floor(parent.pos.y - pos.y-buttonSize/2.0)));
                    pGuiGraphics.blit(STRAIGHT,offsetX+(int)Math.floor(parent.pos.x+buttonSize/2.0),offsetY+(int)Math.floor(pos.y+buttonSize/2.0-buttonSize/8.0),0,0,(int) (Math.floor(pos.x - parent.pos.x-buttonSize/2.0)), buttonSize/4,(int) (Math.floor(pos.x - parent.pos.x-buttonSize/2.0)),buttonSize/4);
                }
            }

        }
        public void handle(Button button){
            player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
                // A press does nothing unless the points cover the price and the ability is still
                // locked. Roots cost 0, so they always pass the price check.
                if(bendingAbilities.skillPoints >= price) {
                    if(!bendingAbilities.unlockedAbilities.contains(this.ability)){
                        bendingAbilities.unlockedAbilities.add(this.ability);
                        // Rebuilding the widgets makes buttons for children that the new unlock has
                        // just made reachable, without stacking copies of the old ones.
                        rebuildWidgets();
                        // Subtracted on the client first. For example, 120 points minus FireBall's
                        // 15 leaves 105, and that total is what the next packet carries.
                        bendingAbilities.skillPoints -= price;
                        // The server is sent the ability name and then the client's new point
                        // total, not the price.
                        PacketHandler.sendToServer(new SUnlockedAbility(this.ability));
                        PacketHandler.sendToServer(new SSkillPoints(bendingAbilities.skillPoints));
                    }
                }
            });
        }
    }

}
