/*
 * Builds the ice disk's mesh as one box under a top part named disk, the name the constructor
 * looks up.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDiskEntity;

/**
 * A flat square plate of ice, two pixels thick.
 */
public class IceDiskModel<T extends IceDiskEntity> extends BoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "ice_disk"), "main");

	public IceDiskModel(ModelPart root) {
		super(root, "disk");
	}

	public static LayerDefinition createBodyLayer() {
		// Box y from -2 to 0 rests on the feet after the offset and the renderer's flip; its 32 by
		// 10 unwrap fits the 32 by 32 texture.
		return layer("disk", CubeListBuilder.create()
				.texOffs(0, 0).addBox(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F, NONE), 32, 32);
	}
}
