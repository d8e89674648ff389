// Stand-in for Minecraft's BlockTags: the block tags the mod names, and Forge's public create.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Only four block tags are defined here, where Minecraft's BlockTags defines every vanilla block
 * tag.
 */
public final class BlockTags {
    public static final TagKey<Block> ICE = create(ResourceLocation.withDefaultNamespace("ice"));
    public static final TagKey<Block> SNOW = create(ResourceLocation.withDefaultNamespace("snow"));
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = create(ResourceLocation.withDefaultNamespace("incorrect_for_diamond_tool"));
    public static final TagKey<Block> INCORRECT_FOR_GOLD_TOOL = create(ResourceLocation.withDefaultNamespace("incorrect_for_gold_tool"));

    public static TagKey<Block> create(ResourceLocation name) { return TagKey.create(Registries.BLOCK, name); }
}
