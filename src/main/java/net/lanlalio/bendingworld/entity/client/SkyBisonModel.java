/*
 * Builds the sky bison's mesh: a body under the top part bison with children head, tail and leg0
 * to leg5. LeggedModel animates the head and legs by those names; the tail has no animation.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;

/**
 * Sky bison: a wide body on six short legs, a head in front and a flat beaver tail behind.
 */
public class SkyBisonModel<T extends SkyBisonEntity> extends LeggedModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "sky_bison"), "main");

	public SkyBisonModel(ModelPart root) {
		super(root, "bison", 6);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition bison = meshdefinition.getRoot().addOrReplaceChild("bison", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-18.0F, -30.0F, -22.0F, 36.0F, 22.0F, 44.0F, NONE), PartPose.offset(0.0F, 24.0F, 0.0F));

		bison.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 66).addBox(-8.0F, -8.0F, -10.0F, 16.0F, 14.0F, 10.0F, NONE), PartPose.offset(0.0F, -22.0F, -22.0F));
		// The tail pivots on the body's back face, z 22, and reaches 12 pixels behind it.
		bison.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(52, 66).addBox(-10.0F, -2.0F, 0.0F, 20.0F, 4.0F, 12.0F, NONE), PartPose.offset(0.0F, -24.0F, 22.0F));
		// Three pairs of legs, 14 pixels apart from front to back.
		for(int i = 0; i < 6; i++) {
			// Pairs follow i / 2, giving z of -14, 0 and 14; even i stands at x -12, odd at 12.
			// Each leg hangs 8 pixels from its pivot down to the feet.
			bison.addOrReplaceChild("leg" + i, CubeListBuilder.create().texOffs(160, 0).addBox(-4.0F, 0.0F, -4.0F, 8.0F, 8.0F, 8.0F, NONE), PartPose.offset(i % 2 == 0 ? -12.0F : 12.0F, -8.0F, -14.0F + 14.0F * (i / 2)));
		}
		// The body's unwrap is 160 by 66, so head and tail textures start at row 66 and the legs'
		// at column 160.
		return LayerDefinition.create(meshdefinition, 256, 128);
	}
}
