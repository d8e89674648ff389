package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class SBooleanInfo {
    String info;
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
        
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(PlayerBendingAbilities -> {
            switch (info){
                case "flaming":
                    PlayerBendingAbilities.setFlaming(bool);
                    break;
                case "bubbling":
                    PlayerBendingAbilities.bubbling = bool;
                    break;
                case "bisonFlyOrder":
                    PlayerBendingAbilities.bisonFlyOrder = bool;
                    break;
                case "deflecting":
                    PlayerBendingAbilities.deflecting = bool;
                    break;
                case "earthBalling":
                    PlayerBendingAbilities.earthballing = bool;
                    break;
                case "earthBallSetting":
                    PlayerBendingAbilities.earthballsetting = bool;
                    break;
                case "hasChosenElement":
                    PlayerBendingAbilities.hasChosenElement = bool;
                    break;
                case "bendingOn":
                    PlayerBendingAbilities.bendingOn = bool;
                    break;
                case "earthquaking":
                    PlayerBendingAbilities.earthquaking = bool;
                    break;
                case "FireBlast":
                    PlayerBendingAbilities.fireBlasting = bool;
                    break;
                case "waterRinging":
                    PlayerBendingAbilities.waterRinging = bool;
                    break;
                case "launching":
                    PlayerBendingAbilities.launching = bool;
                    break;
                case "fireJetting":
                    PlayerBendingAbilities.fireJetting = bool;
                    break;
                case "airSlicing":
                    PlayerBendingAbilities.airSlicing = bool;
                    break;
                    
                default:
                    break;
            }
        });
    }
}
