/*
 * Client-to-server packet that switches the sender's bending element and strips hotbar abilities
 * that no longer fit it. handle accepts only the four element keys in its map and sets the new
 * bender type. It then clears each of the nine slots whose ability is not in that element's list,
 * sending one slot update per cleared slot. Last, it sends the element change back to the sender.
 */
package net.lanlalio.bendingworld.network;

import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.commands.SetBendingAbility;

public class SSetElement
{
    String element;

    /**
     * Its keys are the only element strings handle accepts; each value is an ability list held on
     * the command class.
     */
    Map<String, List<String>> elementToAbilitiesMap = Map.of("fire", SetBendingAbility.fire_abilities,
            "air", SetBendingAbility.air_abilities,
            "water", SetBendingAbility.water_abilities,
            "earth", SetBendingAbility.earth_abilities);


    public SSetElement(String element)
    {
        this.element = element;
    }

    public SSetElement(RegistryFriendlyByteBuf buf)
    {
        this(buf.readUtf());
    }

    public void encode(FriendlyByteBuf buf)
    {
       buf.writeUtf(element);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        ServerPlayer sender = context.getSender();
        if (sender == null || !elementToAbilitiesMap.containsKey(element)) return;
        ServerLevel level = sender.serverLevel();
        sender.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(abilities ->
        {
            abilities.setBenderType(element);
            List<String> totalList = elementToAbilitiesMap.get(element);

            // clear every hotbar slot whose ability does not belong to the new element
            for (int i = 0; i <= 8; i++)
            {
                String ability = abilities.getAbility(i);
                // If "None" is not in the element's list, a slot that already holds "None" is also
                // cleared again and re-sent.
                if (!totalList.contains(ability))
                {
                    abilities.setAbility(i, "None");
                    PacketHandler.sendToPlayer(new CBendingAbilityChange(i, "None", abilities.getBendingOn()), sender);
                }
            }

            // Sent after all the slot updates, so the client gets the cleared slots before the new
            // element.
            PacketHandler.sendToPlayer(new CBendingElementChange(element), sender);
        });
    }
}
