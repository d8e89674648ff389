/*
 * Builds the launch rock's mesh as one box under a top part named rock, the name the constructor
 * looks up.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.earthbending.LaunchRockEntity;

/**
 * A block-wide slab of rock, 11 pixels tall to match the 0.7-block hitbox.
 */
public class LaunchRockModel<T extends LaunchRockEntity> extends BoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "launch_rock"), "main");

	public LaunchRockModel(ModelPart root) {
		super(root, "rock");
	}

	public static LayerDefinition createBodyLayer() {
		// 16 pixels wide and deep is one block; y from -11 to 0 sets it on the feet. Its 64 by 27
		// unwrap spans the texture's full width.
		return layer("rock", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-8.0F, -11.0F, -8.0F, 16.0F, 11.0F, 16.0F, NONE), 64, 32);
	}
}
