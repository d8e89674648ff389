package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;

/**
 * Draws the water stream stretched along its heading and pitch.
 */
public class WaterStreamRenderer extends BoxModelRenderer<WaterStreamEntity> {

    public WaterStreamRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new WaterStreamEntityModel<>(pContext.bakeLayer(WaterStreamEntityModel.LAYER_LOCATION)), "water_stream");
    }

    @Override
    protected void turn(WaterStreamEntity pEntity, PoseStack pPoseStack) {
        // An arrow's pitch is positive going up, so the model's length is tipped up by turning
        // it the other way round X.
        pPoseStack.mulPose(Axis.YP.rotationDegrees(pEntity.getYRot()));
        // This comes after the yaw, so the tilt is round the stream's own turned sideways axis,
        // not the world's.
        pPoseStack.mulPose(Axis.XP.rotationDegrees(-pEntity.getXRot()));
    }
}
