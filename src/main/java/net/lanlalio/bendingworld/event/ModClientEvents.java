/*
 * Handles client-side game events: on each client tick it opens the ability-change or skill-tree
 * screen when its key is pressed, and on each GUI overlay pass it draws a reload bar in the
 * bottom-left corner. The bar reads the player's bending capability, looks up the maximum reload
 * time for the ability in the selected hotbar slot, and fills in proportion to the current reload
 * value.
 */
package net.lanlalio.bendingworld.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.lanlalio.bendingworld.bending.AirBendingAbilities;
import net.lanlalio.bendingworld.bending.EarthBendingAbilities;
import net.lanlalio.bendingworld.bending.FireBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.bending.WaterBendingAbilities;
import net.lanlalio.bendingworld.client.KeyBindings;
import net.lanlalio.bendingworld.commands.SetBendingAbility;
import net.lanlalio.bendingworld.screen.ClientHooks;

@Mod.EventBusSubscriber(modid = "bendingworld", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ModClientEvents {
    @SubscribeEvent
    public static void onComputeFovModifierEvent(ComputeFovModifierEvent event)
    {
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event)
    {
        Minecraft minecraft = Minecraft.getInstance();
        // consumeClick is evaluated first, so a press made while there is no player is still
        // consumed and then lost.
        if(KeyBindings.INSTANCE.changeAbilitiesKey.consumeClick() && minecraft.player != null)
        {
            // The nested supplier runs only on the client distribution.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, ()-> ()->ClientHooks.openAbilityChangeScreen(minecraft.player));
        }
        if(KeyBindings.INSTANCE.skillTreeKey.consumeClick() && minecraft.player != null)
        {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, ()-> ()->ClientHooks.openAbilitySkillTreeScreen(minecraft.player));
        }
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(CustomizeGuiOverlayEvent event)
    {
        final Minecraft mc = Minecraft.getInstance();
        GuiGraphics gui = event.getGuiGraphics();
        Player player = mc.player;
        int height = mc.getWindow().getGuiScaledHeight();
        int width = mc.getWindow().getGuiScaledWidth();
        // Bar size grows with the GUI scale: at scale 2 it is 50 by 8 pixels.
        int imageWidth = (int) Math.floor(25 * mc.getWindow().getGuiScale());
        int imageHeight = (int) Math.floor(4 * mc.getWindow().getGuiScale());

        // If the capability is absent, nothing is drawn.
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            int reloadValue = bendingAbilities.generalBendingReload;
            // Default maximum of 200 ticks, used when the ability is in none of the four element
            // lists.
            int reloadMaxValue = 20*10;

            // Abilities are bound per hotbar slot, so the bar follows the selected slot.
            String ability = bendingAbilities.getAbility(player.getInventory().selected);

            if (!ability.equals("None") && bendingAbilities.bendingOn) {
                if(SetBendingAbility.air_abilities.contains(ability))
                {
                    reloadMaxValue = AirBendingAbilities.airReloadTimes.get(ability);
                }
                else if(SetBendingAbility.water_abilities.contains(ability))
                {
                    reloadMaxValue = WaterBendingAbilities.waterReloadTimes.get(ability);
                }
                else if(SetBendingAbility.earth_abilities.contains(ability))
                {
                    reloadMaxValue = EarthBendingAbilities.earthReloadTimes.get(ability);
                }
                else if(SetBendingAbility.fire_abilities.contains(ability))
                {
                    reloadMaxValue = FireBendingAbilities.fireReloadTimes.get(ability);
                }

                // Example: a reload of 100 against a maximum of 200 at width 50 gives
                // floor(0.5*50) = 25 pixels; min keeps the fill at full width when the reload
                // exceeds the maximum.
                int fillingWidth = Math.min((int) Math.floor(((double) reloadValue / (double) reloadMaxValue)*imageWidth), imageWidth);

                ResourceLocation overlay_background = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/bending_reload_bar/bending_reload_bar_background.png");
                ResourceLocation overlay_filling = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/bending_reload_bar/bending_reload_bar_filling.png");

                // Creative and non-spectator players get identical drawing; spectators see no bar.
                if(player.isCreative())
                {
                    // Texture size equals the drawn size, so the whole filling texture is squeezed
                    // into fillingWidth; the background is drawn afterwards, on top of it.
                    gui.blit(overlay_filling, 0, height - imageHeight, 0, 0, fillingWidth, imageHeight, fillingWidth, imageHeight);
                    gui.blit(overlay_background, 0, height - imageHeight, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
                }
                else if(!player.isSpectator())
                {
                    gui.blit(overlay_filling, 0, height - imageHeight, 0, 0, fillingWidth, imageHeight, fillingWidth, imageHeight);
                    gui.blit(overlay_background, 0, height - imageHeight, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
                }
            }
        });
    }
}
