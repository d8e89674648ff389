package net.lanlalio.bendingworld.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Box model of a walking animal: the top part holds a "head" and legs "leg0", "leg1", ... listed
 * left and right in pairs from front to back. The head follows the look and the legs swing with
 * the walk.
 */
public abstract class LeggedModel<T extends Entity> extends BoxModel<T> {
	private final ModelPart head;
	private final ModelPart[] legs;

	/**
	 * Every name from leg0 to leg(legCount - 1) must exist under the top part.
	 */
	protected LeggedModel(ModelPart root, String name, int legCount) {
		super(root, name);
		this.head = this.root().getChild("head");
		this.legs = new ModelPart[legCount];
		for(int i = 0; i < legCount; i++) {
			this.legs[i] = this.root().getChild("leg" + i);
		}
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Vanilla passes the look angles in degrees; model parts turn in radians.
		this.head.yRot = netHeadYaw * ((float)Math.PI / 180F);
		this.head.xRot = headPitch * ((float)Math.PI / 180F);
		// A leg swings half a turn behind its neighbour across and its neighbour ahead, so the
		// animal walks on diagonal pairs.
		for(int i = 0; i < legs.length; i++) {
			// For legs 0 to 5, (i + i / 2) % 2 gives 0, 1, 1, 0, 0, 1, so the phases are 0, π, π,
			// 0, 0, π.
			this.legs[i].xRot = (float)Math.cos(limbSwing * 0.6662F + ((i + i / 2) % 2) * Math.PI) * 1.4F * limbSwingAmount;
		}
	}
}
