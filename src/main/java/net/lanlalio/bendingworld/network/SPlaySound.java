/*
 * Client-to-server packet that names a sound by a short string key and has the server play it at a
 * given point. handle maps each of the sixteen known keys to a vanilla or mod sound event and a
 * sound category. It then plays that sound in the sender's level with the packet's volume and
 * pitch. A key that is not listed matches no case and plays nothing. The buffer constructor reads
 * the string, vector and two floats in the order encode writes them.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.sound.ModSounds;

public class SPlaySound
{


    /**
     * Matched exactly, case included, against the switch labels in handle.
     */
    String sound;
    /**
     * World coordinates of the sound, not an offset from the sender.
     */
    Vec3 pos;
    float volume;
    float pitch;


    public SPlaySound(String sound, Vec3 pos, float volume, float pitch)
    {
        this.sound = sound;
        this.pos = pos;
        this.volume = volume;
        this.pitch = pitch;
    }

    public SPlaySound(RegistryFriendlyByteBuf buf)
    {
        this(buf.readUtf(), buf.readVec3(), buf.readFloat(), buf.readFloat());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeUtf(sound);
        buf.writeVec3(pos);
        buf.writeFloat(volume);
        buf.writeFloat(pitch);
    }

    public void handle(CustomPayloadEvent.Context context)
    {
        ServerPlayer sender = context.getSender();
        if (sender == null) return;
        ServerLevel level = sender.serverLevel();
        // Every branch passes null as the player to leave out, so all listeners in range hear the
        // sound, the sender included, and every branch uses a fixed seed of 0.
        switch (sound)
        {
            // The five earth keys use the BLOCKS category and so follow the listener's block
            // volume setting; from flame onward, every key uses AMBIENT.
            case "rock_throw":
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.ROOTED_DIRT_BREAK, SoundSource.BLOCKS, volume, pitch, 0);
                break;
            case "wall":
                // Takes the break sound from sand's sound type rather than from a sound event
                // constant.
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundType.SAND.getBreakSound(), SoundSource.BLOCKS, volume, pitch, 0);
                break;
            case "earth_trap":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.EARTH_TRAP.get(), SoundSource.BLOCKS, volume, pitch, 0);
                break;
            case "earthquake":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.EARTHQUAKE.get(), SoundSource.BLOCKS, volume, pitch, 0);
                break;
            case "earth_ball":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.EARTH_BALL.get(), SoundSource.BLOCKS, volume, pitch,0);
                break;
            case "flame":
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.FIRECHARGE_USE, SoundSource.AMBIENT, volume, pitch, 0);
                break;
            case "fire_wave":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.FIRE_WAVE.get(), SoundSource.AMBIENT, volume, pitch,0);
                break;
            case "smoke_bomb":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.SMOKE_BOMB.get(), SoundSource.AMBIENT, volume, pitch,0);
                break;
            case "deflect":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.DEFLECT.get(), SoundSource.AMBIENT, volume, pitch, 0);
                break;
            // attract and fire_breath play the same ender dragon flap sound and differ only in the
            // volume and pitch the client sends.
            case "attract":
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.AMBIENT, volume, pitch, 0);
                break;
            case "water_stream":
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.BUCKET_FILL, SoundSource.AMBIENT, volume, pitch, 0);
                break;
            case "ice_spike":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.ICE_SPIKE.get(), SoundSource.AMBIENT, volume, pitch, 0);
                break;
            case "water_whip":
                level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.WATER_WHIP.get(), SoundSource.AMBIENT, volume, pitch, 0);
                break;
            case "fire_breath":
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.AMBIENT, volume, pitch, 0);
                break;
            case "splash":
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.GENERIC_SPLASH, SoundSource.AMBIENT, volume, pitch, 0);
                break;
            case "phase_change":
                level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.FLINTANDSTEEL_USE, SoundSource.AMBIENT, volume, pitch, 0);
                break;
        }
    }
}
