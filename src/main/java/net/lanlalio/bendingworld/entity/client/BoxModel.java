package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Base of the models built from plain boxes under one named top part. Nothing moves inside them;
 * their renderers turn the whole model.
 */
public abstract class BoxModel<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * Zero growth, so every box is drawn at exactly the size given to addBox.
	 */
	protected static final CubeDeformation NONE = new CubeDeformation(0.0F);
	private final ModelPart part;

	/**
	 * name must match the part name the model's layer was built with, or looking up the top part
	 * fails when the model is baked.
	 */
	protected BoxModel(ModelPart root, String name) {
		this.part = root.getChild(name);
	}

	/**
	 * A layer of the one part holding every box. Y offset 24 puts the model origin at the
	 * entity's feet, since model space has +Y pointing down from 24 pixels up.
	 */
	protected static LayerDefinition layer(String name, CubeListBuilder boxes, int textureWidth, int textureHeight) {
		MeshDefinition meshdefinition = new MeshDefinition();
		meshdefinition.getRoot().addOrReplaceChild(name, boxes, PartPose.offset(0.0F, 24.0F, 0.0F));
		return LayerDefinition.create(meshdefinition, textureWidth, textureHeight);
	}

	/**
	 * Left empty so these models never move; LeggedModel overrides it to turn the head and swing
	 * the legs.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Only the named part and its children are drawn, not the root above it.
		part.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	/**
	 * Returns the named top part instead of the real root, as in EarthTrapEntityModel.
	 */
	@Override
	public ModelPart root() {
		return part;
	}
}
