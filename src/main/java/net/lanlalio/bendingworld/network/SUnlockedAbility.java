/*
 * Client-to-server packet that asks the server to add one named ability to the sender's unlocked
 * list.
 */
package net.lanlalio.bendingworld.network;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.commands.SetBendingAbility;

public class SUnlockedAbility
{
    String ability;


    public SUnlockedAbility(String ability)
    {
        this.ability = ability;
    }

    public SUnlockedAbility(RegistryFriendlyByteBuf buf)
    {
        this(buf.readUtf());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeUtf(ability);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        ServerPlayer sender = context.getSender();
        // Nothing happens if the sender lacks the abilities capability, since ifPresent skips its
        // body.
        sender.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(abilities ->
        {
            // Only an ability of the sender's own element can be unlocked.
            List<String> elementAbilities = SetBendingAbility.elementToAbilitiesMap.get(abilities.getBenderType());
            // The list is null when the bender type is not a key of the map, and then nothing is
            // unlocked; an ability already in the list is not added twice.
            if (elementAbilities != null && elementAbilities.contains(ability) && !abilities.unlockedAbilities.contains(ability))
            {
                abilities.unlockedAbilities.add(ability);
            }
        });
    }
}
