// Stand-in for Minecraft's DamageSources: makers of the damage sources the code asks for.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Each call builds a new source, while Minecraft reuses one source each for generic, fire and
 * fall.
 */
public class DamageSources {
    public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource("thrown", projectile, thrower); }
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return new DamageSource("arrow", arrow, owner); }
    public DamageSource generic() { return new DamageSource("generic", null, null); }
    public DamageSource onFire() { return new DamageSource("onFire", null, null); }
    public DamageSource inFire() { return new DamageSource("inFire", null, null); }
    public DamageSource fall() { return new DamageSource("fall", null, null); }
}
