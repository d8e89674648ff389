package net.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;

/**
 * Draws the tornado spinning round its upright axis.
 */
public class TornadoRenderer extends BoxModelRenderer<TornadoEntity> {

    public TornadoRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new TornadoModel<>(pContext.bakeLayer(TornadoModel.LAYER_LOCATION)), "tornado");
    }

    /**
     * Only the Y turn is applied, so the funnel stays upright whatever its motion.
     */
    @Override
    protected void turn(TornadoEntity pEntity, PoseStack pPoseStack) {
        // Every frame advances the entity's spin by 1.5 degrees.
        pPoseStack.mulPose(Axis.YP.rotationDegrees(pEntity.getRenderingRotation()));
    }
}
