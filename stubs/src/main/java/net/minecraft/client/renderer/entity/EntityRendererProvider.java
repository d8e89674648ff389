// Stand-in for Minecraft's EntityRendererProvider: makes a renderer; its Context bakes registered model layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import standin.Gui;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            // Layers are looked up by string in Gui.LAYERS, unlike Minecraft, which bakes from its
            // loaded model set.
            java.util.function.Supplier<LayerDefinition> definition = Gui.LAYERS.get(layer.toString());
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            return definition.get().bakeRoot();
        }
    }
}
