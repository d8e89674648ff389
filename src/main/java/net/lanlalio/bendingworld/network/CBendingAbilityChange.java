/*
 * Carries an ability slot, an ability ID and a bending on/off flag to the client, where the
 * handler writes them into the local player's bending capability. The buffer constructor must read
 * the fields in the same order encode writes them (int, string, boolean). Otherwise the fields are
 * decoded from the wrong bytes.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class CBendingAbilityChange {

    int slot;
    String abilityID;
    boolean bendingOn;

    public CBendingAbilityChange(int slot, String abilityID, boolean bendingOn) {
        this.slot = slot;
        this.abilityID = abilityID;
        this.bendingOn = bendingOn;
    }

    public CBendingAbilityChange(RegistryFriendlyByteBuf buffer) {
        // Reads an int, a string and a boolean, matching the order in encode.
        this(buffer.readInt(), buffer.readUtf(), buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(slot);
        buffer.writeUtf(abilityID);
        buffer.writeBoolean(bendingOn);
    }

    /**
     * Uses the client's own player, so this only works where a client instance exists. If the
     * capability is absent, nothing changes.
     */
    public void handle(CustomPayloadEvent.Context context) {
        LocalPlayer player= Minecraft.getInstance().player;
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            // The literal string "null" means leave the slots alone and update only the bending
            // flag.
            if (!abilityID.equals("null"))
                playerBendingAbilities.setAbility(slot,abilityID);
            playerBendingAbilities.setBendingOn(bendingOn);
        });
    }

}
