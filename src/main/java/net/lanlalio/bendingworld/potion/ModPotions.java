/*
 * Holds the mod's deferred potion register under the bendingworld namespace; register hooks it to
 * the given mod event bus, so any potions added to POTIONS get registered when Forge fires its
 * registry events.
 */
package net.lanlalio.bendingworld.potion;

import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModPotions {

    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "bendingworld");

    public static void register(IEventBus eventBus)
    {
        POTIONS.register(eventBus);

    }




}
