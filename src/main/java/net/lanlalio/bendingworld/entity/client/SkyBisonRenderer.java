/*
 * Draws the sky bison with the vanilla mob renderer, its model baked from SkyBisonModel's layer,
 * so it has a shadow, hurt tint and the leg swing from LeggedModel.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;

/**
 * Mob renderer of the sky bison; the shadow of 1.5 blocks matches its 3-block width.
 */
public class SkyBisonRenderer extends MobRenderer<SkyBisonEntity, SkyBisonModel<SkyBisonEntity>> {

    public SkyBisonRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new SkyBisonModel<>(pContext.bakeLayer(SkyBisonModel.LAYER_LOCATION)), 1.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(SkyBisonEntity entity) {
        // Every bison shares this one texture.
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/sky_bison.png");
    }
}
