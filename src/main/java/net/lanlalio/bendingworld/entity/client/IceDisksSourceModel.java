/*
 * Builds the disk source's mesh as four equal boxes under a top part named source, the name the
 * constructor looks up.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;

/**
 * Four ice disks stacked with small gaps, one for each layer the source starts with.
 */
public class IceDisksSourceModel<T extends IceDisksSourceEntity> extends BoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "ice_disks_source"), "main");

	public IceDisksSourceModel(ModelPart root) {
		super(root, "source");
	}

	public static LayerDefinition createBodyLayer() {
		// Each 12 by 12 plate is 2 pixels thick, with tops at 0, -2.5, -5 and -7.5, leaving
		// 0.5-pixel gaps and a stack 9.5 pixels tall. All share texture offset 0,0, so each shows
		// the same 48 by 14 patch.
		return layer("source", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-6.0F, -2.0F, -6.0F, 12.0F, 2.0F, 12.0F, NONE)
				.texOffs(0, 0).addBox(-6.0F, -4.5F, -6.0F, 12.0F, 2.0F, 12.0F, NONE)
				.texOffs(0, 0).addBox(-6.0F, -7.0F, -6.0F, 12.0F, 2.0F, 12.0F, NONE)
				.texOffs(0, 0).addBox(-6.0F, -9.5F, -6.0F, 12.0F, 2.0F, 12.0F, NONE), 64, 32);
	}
}
