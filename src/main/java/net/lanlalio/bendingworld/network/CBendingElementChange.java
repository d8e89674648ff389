/*
 * Sets the local player's bender element on the client and then prunes unlocked abilities that do
 * not belong to that element. Membership is checked against
 * SetBendingAbility.elementToAbilitiesMap. The element travels as a single UTF string that encode
 * and the buffer constructor write and read symmetrically.
 */
package net.lanlalio.bendingworld.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.commands.SetBendingAbility;

public class CBendingElementChange {

    String element;

    public CBendingElementChange(String element) {
        this.element = element;
    }

    public CBendingElementChange(RegistryFriendlyByteBuf buffer) {
        this(buffer.readUtf());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeUtf(element);
    }

    public void handle(CustomPayloadEvent.Context context) {
        LocalPlayer player= Minecraft.getInstance().player;
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            // The element is set before pruning, and the pruning below uses the same received
            // element string.
            playerBendingAbilities.setBenderType(element);
            // Matches are collected first and removed in a second loop, so the collection is never
            // changed while it is being iterated.
            List<String> toBeRemoved = new ArrayList<>();
            for(String ability : playerBendingAbilities.unlockedAbilities) {
                // The element must be a key in elementToAbilitiesMap, since the ability list is
                // fetched by that key for every unlocked ability.
                if (!SetBendingAbility.elementToAbilitiesMap.get(element).contains(ability)) {
                    toBeRemoved.add(ability);
                }
            }
            for(String ability : toBeRemoved) {
                playerBendingAbilities.unlockedAbilities.remove(ability);
            }
        });
    }

}
