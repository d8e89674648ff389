/*
 * Carries a request to give the sending player a status effect, described by a name, a duration,
 * an amplifier and particle visibility. The handler acts only on the name "jump", turning it into
 * jump boost, and ignores any other name.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SAddffect {
    String effect;
    int duration, amplifier;
    boolean visible;

    public SAddffect(String effect, int duration, int amplifier, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.visible = visible;
    }

    public SAddffect(final RegistryFriendlyByteBuf buffer) {
        // Reads in the order encode writes: text, two ints, then a boolean.
        this(buffer.readUtf(), buffer.readInt(), buffer.readInt(), buffer.readBoolean());
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeUtf(effect);
        buffer.writeInt(duration);
        buffer.writeInt(amplifier);
        buffer.writeBoolean(visible);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();

        if (effect.equals("jump")) {
            // The false argument marks the effect as not ambient, and visible sets whether its
            // particles show. Duration is in ticks, and amplifier 0 is level I.
            player.addEffect(new MobEffectInstance(MobEffects.JUMP, duration, amplifier, false, visible));
        }
    }
}
