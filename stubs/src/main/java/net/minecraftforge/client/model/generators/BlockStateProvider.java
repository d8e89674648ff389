// Stand-in for Forge's BlockStateProvider: writes blockstate, block model and item model JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final BlockModelProvider models;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();

    /**
     * The ExistingFileHelper is ignored, so referenced models and textures go unchecked, unlike in
     * Forge.
     */
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.models = new BlockModelProvider(modid);
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() { return models; }

    private static ResourceLocation key(Block block) { return ForgeRegistries.BLOCKS.getKey(block); }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation id = key(block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath());
    }

    public ModelFile cubeAll(Block block) { return models.cubeAll(key(block).getPath(), blockTexture(block)); }

    public void simpleBlock(Block block, ModelFile model) {
        JsonObject variant = new JsonObject(), variants = new JsonObject(), state = new JsonObject();
        variant.addProperty("model", model.getLocation().toString());
        variants.add("", variant);
        state.add("variants", variants);
        ResourceLocation id = key(block);
        files.put("assets/" + id.getNamespace() + "/blockstates/" + id.getPath() + ".json", state);
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        JsonObject item = new JsonObject();
        item.addProperty("parent", model.getLocation().toString());
        ResourceLocation id = key(block);
        files.put("assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json", item);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerStatesAndModels();
        models.generated.forEach((loc, model) ->
                files.put("assets/" + loc.getNamespace() + "/models/" + loc.getPath() + ".json", model.toJson()));
        Path root = output.getOutputFolder();
        return CompletableFuture.allOf(files.entrySet().stream()
                .map(e -> DataProvider.saveStable(cache, e.getValue(), root.resolve(e.getKey())))
                .toArray(CompletableFuture[]::new));
    }
}
