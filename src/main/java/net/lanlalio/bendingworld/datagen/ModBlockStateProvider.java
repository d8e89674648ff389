/*
 * Generates blockstate, block model and item model JSON for the mod's blocks during data
 * generation. The Forge data generator calls registerStatesAndModels, which sends two blocks
 * through blockWithItem to get a single-texture cube plus a matching item model. The other helpers
 * build a cross model, a model with the vanilla leaves parent, or an item model alone, each named
 * from the block's registry path. Every helper resolves its RegistryObject with get(), so it works
 * only once the blocks are registered.
 */
package net.lanlalio.bendingworld.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.lanlalio.bendingworld.block.ModBlocks;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // "bendingworld" is the namespace that generated files are written under and that model
        // references resolve against.
        super(output, "bendingworld", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {

        // cubeAll puts the texture at block/<registry path> on all six faces, and
        // simpleBlockWithItem also writes an item model whose parent is that block model.
        blockWithItem(ModBlocks.METEORITE_BLOCK);
        blockWithItem(ModBlocks.SPACE_METAL_BLOCK);

    }

    /**
     * Names the cross model after the block's registry path and uses the block's own texture. The
     * cutout render type discards transparent pixels. Only a blockstate and block model are
     * written; no item model is made.
     */
    private void saplingBlock(RegistryObject<Block> blockRegistryObject) {
        simpleBlock(blockRegistryObject.get(), models()
                .cross(ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).getPath(),
                        blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    /**
     * Uses minecraft:block/leaves as the parent and fills its "all" texture slot with the block
     * texture. Unlike saplingBlock, this also writes an item model.
     */
    private void leavesBlock(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), models()
                .singleTexture(ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).getPath(),
                        ResourceLocation.parse("minecraft:block/leaves"),
                        "all", blockTexture(blockRegistryObject.get()))
                .renderType("cutout"));
    }

    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }

    /**
     * The unchecked model file lets the item model point at bendingworld:block/<path> without
     * checking during generation that the block model exists.
     */
    private void blockItem(RegistryObject<? extends Block> blockRegistryObject) {
        simpleBlockItem(blockRegistryObject.get(), new ModelFile.UncheckedModelFile("bendingworld:block/" +
                ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).getPath()));
    }

    /**
     * Adds the suffix straight after the path with no separator, so path "x" with appendix "_on"
     * gives bendingworld:block/x_on.
     */
    private void blockItem(RegistryObject<? extends Block> blockRegistryObject, String appendix) {
        simpleBlockItem(blockRegistryObject.get(), new ModelFile.UncheckedModelFile("bendingworld:block/" +
                ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).getPath() + appendix));
    }
}
