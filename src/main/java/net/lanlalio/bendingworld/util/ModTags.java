package net.lanlalio.bendingworld.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Block tags read by the earthbending abilities; their members are listed in
 * data/bendingworld/tags/block.
 */
public class ModTags {
    public static class Blocks {
        public static final TagKey<Block> EARTH_BENDABLE = createTag("earth_bendable");
        // The loose blocks that Dig can break.
        public static final TagKey<Block> EARTH_BENDABLE_DIGGABLE = createTag("earth_bendable_diggable");

        /**
         * Ids are bendingworld:<name>; a tag with no JSON file behaves as empty, so is() matches
         * no block.
         */
        private static TagKey<Block> createTag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("bendingworld", name));
        }
    }
}
