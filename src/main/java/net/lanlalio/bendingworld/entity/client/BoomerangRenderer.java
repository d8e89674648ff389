/*
 * Renders the boomerang through BoxModelRenderer, whose render calls turn before flipping and
 * lowering the model, so the yaw set here spins it about the upright axis through its feet.
 */
package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanlalio.bendingworld.entity.custom.BoomerangEntity;

/**
 * Draws the boomerang flat, spinning by the angle it keeps while airborne.
 */
public class BoomerangRenderer extends BoxModelRenderer<BoomerangEntity> {

    public BoomerangRenderer(EntityRendererProvider.Context pContext) {
        // The texture name resolves to textures/entity/boomerang.png in the bendingworld
        // namespace.
        super(pContext, new BoomerangEntityModel<>(pContext.bakeLayer(BoomerangEntityModel.LAYER_LOCATION)), "boomerang");
    }

    @Override
    protected void turn(BoomerangEntity pEntity, PoseStack pPoseStack) {
        pPoseStack.mulPose(Axis.YP.rotationDegrees(pEntity.getYRotRender()));
    }
}
