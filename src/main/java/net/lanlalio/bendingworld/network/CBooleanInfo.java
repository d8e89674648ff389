/*
 * Sends one named boolean flag to the client. The handler matches the name and sets the
 * corresponding field of the local player's bending capability. The name is written first and the
 * boolean second, and decoding reads them in that same order.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

/// Encodes boolean info to send to the client
public class CBooleanInfo {

    String info;
    /**
     * Stored boxed, but the constructor takes a primitive, so this field is never null here.
     */
    Boolean bool;

    public CBooleanInfo(String info, boolean bool) {
        this.info = info;
        this.bool = bool;
    }

    public CBooleanInfo(RegistryFriendlyByteBuf buffer) {
        // Reads the string and then the boolean, mirroring encode.
        this(buffer.readUtf(), buffer.readBoolean());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeUtf(info);
        buffer.writeBoolean(bool);
    }

    public void handle(CustomPayloadEvent.Context context) {
        LocalPlayer player= Minecraft.getInstance().player;
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            // Names are matched exactly and are case-sensitive. An unknown name matches no case
            // and changes nothing; for example, ("jumping", true) only sets jumping to true.
            switch (info) {
                case "flaming":
                    // Only flaming goes through a setter; the other three flags are assigned
                    // directly.
                    playerBendingAbilities.setFlaming(bool);
                    break;
                case "jumping":
                    playerBendingAbilities.jumping = bool;
                    break;
                case "hasChosenElement":
                    playerBendingAbilities.hasChosenElement = bool;
                    break;
                case "waterRinging":
                    playerBendingAbilities.waterRinging = bool;
                    break;
            }
        });
    }

}
