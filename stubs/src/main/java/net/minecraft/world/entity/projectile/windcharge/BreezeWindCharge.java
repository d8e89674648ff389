// Stand-in for Minecraft's BreezeWindCharge: flies straight by its delta; where it hits, it bursts and pushes entities away.
package net.minecraft.world.entity.projectile.windcharge;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import standin.Log;

public class BreezeWindCharge extends Projectile {
    private static final double RADIUS = 3.0;

    public BreezeWindCharge(EntityType<? extends BreezeWindCharge> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) return;
        Vec3 from = position(), to = from.add(getDeltaMovement());
        HitResult hit = findHit(from, to);
        if (hit != null) { burst(hit instanceof net.minecraft.world.phys.EntityHitResult ? from : hit.getLocation()); return; }
        setPos(to);
        if (tickCount > 200) discard();
    }

    /** Pushes every entity within 3 blocks away from where it burst, harder the closer it is. */
    private void burst(Vec3 at) {
        Log.out("wind burst at " + Level.xyz(at.x, at.y, at.z));
        // Pushes with a linear falloff and nothing else; the game's wind charge bursts as an
        // explosion and also damages the entity it hits.
        AABB area = new AABB(at.add(-RADIUS, -RADIUS, -RADIUS), at.add(RADIUS, RADIUS, RADIUS));
        for (Entity e : level().getEntities(this, area)) {
            Vec3 away = e.position().subtract(at);
            double dist = Math.sqrt(away.x * away.x + away.y * away.y + away.z * away.z);
            if (dist > RADIUS) continue;
            double push = 1.0 * (1 - dist / RADIUS);
            Vec3 dir = dist < 1e-6 ? new Vec3(0, 1, 0) : away.normalize();
            e.setDeltaMovement(e.getDeltaMovement().add(dir.x * push, dir.y * push + 0.2, dir.z * push));
        }
        discard();
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); }
}
