// Stand-in for Minecraft's Items: the vanilla items the mod names, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Salmon has no food here, so using it passes; in the game it is eaten.
     */
    public static final Item
            AIR = reg("air", new Item.Properties()),
            BUCKET = reg("bucket", new Item.Properties().stacksTo(16)),
            WATER_BUCKET = reg("water_bucket", new Item.Properties().stacksTo(1)),
            FIRE_CHARGE = reg("fire_charge", new Item.Properties()),
            WHEAT = reg("wheat", new Item.Properties()),
            SALMON = reg("salmon", new Item.Properties()),
            GOLD_INGOT = reg("gold_ingot", new Item.Properties());

    /** Touching this class registers the vanilla items and blocks; the host calls it before the mod loads. */
    public static void bootstrap() { Blocks.bootstrap(); }

    private static Item reg(String name, Item.Properties properties) {
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), item);
        return item;
    }
}
