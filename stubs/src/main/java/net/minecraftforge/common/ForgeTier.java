// Stand-in for Forge's ForgeTier: a Tier from plain values.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class ForgeTier implements Tier {
    private final int uses;
    private final float attackDamageBonus;

    /**
     * Only uses and the damage bonus are kept, and the other arguments are dropped, unlike Forge's
     * ForgeTier.
     */
    public ForgeTier(int uses, float speed, float attackDamageBonus, int enchantmentValue,
                     TagKey<Block> incorrectBlocks, Supplier<Ingredient> repair, TagKey<Block> tag) {
        this.uses = uses; this.attackDamageBonus = attackDamageBonus;
    }

    @Override public int getUses() { return uses; }
    @Override public float getAttackDamageBonus() { return attackDamageBonus; }
}
