/*
 * Sets one boolean of the sending player's bending capability, chosen by a text key. The key is
 * matched exactly and case-sensitively. "flaming" goes through a setter, each other known key
 * writes a field directly, and an unknown key changes nothing.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class SBooleanInfo {
    String info;
    /**
     * Boxed, but both constructors fill it from a primitive boolean, so it is never null.
     */
    Boolean bool;

    public SBooleanInfo(String info, boolean bool) {
        this.info = info;
        this.bool = bool;
    }

    public SBooleanInfo(final RegistryFriendlyByteBuf buffer) {
        this(buffer.readUtf(), buffer.readBoolean());
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeUtf(info);
        buffer.writeBoolean(bool);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            switch (info){
                case "flaming":
                    // This is the only key that goes through a method rather than a direct field
                    // write.
                    playerBendingAbilities.setFlaming(bool);
                    break;
                case "bubbling":
                    playerBendingAbilities.bubbling = bool;
                    break;
                case "bisonFlyOrder":
                    playerBendingAbilities.bisonFlyOrder = bool;
                    break;
                case "deflecting":
                    playerBendingAbilities.deflecting = bool;
                    break;
                case "earthBalling":
                    // Keys do not always match their fields: "earthBalling" sets earthballing, and
                    // below, "FireBlast" sets fireBlasting. A sender must use the key exactly as
                    // written here.
                    playerBendingAbilities.earthballing = bool;
                    break;
                case "earthBallSetting":
                    playerBendingAbilities.earthballsetting = bool;
                    break;
                case "hasChosenElement":
                    playerBendingAbilities.hasChosenElement = bool;
                    break;
                case "bendingOn":
                    // Writes the field directly, while SBendingAbilityChange sets the same flag
                    // through setBendingOn.
                    playerBendingAbilities.bendingOn = bool;
                    break;
                case "earthquaking":
                    playerBendingAbilities.earthquaking = bool;
                    break;
                case "FireBlast":
                    playerBendingAbilities.fireBlasting = bool;
                    break;
                case "waterRinging":
                    playerBendingAbilities.waterRinging = bool;
                    break;
                case "launching":
                    playerBendingAbilities.launching = bool;
                    break;
                case "fireJetting":
                    playerBendingAbilities.fireJetting = bool;
                    break;
                case "airSlicing":
                    playerBendingAbilities.airSlicing = bool;
                    break;
                    
                // An unknown key lands here and is dropped without error.
                default:
                    break;
            }
        });
    }
}
