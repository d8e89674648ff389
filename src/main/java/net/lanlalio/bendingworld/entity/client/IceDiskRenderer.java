/*
 * Renders the ice disk through BoxModelRenderer, reading the entity's renderRot field as degrees
 * on each frame.
 */
package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDiskEntity;

/**
 * Draws the ice disk flat, spinning by its renderRot.
 */
public class IceDiskRenderer extends BoxModelRenderer<IceDiskEntity> {

    public IceDiskRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new IceDiskModel<>(pContext.bakeLayer(IceDiskModel.LAYER_LOCATION)), "ice_disk");
    }

    @Override
    protected void turn(IceDiskEntity pEntity, PoseStack pPoseStack) {
        // Applied before the base render's flip, so it turns the plate about world up through the
        // entity's feet.
        pPoseStack.mulPose(Axis.YP.rotationDegrees(pEntity.renderRot));
    }
}
