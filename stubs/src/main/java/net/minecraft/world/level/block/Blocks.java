// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its data name, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block
            AIR = reg("air", Properties.of().noCollission().replaceable()),
            WATER = reg("water", Properties.of().noCollission().replaceable()),
            FIRE = reg("fire", Properties.of().noCollission().replaceable()),
            LIGHT = reg("light", Properties.of().noCollission().replaceable()),
            SNOW = reg("snow", Properties.of().noCollission().replaceable().strength(0.1f).sound(SoundType.SNOW)),
            STONE = reg("stone", Properties.of().strength(1.5f, 6f).requiresCorrectToolForDrops()),
            GRASS_BLOCK = reg("grass_block", Properties.of().strength(0.6f).sound(SoundType.GRASS)),
            DIRT = reg("dirt", Properties.of().strength(0.5f).sound(SoundType.GRAVEL)),
            COARSE_DIRT = reg("coarse_dirt", Properties.ofFullCopy(DIRT)),
            PODZOL = reg("podzol", Properties.ofFullCopy(DIRT)),
            MUD = reg("mud", Properties.ofFullCopy(DIRT)),
            CLAY = reg("clay", Properties.ofFullCopy(DIRT)),
            SAND = reg("sand", Properties.of().strength(0.5f).sound(SoundType.SAND)),
            RED_SAND = reg("red_sand", Properties.ofFullCopy(SAND)),
            GRAVEL = reg("gravel", Properties.of().strength(0.6f).sound(SoundType.GRAVEL)),
            COBBLESTONE = reg("cobblestone", Properties.ofFullCopy(STONE).strength(2f, 6f)),
            GRANITE = reg("granite", Properties.ofFullCopy(STONE)),
            DIORITE = reg("diorite", Properties.ofFullCopy(STONE)),
            ANDESITE = reg("andesite", Properties.ofFullCopy(STONE)),
            DEEPSLATE = reg("deepslate", Properties.ofFullCopy(STONE).strength(3f, 6f)),
            SANDSTONE = reg("sandstone", Properties.ofFullCopy(STONE).strength(0.8f)),
            ICE = reg("ice", Properties.of().strength(0.5f).sound(SoundType.GLASS)),
            PACKED_ICE = reg("packed_ice", Properties.ofFullCopy(ICE)),
            BLUE_ICE = reg("blue_ice", Properties.ofFullCopy(ICE).strength(2.8f)),
            SNOW_BLOCK = reg("snow_block", Properties.of().strength(0.2f).sound(SoundType.SNOW));

    /** Touching this class registers the vanilla blocks; the host calls it before the mod loads. */
    public static void bootstrap() {}

    private static Block reg(String name, Properties properties) {
        Block block = new Block(properties);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", name);
        ForgeRegistries.BLOCKS.register(id, block);
        // Block items are registered here, and only for solid blocks and for snow. Minecraft's
        // Items class registers block items itself.
        if (properties.solid || name.equals("snow")) ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
