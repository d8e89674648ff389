// Stand-in for Forge's BlockModelProvider: builds block models under models/block.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

public class BlockModelProvider {
    private final String modid;
    final Map<ResourceLocation, BlockModelBuilder> generated = new LinkedHashMap<>();

    public BlockModelProvider(String modid) { this.modid = modid; }

    public BlockModelBuilder getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? ResourceLocation.parse(path) : ResourceLocation.fromNamespaceAndPath(modid, path);
        if (!loc.getPath().contains("/")) loc = ResourceLocation.fromNamespaceAndPath(loc.getNamespace(), "block/" + loc.getPath());
        return generated.computeIfAbsent(loc, BlockModelBuilder::new);
    }

    /**
     * The parent's existence is not checked. Forge asks the ExistingFileHelper and throws for a
     * missing parent.
     */
    public BlockModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public BlockModelBuilder singleTexture(String name, ResourceLocation parent, String textureKey, ResourceLocation texture) {
        return withExistingParent(name, parent).texture(textureKey, texture);
    }

    public BlockModelBuilder cubeAll(String name, ResourceLocation texture) {
        return singleTexture(name, ResourceLocation.withDefaultNamespace("block/cube_all"), "all", texture);
    }

    public BlockModelBuilder cross(String name, ResourceLocation texture) {
        return singleTexture(name, ResourceLocation.withDefaultNamespace("block/cross"), "cross", texture);
    }
}
