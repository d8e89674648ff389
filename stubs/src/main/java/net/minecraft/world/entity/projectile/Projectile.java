// Stand-in for Minecraft's Projectile: an owner, shooting, and finding what its path meets.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerId;
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) { this.owner = owner; ownerId = owner == null ? null : owner.getUUID(); }

    public Entity getOwner() {
        if (owner == null && ownerId != null) owner = level().getEntity(ownerId);
        return owner;
    }

    /**
     * The inaccuracy argument is ignored, so shots fly exactly along the given direction; the game
     * adds random spread scaled by it.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).normalize().multiply(velocity, velocity, velocity);
        setDeltaMovement(v);
        double h = Math.sqrt(v.x * v.x + v.z * v.z);
        setYRot((float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot((float) Math.toDegrees(Math.atan2(v.y, h)));
    }

    /**
     * The shooter's own movement is not added here, while the game adds it to the shot's velocity
     * (its vertical part only when the shooter is off the ground).
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot), r = Math.toRadians(xRot + roll);
        shoot(-Math.sin(w) * Math.cos(p), -Math.sin(r), Math.cos(w) * Math.cos(p), velocity, inaccuracy);
    }

    /**
     * Only living entities count here; the game also lets non-living entities that accept
     * projectile hits be hit.
     */
    protected boolean canHitEntity(Entity e) { return e != this && e instanceof LivingEntity && e.isAlive(); }

    /** What the path from..to meets first: a living entity it enters, else a solid block, else null. */
    protected HitResult findHit(Vec3 from, Vec3 to) {
        Vec3 d = to.subtract(from);
        double len = Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z);
        int steps = Math.max(1, (int) Math.ceil(len / 0.05));
        BlockHitResult blockHit = null;
        double blockT = 1;
        BlockPos prev = new BlockPos(floor(from.x), floor(from.y), floor(from.z));
        for (int i = 1; i <= steps && blockHit == null; i++) {
            double t = (double) i / steps;
            BlockPos bp = new BlockPos(floor(from.x + d.x * t), floor(from.y + d.y * t), floor(from.z + d.z * t));
            if (level().getBlockState(bp).isSolid()) {
                Direction face = bp.getY() != prev.getY() ? (d.y > 0 ? Direction.DOWN : Direction.UP)
                        : bp.getX() != prev.getX() ? (d.x > 0 ? Direction.WEST : Direction.EAST)
                        : bp.getZ() != prev.getZ() ? (d.z > 0 ? Direction.NORTH : Direction.SOUTH) : Direction.UP;
                blockT = (double) (i - 1) / steps;
                blockHit = new BlockHitResult(from.add(d.multiply(blockT, blockT, blockT)), face, bp, false);
            }
            prev = bp;
        }
        Entity best = null;
        double bestT = blockT;
        for (Entity e : level().getEntities(this, new net.minecraft.world.phys.AABB(
                new Vec3(Math.min(from.x, to.x) - 1.5, Math.min(from.y, to.y) - 1.5, Math.min(from.z, to.z) - 1.5),
                new Vec3(Math.max(from.x, to.x) + 1.5, Math.max(from.y, to.y) + 1.5, Math.max(from.z, to.z) + 1.5)))) {
            if (!canHitEntity(e)) continue;
            double t = enterT(e.box(), from, d, 0.3);
            if (t > 0 && t <= bestT) { bestT = t; best = e; }
        }
        return best != null ? new EntityHitResult(best) : blockHit;
    }

    /** Where (0..1) the segment enters the box grown by g; -1 if it misses or starts inside. */
    private static double enterT(double[] b, Vec3 from, Vec3 d, double g) {
        double[] o = {from.x, from.y, from.z}, v = {d.x, d.y, d.z};
        double tin = Double.NEGATIVE_INFINITY, tout = Double.POSITIVE_INFINITY;
        for (int a = 0; a < 3; a++) {
            double lo = b[a] - g, hi = b[a + 3] + g;
            if (Math.abs(v[a]) < 1e-9) { if (o[a] < lo || o[a] > hi) return -1; continue; }
            double t1 = (lo - o[a]) / v[a], t2 = (hi - o[a]) / v[a];
            tin = Math.max(tin, Math.min(t1, t2));
            tout = Math.min(tout, Math.max(t1, t2));
        }
        return tin > 0 && tin <= tout && tin <= 1 ? tin : -1;
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult e) onHitEntity(e);
        else if (hit instanceof BlockHitResult b) onHitBlock(b);
    }

    protected void onHitEntity(EntityHitResult result) {}
    protected void onHitBlock(BlockHitResult result) {}

    @Override protected void addAdditionalSaveData(CompoundTag tag) { if (ownerId != null) tag.putUUID("Owner", ownerId); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.hasUUID("Owner")) ownerId = tag.getUUID("Owner"); }
}
