/*
 * Tells the client about one newly unlocked ability by its string ID. The handler adds it to the
 * local player's unlocked list if it is not already there.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class CUnlockedAbility {

    String ability;

    public CUnlockedAbility(String ability) {
        this.ability = ability;
    }

    public CUnlockedAbility(RegistryFriendlyByteBuf buffer) {
        // Reads the single UTF string that encode writes.
        this(buffer.readUtf());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeUtf(ability);
    }

    public void handle(CustomPayloadEvent.Context context) {
        LocalPlayer player= Minecraft.getInstance().player;
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            // The contains check keeps the list free of duplicates, so receiving the same packet
            // twice leaves one entry.
            if(!playerBendingAbilities.unlockedAbilities.contains(ability))
                playerBendingAbilities.unlockedAbilities.add(ability);
        });
    }

}
