// Stand-in for Forge's BlockModelBuilder: a generated block model (parent, textures, render type).
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/**
 * Only parent, textures and render_type are kept. Forge's builder also writes elements, display
 * and other model fields.
 */
public class BlockModelBuilder extends ModelFile {
    private final JsonObject textures = new JsonObject();
    private ModelFile parent;
    private String renderType;

    public BlockModelBuilder(ResourceLocation location) { super(location); }

    public BlockModelBuilder parent(ModelFile parent) { this.parent = parent; return this; }
    public BlockModelBuilder texture(String key, ResourceLocation texture) { textures.addProperty(key, texture.toString()); return this; }
    public BlockModelBuilder renderType(String renderType) { this.renderType = renderType; return this; }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", parent.getLocation().toString());
        if (renderType != null) json.addProperty("render_type", renderType);
        if (!textures.isEmpty()) json.add("textures", textures);
        return json;
    }
}
