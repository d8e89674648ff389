package net.lanlalio.bendingworld.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanlalio.bendingworld.item.ModItems;

/**
 * Every block of the mod; each one also gets a block item of the same name in ModItems.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "bendingworld");

    public static final RegistryObject<Block> METEORITE_BLOCK = registerBlock("meteorite_block",
            () -> new Block(Block.Properties.of().strength(4f)));

    public static final RegistryObject<Block> SPACE_METAL_BLOCK = registerBlock("space_metal_block",
            () -> new Block(Block.Properties.of().strength(5f)));

    /**
     * The block item takes the same name, so the block and its item share one ID.
     */
    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> toReturn = BLOCKS.register(name, block);
        // The item supplier runs after the block registry is filled, so get() is safe there.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    public static void register(IEventBus eventBus) {
        // Only the blocks are hooked up here. Their items are in ModItems.ITEMS, which
        // ModItems.register hooks up.
        BLOCKS.register(eventBus);
    }
}
