/*
 * Carries one integer, the general bending reload value. On handling, it stores that value in the
 * bending capability of the local client player.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class SGeneralBendingReload {
    int reload;
    
    public SGeneralBendingReload(int reload) { this.reload = reload; }
    
    public SGeneralBendingReload(final RegistryFriendlyByteBuf buffer) { this(buffer.readInt()); }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeInt(reload);
    }

    /**
     * The target is the client's own player, taken from the game instance, not the message's
     * sender.
     */
    public void handle(final CustomPayloadEvent.Context context) {
        LocalPlayer player = Minecraft.getInstance().player;

        // Nothing happens if the player has no bending capability.
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            playerBendingAbilities.setGeneralBendingReload(reload);
        });
    }
}
