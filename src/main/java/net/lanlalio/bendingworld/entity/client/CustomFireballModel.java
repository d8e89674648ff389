/*
 * Builds the fireball's mesh as one box under a top part named fireball, the name the constructor
 * looks up.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.firebending.FireBallProjectile;

/**
 * A single six-pixel cube of fire.
 */
public class CustomFireballModel<T extends FireBallProjectile> extends BoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "custom_fireball"), "main");

	public CustomFireballModel(ModelPart root) {
		super(root, "fireball");
	}

	public static LayerDefinition createBodyLayer() {
		// Box y from -6 to 0, with the part's offset of 24 and the renderer's flip, spans the feet
		// to 6 pixels up; its 24 by 12 unwrap fits the 32 by 32 texture.
		return layer("fireball", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F, NONE), 32, 32);
	}
}
