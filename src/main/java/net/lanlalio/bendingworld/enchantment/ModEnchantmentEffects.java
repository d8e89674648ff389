/*
 * Holds a deferred register of enchantment entity effect types, each stored as the MapCodec that
 * serializes an EnchantmentEntityEffect. register attaches it to the mod event bus so that entries
 * are created at registry time. This class adds no entries itself.
 */
package net.lanlalio.bendingworld.enchantment;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public class ModEnchantmentEffects {
    public static final DeferredRegister<MapCodec<? extends EnchantmentEntityEffect>> ENTITY_ENTCHANTMENT_EFFECTS =
            DeferredRegister.create(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, "bendingworld");

    public static void register(IEventBus eventBus) {
        ENTITY_ENTCHANTMENT_EFFECTS.register(eventBus);
    }
}
