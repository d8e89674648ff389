/*
 * Client-to-server packet carrying a skill point total that the server may lower the sender's
 * stored count to.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;

public class SSkillPoints
{
    int points;

    public SSkillPoints(int points)
    {
        this.points = points;
    }

    public SSkillPoints(RegistryFriendlyByteBuf buf)
    {
        this(buf.readInt());
    }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(points); }

    public void handle(CustomPayloadEvent.Context context)
    {
        ServerPlayer sender = context.getSender();
        // With 5 points stored, a packet of 3 sets the count to 3, while 7 or -1 leaves it at 5;
        // both bounds are inclusive, so 0 and 5 are both accepted.
        sender.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(abilities ->
        {
            // Points are only spent here; the /bending SkillPoints command is what grants them.
            if (points >= 0 && points <= abilities.skillPoints) abilities.skillPoints = points;
        });
    }
}
