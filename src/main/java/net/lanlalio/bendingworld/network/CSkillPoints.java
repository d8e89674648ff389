/*
 * Sends the player's skill-point total to the client as one int. The handler replaces the local
 * capability value with it instead of adding to it.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class CSkillPoints {

    int points;

    public CSkillPoints(int points) {
        this.points = points;
    }

    public CSkillPoints(RegistryFriendlyByteBuf buffer) {
        this(buffer.readInt());
    }

    public void encode(FriendlyByteBuf buffer) {
        // Writes a 4-byte int, which the buffer constructor reads back with readInt.
        buffer.writeInt(points);
    }

    public void handle(CustomPayloadEvent.Context context) {
        LocalPlayer player= Minecraft.getInstance().player;
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            // This is a plain assignment, so after packets carrying 5 and then 3, the client holds
            // 3, not 8.
            playerBendingAbilities.skillPoints = points;
        });
    }

}
