/*
 * Draws the platypus bear with the vanilla mob renderer and a model baked from PlatypusBearModel's
 * layer, so unlike the box-model renderers it has a shadow, hurt tint and walk animation.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;

/**
 * Mob renderer of the platypus bear.
 */
public class PlatypusBearRenderer extends MobRenderer<PlatypusBearEntity, PlatypusBearModel<PlatypusBearEntity>> {

    public PlatypusBearRenderer(EntityRendererProvider.Context pContext) {
        // 0.8 is the shadow radius in blocks.
        super(pContext, new PlatypusBearModel<>(pContext.bakeLayer(PlatypusBearModel.LAYER_LOCATION)), 0.8f);
    }

    @Override
    public ResourceLocation getTextureLocation(PlatypusBearEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/platypus_bear.png");
    }
}
