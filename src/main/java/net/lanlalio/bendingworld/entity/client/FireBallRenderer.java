/*
 * Renders the fireball through BoxModelRenderer without overriding turn, so the cube keeps one
 * world orientation; its texture resolves to textures/entity/custom_fireball.png.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanlalio.bendingworld.entity.custom.firebending.FireBallProjectile;

/**
 * Draws the fireball cube as it flies.
 */
public class FireBallRenderer extends BoxModelRenderer<FireBallProjectile> {

    public FireBallRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new CustomFireballModel<>(pContext.bakeLayer(CustomFireballModel.LAYER_LOCATION)), "custom_fireball");
    }
}
