// Stand-in for Minecraft's EnchantmentEntityEffect: an effect type known by its codec.
package net.minecraft.world.item.enchantment.effects;

/**
 * Declares nothing to apply here, unlike the game's interface.
 */
public interface EnchantmentEntityEffect {
}
