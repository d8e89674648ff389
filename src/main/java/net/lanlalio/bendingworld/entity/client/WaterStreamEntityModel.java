/*
 * Builds the water stream's mesh as one box under a top part named stream, the name the
 * constructor looks up.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;

/**
 * A block of water stretched along its flight, 16 pixels long.
 */
public class WaterStreamEntityModel<T extends WaterStreamEntity> extends BoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "water_stream"), "main");

	public WaterStreamEntityModel(ModelPart root) {
		super(root, "stream");
	}

	public static LayerDefinition createBodyLayer() {
		// Its length lies on z, the axis WaterStreamRenderer turns to the heading; y from -12 to
		// -4 lifts it to 4 to 12 pixels above the feet. Its 48 by 24 unwrap fits the texture.
		return layer("stream", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-4.0F, -12.0F, -8.0F, 8.0F, 8.0F, 16.0F, NONE), 64, 32);
	}
}
