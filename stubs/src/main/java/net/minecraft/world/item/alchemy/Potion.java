// Stand-in for Minecraft's Potion: the effects a potion gives.
package net.minecraft.world.item.alchemy;

/**
 * Holds no effects here, unlike the game's potion.
 */
public class Potion {
}
