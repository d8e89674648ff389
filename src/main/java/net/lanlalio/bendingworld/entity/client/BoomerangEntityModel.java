/*
 * Defines the boomerang's model: a layer location naming it, a constructor handing the baked root
 * to BoxModel under the part name "boomerang", and the two boxes of its layer on a 32×32 texture.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.BoomerangEntity;

/**
 * Flat L-shaped boomerang: two arms one pixel thick, meeting at the spin axis.
 */
public class BoomerangEntityModel<T extends BoomerangEntity> extends BoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "boomerang"), "main");

	public BoomerangEntityModel(ModelPart root) {
		super(root, "boomerang");
	}

	public static LayerDefinition createBodyLayer() {
		// A 2×1×9 box unwraps to 22×10 texture pixels (2×(9+2) wide, 9+1 tall), so the second
		// arm's texture starts at row 10, just below it.
		return layer("boomerang", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 1.0F, 9.0F, NONE)
				.texOffs(0, 10).addBox(1.0F, -1.0F, -1.0F, 8.0F, 1.0F, 2.0F, NONE), 32, 32);
	}
}
