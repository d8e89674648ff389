package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;

/**
 * A ball of air with a flat ring round its middle.
 */
public class AirScooterModel<T extends AirScooterEntity> extends BoxModel<T> {
	/**
	 * The renderer takes its model part from the layer under this location.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "air_scooter"), "main");

	public AirScooterModel(ModelPart root) {
		super(root, "scooter");
	}

	/**
	 * AirScooterRenderer draws the model unflipped, so +Y is up here: the boxes are lowered by
	 * the layer's 24 pixels to stand on the entity's feet.
	 */
	public static LayerDefinition createBodyLayer() {
		// The 10-pixel ball spans -24 to -14. The ring is 2 thick at -20 to -18, around the ball's
		// middle at -19, and sticks out 2 pixels on each side. The ball's texture unwrap is 40×20
		// and fills rows 0–19, so the ring's 56×16 unwrap starts at row 20 and still fits in
		// 64×64.
		return layer("scooter", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-5.0F, -24.0F, -5.0F, 10.0F, 10.0F, 10.0F, NONE)
				.texOffs(0, 20).addBox(-7.0F, -20.0F, -7.0F, 14.0F, 2.0F, 14.0F, NONE), 64, 64);
	}
}
