// Stand-in for Minecraft's EnchantmentEntityEffect: an effect type known by its codec.
package net.minecraft.world.item.enchantment.effects;

import com.mojang.serialization.MapCodec;

public interface EnchantmentEntityEffect {
    MapCodec<? extends EnchantmentEntityEffect> codec();
}
