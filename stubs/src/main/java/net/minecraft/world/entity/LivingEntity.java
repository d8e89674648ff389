// Stand-in for Minecraft's LivingEntity: health, hurt and death, effects, attributes, walking physics and jumping.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import standin.Log;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private float lastHurt;
    public int invulnerableTime, hurtTime;
    public float xxa, yya, zza;
    protected boolean jumping;
    private float speed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        attributes = (supplier != null ? supplier : createLivingAttributes().build()).createInstances();
        health = getMaxHealth();
        speed = (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR)
                .add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.JUMP_STRENGTH);
    }

    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {}

    // ---- attributes and health ----
    public double getAttributeValue(Attribute attribute) {
        AttributeInstance i = attributes.get(attribute);
        return i != null ? i.getValue() : attribute.getDefaultValue();
    }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }
    public void setSpeed(float speed) { this.speed = speed; }
    public boolean hasInfiniteMaterials() { return false; }
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) { return EquipmentSlot.MAINHAND; }
    /**
     * Hands are always empty and setItemInHand drops the stack, unlike Minecraft, where hands hold
     * equipment slots.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {}
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    // ---- damage ----
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No armor, effects, knockback or hurt events apply here, unlike Minecraft's
        // LivingEntity.hurt.
        if (level().isClientSide() || !isAlive()) return false;
        float dealt = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else invulnerableTime = 20;
        lastHurt = amount;
        hurtTime = 10;
        setHealth(health - dealt);
        Log.out(String.format(Locale.ROOT, "hurt %s %.2f -> %.2f/%.2f", describe(), dealt, health, getMaxHealth()));
        if (health <= 0) die(source);
        else if (getHurtSound(source) != null) level().playSound(null, getX(), getY(), getZ(), getHurtSound(source), null, 1f, 1f);
        return true;
    }

    public void die(DamageSource source) {
        Log.out("death " + describe() + " by " + source);
        if (getDeathSound() != null) level().playSound(null, getX(), getY(), getZ(), getDeathSound(), null, 1f, 1f);
        // A mob is removed at once, while Minecraft keeps a dead LivingEntity for 20 ticks of its
        // death animation before removing it.
        if (!(this instanceof Player)) remove(RemovalReason.KILLED);
    }

    @Override public void kill() { if (isAlive()) { setHealth(0); die(damageSources().generic()); } }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3) * multiplier);
        return damage > 0 && hurt(source, damage);
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    // ---- effects ----
    public boolean addEffect(MobEffectInstance effect) {
        // Any effect of the same kind is replaced outright, while Minecraft keeps the stronger or
        // longer one.
        effects.put(effect.getEffect(), effect);
        if (!level().isClientSide()) Log.out("effect " + effect.getEffect() + " " + effect.getDuration() + " on " + describe());
        return true;
    }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    // ---- ticking and movement ----
    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(e -> !e.tick());
        if (invulnerableTime > 0) invulnerableTime--;
        if (hurtTime > 0) hurtTime--;
        if (isAlive()) aiStep();
    }

    public void aiStep() {
        Vec3 input = new Vec3(xxa, yya, zza);
        float moveSpeed = speed;
        if (getControllingPassenger() instanceof Player rider) {
            tickRidden(rider, input);
            input = getRiddenInput(rider, input);
            moveSpeed = getRiddenSpeed(rider);
        }
        if (jumping && onGround()) jumpFromGround();
        float saved = speed;
        speed = moveSpeed;
        travel(input);
        speed = saved;
    }

    protected void tickRidden(Player rider, Vec3 input) {}
    protected Vec3 getRiddenInput(Player rider, Vec3 input) { return input; }
    protected float getRiddenSpeed(Player rider) { return speed; }

    @Override protected double getDefaultGravity() { return 0.08; }

    protected float getJumpPower() {
        MobEffectInstance jump = getEffect(MobEffects.JUMP);
        return (float) getAttributeValue(Attributes.JUMP_STRENGTH) + (jump != null ? 0.1f * (jump.getAmplifier() + 1) : 0);
    }

    public void jumpFromGround() {
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x, Math.max(getJumpPower(), d.y), d.z);
    }

    /** Walks by the input (x sideways, z forward) turned by the body's yaw, then gravity and drag. */
    public void travel(Vec3 input) {
        // Ground friction is fixed at 0.546 (0.6 times 0.91), while Minecraft takes the friction
        // of the block underfoot, so ice acts like stone here.
        float friction = onGround() ? 0.546f : 0.91f;
        float accel = onGround() ? speed : 0.02f;
        double len = Math.sqrt(input.x * input.x + input.z * input.z);
        if (len > 1e-7) {
            double s = accel / Math.max(1.0, len), sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
            double ix = input.x * s, iz = input.z * s;
            addDeltaMovement(new Vec3(ix * cos - iz * sin, 0, iz * cos + ix * sin));
        }
        move(MoverType.SELF, getDeltaMovement());
        applyGravity();
        Vec3 d = getDeltaMovement();
        setDeltaMovement(d.x * friction, d.y * 0.98, d.z * friction);
    }

    // ---- saving ----
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) health = tag.getFloat("Health"); }
}
