/*
 * Registers the mod's sound events through a Forge deferred register in the bendingworld
 * namespace, each under the same path as the name passed for it. register must be given the mod
 * event bus so the entries are created when the sound registry is built.
 */
package net.lanlalio.bendingworld.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Declared before the constants below because static initialisers run in textual order, and
     * each constant calls registerSoundEvent on this register.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "bendingworld");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {

        // A variable-range event has no fixed hearing distance; its range follows the volume it is
        // played at.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("bendingworld", name)));

    }

    public static final RegistryObject<SoundEvent> EARTH_TRAP = registerSoundEvent("earth_trap");
    public static final RegistryObject<SoundEvent> EARTHQUAKE = registerSoundEvent("earthquake");
    public static final RegistryObject<SoundEvent> EARTH_BALL = registerSoundEvent("earth_ball");
    public static final RegistryObject<SoundEvent> FIRE_WAVE = registerSoundEvent("fire_wave");
    public static final RegistryObject<SoundEvent> SMOKE_BOMB = registerSoundEvent("smoke_bomb");
    public static final RegistryObject<SoundEvent> TORNADO = registerSoundEvent("tornado");
    public static final RegistryObject<SoundEvent> DEFLECT = registerSoundEvent("deflect");
    public static final RegistryObject<SoundEvent> ICE_SPIKE = registerSoundEvent("ice_spike");
    public static final RegistryObject<SoundEvent> WATER_WHIP = registerSoundEvent("water_whip");
    public static final RegistryObject<SoundEvent> BISON_AMBIENT = registerSoundEvent("bison_ambient");
    public static final RegistryObject<SoundEvent> BISON_HURT = registerSoundEvent("bison_hurt");
    public static final RegistryObject<SoundEvent> BISON_DEATH = registerSoundEvent("bison_death");

    /**
     * Hooks the deferred register onto the given bus; until then the RegistryObject constants hold
     * no value.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
