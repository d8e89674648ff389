// Stand-in for Forge's ForgeTier: a Tier from plain values.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class ForgeTier implements Tier {
    private final int uses, enchantmentValue;
    private final float speed, attackDamageBonus;
    private final TagKey<Block> incorrectBlocks;
    private final Supplier<Ingredient> repair;

    public ForgeTier(int uses, float speed, float attackDamageBonus, int enchantmentValue,
                     TagKey<Block> incorrectBlocks, Supplier<Ingredient> repair, TagKey<Block> tag) {
        this.uses = uses; this.speed = speed; this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue; this.incorrectBlocks = incorrectBlocks; this.repair = repair;
    }

    @Override public int getUses() { return uses; }
    @Override public float getSpeed() { return speed; }
    @Override public float getAttackDamageBonus() { return attackDamageBonus; }
    @Override public TagKey<Block> getIncorrectBlocksForDrops() { return incorrectBlocks; }
    @Override public int getEnchantmentValue() { return enchantmentValue; }
    @Override public Ingredient getRepairIngredient() { return repair.get(); }
}
