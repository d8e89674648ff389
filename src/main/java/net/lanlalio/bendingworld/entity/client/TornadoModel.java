/*
 * Builds the tornado's mesh as four boxes under a top part named tornado, each 6 pixels tall, 24
 * in all.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;

/**
 * Four stacked boxes of wind, widening from the ground up to 1.5 blocks.
 */
public class TornadoModel<T extends TornadoEntity> extends BoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "tornado"), "main");

	public TornadoModel(ModelPart root) {
		super(root, "tornado");
	}

	public static LayerDefinition createBodyLayer() {
		// Widths grow 4, 8, 12 and 16 pixels from the feet up. Each texture row starts below the
		// previous box's unwrap height, depth plus 6: 0, 10, 24 and 42, ending at 64; the widest
		// box's 64-pixel unwrap fills the width.
		return layer("tornado", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 4.0F, NONE)
				.texOffs(0, 10).addBox(-4.0F, -12.0F, -4.0F, 8.0F, 6.0F, 8.0F, NONE)
				.texOffs(0, 24).addBox(-6.0F, -18.0F, -6.0F, 12.0F, 6.0F, 12.0F, NONE)
				.texOffs(0, 42).addBox(-8.0F, -24.0F, -8.0F, 16.0F, 6.0F, 16.0F, NONE), 64, 64);
	}
}
