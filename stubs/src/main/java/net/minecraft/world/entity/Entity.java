// Stand-in for Minecraft's Entity: position, motion with block collision, riding, fire, tags, saving and capabilities.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot, yRot;
    private boolean onGround, noGravity, shiftKeyDown;
    public boolean horizontalCollision, verticalCollision, noPhysics, hurtMarked;
    public int tickCount;
    public float fallDistance;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private Pose pose = Pose.STANDING;
    private final Set<String> tags = new HashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean capsValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData(new SynchedEntityData.Builder(this));
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    // ---- identity ----
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getStringUUID() { return uuid.toString(); }
    /**
     * Gives the type id as plain text, while Minecraft gives the custom name or the translated
     * type name.
     */
    public Component getName() { return Component.literal(type.toString()); }
    public DamageSources damageSources() { return level.damageSources(); }
    public String describe() { return type + " #" + id; }

    // ---- position and rotation ----
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    /**
     * The partial tick is ignored, while Minecraft interpolates between the last and current
     * position.
     */
    public Vec3 getPosition(float partialTick) { return position(); }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos blockPosition() { return new BlockPos(floor(x), floor(y), floor(z)); }
    public BlockPos getOnPos() { return new BlockPos(floor(x), floor(y - 0.2), floor(z)); }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setYHeadRot(float rot) {}
    public void setYBodyRot(float rot) {}
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return getBbHeight() * 0.85f; }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    /**
     * The partial tick is ignored here too, while Minecraft interpolates the eye position.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }
    public double distanceToSqr(double px, double py, double pz) { double a = x - px, b = y - py, c = z - pz; return a * a + b * b + c * c; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isCrouching() { return pose == Pose.CROUCHING; }

    /** The hitbox as [minX, minY, minZ, maxX, maxY, maxZ]. */
    public double[] box() {
        double w = getBbWidth() / 2.0;
        return new double[]{x - w, y, z - w, x + w, y + getBbHeight(), z + w};
    }
    public AABB getBoundingBox() { double[] b = box(); return new AABB(new Vec3(b[0], b[1], b[2]), new Vec3(b[3], b[4], b[5])); }
    public boolean intersects(AABB a) {
        double[] b = box();
        return b[0] <= a.maxX && b[3] >= a.minX && b[1] <= a.maxY && b[4] >= a.minY && b[2] <= a.maxZ && b[5] >= a.minZ;
    }

    // ---- motion ----
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public void addDeltaMovement(Vec3 v) { deltaMovement = deltaMovement.add(v); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    protected double getDefaultGravity() { return 0.0; }
    protected void applyGravity() { if (!noGravity) deltaMovement = deltaMovement.add(0, -getDefaultGravity(), 0); }

    /** Moves by d, stopped by solid blocks axis by axis (y, x, z). */
    public void move(MoverType type, Vec3 d) {
        if (noPhysics) { setPos(x + d.x, y + d.y, z + d.z); return; }
        // Every solid block is treated as a full cube and there is no step-up, unlike Minecraft,
        // which collides against block collision shapes and steps entities up low ledges.
        double dy = clip(1, d.y); y += dy;
        double dx = clip(0, d.x); x += dx;
        double dz = clip(2, d.z); z += dz;
        horizontalCollision = dx != d.x || dz != d.z;
        verticalCollision = dy != d.y;
        onGround = verticalCollision && d.y < 0;
        Vec3 m = deltaMovement;
        deltaMovement = new Vec3(dx != d.x ? 0 : m.x, dy != d.y ? 0 : m.y, dz != d.z ? 0 : m.z);
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0f, damageSources().fall());
            fallDistance = 0;
        } else if (dy < 0) fallDistance -= (float) dy;
    }

    private double clip(int axis, double m) {
        if (m == 0) return 0;
        double[] b = box(), lo = {b[0], b[1], b[2]}, hi = {b[3], b[4], b[5]};
        double[] sl = lo.clone(), sh = hi.clone();
        sl[axis] = Math.min(lo[axis], lo[axis] + m);
        sh[axis] = Math.max(hi[axis], hi[axis] + m);
        for (int bx = floor(sl[0]); bx <= floor(sh[0] - 1e-7); bx++)
            for (int by = floor(sl[1]); by <= floor(sh[1] - 1e-7); by++)
                for (int bz = floor(sl[2]); bz <= floor(sh[2] - 1e-7); bz++) {
                    if (!level.getBlockState(new BlockPos(bx, by, bz)).isSolid()) continue;
                    int c = axis == 0 ? bx : axis == 1 ? by : bz;
                    if (m > 0 && c >= hi[axis] - 1e-7) m = Math.min(m, c - hi[axis]);
                    else if (m < 0 && c + 1 <= lo[axis] + 1e-7) m = Math.max(m, c + 1 - lo[axis]);
                }
        return m;
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }

    protected static int floor(double v) { return (int) Math.floor(v); }

    // ---- ticking, fire, water ----
    public void tick() { baseTick(); }

    public void baseTick() {
        tickCount++;
        if (level.isClientSide()) return;
        if (level.getBlockState(blockPosition()).is(Blocks.FIRE)) {
            hurt(damageSources().inFire(), 1);
            if (remainingFireTicks < 160) remainingFireTicks = 160;
        }
        if (remainingFireTicks > 0) {
            if (isInWater()) remainingFireTicks = 0;
            else if (remainingFireTicks-- % 20 == 0) hurt(damageSources().onFire(), 1);
        }
    }

    /**
     * Only the block at the feet is checked for water, while Minecraft checks fluid across the
     * whole hitbox.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }
    public boolean isInFluidType() { return isInWater(); }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public boolean isOnFire() { return remainingFireTicks > 0; }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void playerTouch(Player player) {}

    // ---- removal ----
    public boolean isAlive() { return removalReason == null; }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill() { remove(RemovalReason.KILLED); }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        // The level (and its leave event) sees the entity as it left, still riding, then it dismounts.
        level.onEntityRemoved(this);
        for (Entity p : getPassengers()) p.stopRiding();
        stopRiding();
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    // ---- tags ----
    public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public Set<String> getTags() { return tags; }

    // ---- riding ----
    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }
    /**
     * The force flag is ignored and no canRide or canAddPassenger check runs, unlike Minecraft,
     * which can refuse the ride.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this || this.vehicle == vehicle) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }
    public void stopRiding() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }
    public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public LivingEntity getControllingPassenger() { return null; }
    public void positionRider(Entity passenger) { passenger.setPos(x, y + getBbHeight() * 0.75, z); }

    // ---- saving ----
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // These keys (X, Y, Z, DX, DY, DZ and comma-joined Tags) are not Minecraft's, which saves
        // Pos, Motion and Rotation as lists and Tags as a string list.
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z);
        tag.putDouble("DX", deltaMovement.x); tag.putDouble("DY", deltaMovement.y); tag.putDouble("DZ", deltaMovement.z);
        tag.putFloat("XRot", xRot); tag.putFloat("YRot", yRot);
        tag.putUUID("UUID", uuid);
        tag.putInt("Fire", remainingFireTicks);
        tag.putBoolean("NoGravity", noGravity);
        tag.putString("Tags", String.join(",", tags));
        CompoundTag capsTag = new CompoundTag();
        caps.forEach((key, p) -> { if (p instanceof ICapabilitySerializable<?> s) capsTag.put(key.toString(), s.serializeNBT(null)); });
        tag.put("ForgeCaps", capsTag);
        addAdditionalSaveData(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        deltaMovement = new Vec3(tag.getDouble("DX"), tag.getDouble("DY"), tag.getDouble("DZ"));
        xRot = tag.getFloat("XRot"); yRot = tag.getFloat("YRot");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        remainingFireTicks = tag.getInt("Fire");
        noGravity = tag.getBoolean("NoGravity");
        tags.clear();
        for (String t : tag.getString("Tags").split(",")) if (!t.isEmpty()) tags.add(t);
        CompoundTag capsTag = tag.getCompound("ForgeCaps");
        caps.forEach((key, p) -> {
            if (p instanceof ICapabilitySerializable s && capsTag.contains(key.toString())) s.deserializeNBT(null, capsTag.getCompound(key.toString()));
        });
        readAdditionalSaveData(tag);
    }

    // ---- capabilities ----
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }
    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }
}
