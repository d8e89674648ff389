/*
 * Renders the launch rock through BoxModelRenderer without overriding turn, so it keeps one world
 * orientation; its texture resolves to textures/entity/launch_rock.png.
 */
package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.lanlalio.bendingworld.entity.custom.earthbending.LaunchRockEntity;

/**
 * Draws the launch rock as it stands.
 */
public class LaunchRockRenderer extends BoxModelRenderer<LaunchRockEntity> {

    public LaunchRockRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new LaunchRockModel<>(pContext.bakeLayer(LaunchRockModel.LAYER_LOCATION)), "launch_rock");
    }
}
