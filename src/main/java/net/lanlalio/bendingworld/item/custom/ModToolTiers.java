/*
 * Defines the three tool tiers used by the mod's swords.
 */
package net.lanlalio.bendingworld.item.custom;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.lanlalio.bendingworld.item.ModItems;

public class ModToolTiers {
    /**
     * In order: 500 uses, speed 4, attack bonus 3, enchantability 10, gold-level block tags,
     * repaired with gold ingots.
     */
    public static final Tier KYOSHI = new ForgeTier(500, 4f, 3f, 10,
            BlockTags.INCORRECT_FOR_GOLD_TOOL, () -> Ingredient.of(Items.GOLD_INGOT), BlockTags.INCORRECT_FOR_GOLD_TOOL);
    /**
     * Same as KYOSHI except it has only 10 uses.
     */
    public static final Tier ICE = new ForgeTier(10, 4f, 3f, 10,
            BlockTags.INCORRECT_FOR_GOLD_TOOL, () -> Ingredient.of(Items.GOLD_INGOT), BlockTags.INCORRECT_FOR_GOLD_TOOL);
    /**
     * The repair supplier delays ModItems.SPACE_METAL_INGOT.get() until a repair is checked, after
     * item registration.
     */
    public static final Tier SPACE_METAL = new ForgeTier(600, 8f, 3f, 10,
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL, () -> Ingredient.of(ModItems.SPACE_METAL_INGOT.get()), BlockTags.INCORRECT_FOR_DIAMOND_TOOL);

}
