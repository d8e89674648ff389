/*
 * Lets the client put an ability into one of the sender's slots and switch bending on or off in a
 * single message. The handler changes the sender's bending capability only if the player has one.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class SBendingAbilityChange {
    int slot;
    String abilityID;
    boolean bendingOn;
    
    public SBendingAbilityChange(int slot, String abilityID, boolean bendingOn) {
        this.slot = slot;
        this.abilityID = abilityID;
        this.bendingOn = bendingOn;
    }
    
    public SBendingAbilityChange(final RegistryFriendlyByteBuf buffer) {
        this(buffer.readInt(), buffer.readUtf(), buffer.readBoolean());
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeInt(slot);
        buffer.writeUtf(abilityID);
        buffer.writeBoolean(bendingOn);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        
        // ifPresent does nothing when the player carries no such capability.
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            // "null" leaves the slot's ability unchanged
            if(!abilityID.equals("null")) {
                playerBendingAbilities.setAbility(slot, abilityID);
            }
            // The flag is applied even when the slot is left alone, so sending "null" with a flag
            // only toggles bending.
            playerBendingAbilities.setBendingOn(bendingOn);
        });
    }
}
