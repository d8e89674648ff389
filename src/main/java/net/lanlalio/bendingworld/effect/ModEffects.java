/*
 * Holds a deferred register for mob effects in the "bendingworld" namespace. register attaches it
 * to the mod event bus, so entries added to MOB_EFFECTS are created when Forge fires its registry
 * events.
 */
package net.lanlalio.bendingworld.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "bendingworld");

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
