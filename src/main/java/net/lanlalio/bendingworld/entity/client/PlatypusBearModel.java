/*
 * Builds the platypus bear's mesh: a body under the top part bear, with children head and leg0 to
 * leg3, the names LeggedModel looks up to animate them.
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
import net.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;

/**
 * Platypus bear: a bear's body and legs with a duck bill on the head.
 */
public class PlatypusBearModel<T extends PlatypusBearEntity> extends LeggedModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "platypus_bear"), "main");

	public PlatypusBearModel(ModelPart root) {
		super(root, "bear", 4);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition bear = meshdefinition.getRoot().addOrReplaceChild("bear", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-8.0F, -26.0F, -12.0F, 16.0F, 14.0F, 24.0F, NONE), PartPose.offset(0.0F, 24.0F, 0.0F));

		// The head pivots at the body's front, 22 pixels up; its second box, reaching 13 pixels
		// forward, is the bill.
		bear.addOrReplaceChild("head", CubeListBuilder.create()
				.texOffs(0, 38).addBox(-5.0F, -6.0F, -8.0F, 10.0F, 10.0F, 8.0F, NONE)
				.texOffs(36, 38).addBox(-3.0F, 0.0F, -13.0F, 6.0F, 2.0F, 5.0F, NONE), PartPose.offset(0.0F, -22.0F, -12.0F));
		// Two pairs of legs, under the front and the back of the body.
		for(int i = 0; i < 4; i++) {
			// Even i stands left at x -5, odd right at 5; legs 0 and 1 are at the front, z -8, and
			// 2 and 3 at the back, z 8. Hanging 12 pixels from the hip, each leg reaches the feet.
			bear.addOrReplaceChild("leg" + i, CubeListBuilder.create().texOffs(80, 0).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 12.0F, 6.0F, NONE), PartPose.offset(i % 2 == 0 ? -5.0F : 5.0F, -12.0F, i < 2 ? -8.0F : 8.0F));
		}
		// The body's unwrap is 80 by 38, so the head's texture starts at row 38 and the legs' at
		// column 80.
		return LayerDefinition.create(meshdefinition, 128, 64);
	}
}
