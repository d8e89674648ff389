/*
 * Defines the earth trap's geometry and drives its animations. createBodyLayer builds a "trap"
 * part holding four 4x22x16 panes, one on each side, each tilted 0.5236 rad (30 degrees). The
 * constructor keeps the baked "trap" child, which also serves as root() for animation part
 * lookups. On each frame, setupAnim resets all poses and then plays RISE while the entity is
 * rising, or else BREAK while it is breaking.
 */
package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.earthbending.EarthTrapEntity;

public class EarthTrapEntityModel<T extends EarthTrapEntity> extends HierarchicalModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "earth_trap"), "main");
	/**
	 * Because root() returns this part, HierarchicalModel.animate looks up animated part names
	 * among trap and its descendants.
	 */
	private final ModelPart trap;

	public EarthTrapEntityModel(ModelPart root) {
		this.trap = root.getChild("trap");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Model-space y grows downward, so the 24-pixel offset puts the pivot at the bottom, and
		// the panes centred at y -11 rise above it.
		PartDefinition trap = partdefinition.addOrReplaceChild("trap", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// An empty group part with no offset, so an animation can move each whole pane by the
		// names pane1 to pane4.
		PartDefinition pane1 = trap.addOrReplaceChild("pane1", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The pane on the negative-X side is a box 4 thick, 22 tall and 16 deep, centred 11 pixels
		// above the pivot and rolled 0.5236 rad about Z. Its texture region starts at UV (0, 0).
		PartDefinition cube_r1 = pane1.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -11.0F, -8.0F, 4.0F, 22.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-8.5F, -11.0F, 0.0F, 0.0F, 0.0F, 0.5236F));

		PartDefinition pane2 = trap.addOrReplaceChild("pane2", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// Mirrors pane1 on the positive-X side. The box starts at x -3.5 instead of -0.5, which
		// puts the 4-pixel thickness on the other side of its pivot, and the roll is negated.
		PartDefinition cube_r2 = pane2.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 38).addBox(-3.5F, -11.0F, -8.0F, 4.0F, 22.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(8.5F, -11.0F, 0.0F, 0.0F, 0.0F, -0.5236F));

		PartDefinition pane3 = trap.addOrReplaceChild("pane3", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// Panes 3 and 4 are the Z-axis pair: the box is 16 wide and 4 deep, and the tilt is about
		// X instead of Z.
		PartDefinition cube_r3 = pane3.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(40, 0).addBox(-8.0F, -11.0F, -3.5F, 16.0F, 22.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -11.0F, 8.5F, 0.5236F, 0.0F, 0.0F));

		PartDefinition pane4 = trap.addOrReplaceChild("pane4", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r4 = pane4.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(40, 26).addBox(-8.0F, -11.0F, -0.5F, 16.0F, 22.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -11.0F, -8.5F, -0.5236F, 0.0F, 0.0F));
		// The texture is 128 by 128; the UV offsets (0,0), (0,38), (40,0) and (40,26) used above
		// all start inside it.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void setupAnim(EarthTrapEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Resets every part first, because animate adds keyframe offsets onto the current pose and
		// they would otherwise build up from frame to frame.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// Both animations are timed by the same idleAnimationState. If both flags are true, RISE
		// wins; if neither is set, the panes stay at rest.
		if(entity.rising) {this.animate(entity.idleAnimationState, EarthTrapAnimations.RISE, ageInTicks, 1f);}
		else
		if(entity.breaking) {this.animate(entity.idleAnimationState, EarthTrapAnimations.BREAK, ageInTicks, 1f);}
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		trap.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root() {
		return trap;
	}

}
