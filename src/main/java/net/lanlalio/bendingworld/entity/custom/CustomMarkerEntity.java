/*
 * Runs two projectile-like effects on the server, chosen by the extraData string: a smoke bomb
 * that flies until it touches a living entity or a solid block and then blinds everything around
 * it, and a water stream that hurts the first non-shooter entities it touches. The travelling
 * point is kept in Pos and pushed along the direction vector on each call to ticker, which must be
 * called once per tick with the server level, since nothing in this class calls it. Saving and
 * loading carry all of this state through NBT, so a reloaded marker continues its flight or cloud.
 */
package net.lanlalio.bendingworld.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Marker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import net.lanlalio.bendingworld.entity.ModEntities;

import org.joml.Vector3f;

public class CustomMarkerEntity extends Marker {


    /**
     * Only "SmokeBomb" and "WaterRingStream" have behaviour in ticker; any other value just ages
     * until lifetime runs out.
     */
    String extraData;

    /**
     * Radians when set from a shooter, since the constructor multiplies degrees by PI/180; for
     * example, a pitch of 90 degrees gives about 1.571.
     */
    public double rotX = 0.0D;

    public double rotY = 0.0D;

    Player shooter;

    /**
     * Unit look vector built from rotX and rotY. Pitch 0 and yaw 0 give (-sin0*cos0, -sin0,
     * cos0*cos0) = (0, 0, 1). The coordinate constructors leave it at zero, so those markers never
     * move.
     */
    double dirX = 0;
    double dirY = 0;
    double dirZ = 0;
    /**
     * Ticks counted by ticker; the marker is discarded once age reaches lifetime.
     */
    int age = 0;
    int lifetime = 100;

    /**
     * The point that movement, hit checks and particles use. ticker never calls setPos, so the
     * entity's own position does not follow it.
     */
    public Vec3 Pos;

    /**
     * Switches the smoke bomb from its flight phase to its cloud phase. Once set, it is never
     * cleared.
     */
    boolean hasCollided = false;

    public CustomMarkerEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);

    }

    public CustomMarkerEntity(Level pLevel,double pX, double pY, double pZ, double rotX, double rotY, String extraData) {
        this(ModEntities.CUSTOM_MARKER.get(), pLevel);
        this.setPos(pX, pY, pZ);
        this.Pos = new Vec3(pX, pY, pZ);
        this.extraData = extraData;
        this.rotX = rotX;
        this.rotY = rotY;
    }
    public CustomMarkerEntity(Level pLevel,double pX, double pY, double pZ, String extraData) {
        this(ModEntities.CUSTOM_MARKER.get(), pLevel);
        this.setPos(pX, pY, pZ);
        this.Pos = new Vec3(pX, pY, pZ);
        this.extraData = extraData;
    }

    /**
     * Starts 1.5 blocks above the shooter's feet. A water stream starts a further 2 blocks along
     * the look direction.
     */
    public CustomMarkerEntity(Player shooter, Level pLevel, String extraData) {
        this(ModEntities.CUSTOM_MARKER.get(), pLevel);
        this.shooter = shooter;
        this.rotX = shooter.getXRot()*Math.PI/180;
        this.rotY = shooter.getYRot()*Math.PI/180;
        this.extraData = extraData;
        this.dirX = -Math.sin(rotY)*Math.cos(rotX);
        this.dirY = -Math.sin(rotX);
        this.dirZ = Math.cos(rotX)*Math.cos(rotY);
        this.Pos = new Vec3(shooter.getX(), shooter.getY()+1.5, shooter.getZ());
        if(extraData.equals("WaterRingStream")){
            this.Pos = this.Pos.add(dirX*2, dirY*2, dirZ*2);
        }
    }

    public void ticker(ServerLevel level) {
        // discard does not end this call, so the rest of the tick still runs once.
        if (!level.isLoaded(BlockPos.containing(this.Pos))) {
            // Chunk not loaded, remove the marker
            System.out.println("not loaded");
            this.discard();
        }
        if(extraData.equals("SmokeBomb")){

            // Any player within 3 blocks of Pos whose capability has deflecting set cancels the
            // bomb. Every entity in the level is checked on each tick.
            for (Entity entity : level.getAllEntities()){
                if(entity instanceof Player){
                    if(AbilitiesHelperMethods.distance(Pos.x, Pos.y, Pos.z, entity.getX(), entity.getY(), entity.getZ()) <= 3){
                        entity.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent((PlayerBendingAbilities capability) -> {
                            if(capability.deflecting){
                                this.discard();
                            }
                        });
                    }
                }
            }




            // A hit on an entity or a block restarts age at 0 with a lifetime of 200, so the cloud
            // lasts 200 ticks from the moment of impact. Pos still moves 0.3 further on the tick
            // the hit happens.
            if(!hasCollided){
                AABB collisionBox = AbilitiesHelperMethods.cubicBox(Pos, 0.5);
                BlockPos frontBlockPos = AbilitiesHelperMethods.blockNBlocksAhead(this, 0.5);
                for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, collisionBox)) {
                    if(!entity.equals(shooter)){
                        this.hasCollided = true;
                        this.age = 0;
                        this.lifetime = 200;
                    }
                }
                if(!level.getBlockState(frontBlockPos).canBeReplaced()){
                    this.hasCollided = true;
                    this.age = 0;
                    this.lifetime = 200;
                }
                this.Pos = this.Pos.add(dirX*0.3, dirY*0.3, dirZ*0.3);


                level.sendParticles(ParticleTypes.SMOKE, Pos.x, Pos.y, Pos.z, 1, 0.0D, 0.0D, 0.0D, 0);

            } else {
                // 30 particles spread over 2 blocks on each axis are sent on every tick while the
                // cloud lasts.
                level.sendParticles(ParticleTypes.LARGE_SMOKE, Pos.x, Pos.y, Pos.z, 30, 2, 2, 2, 0);

                AABB blindingBoxBox = AbilitiesHelperMethods.cubicBox(Pos, 3.5);
                for(LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, blindingBoxBox)){
                    // Only entities that are not already blind are affected, so existing blindness
                    // is not refreshed. The shooter is not excluded here.
                    if(!entity.hasEffect(MobEffects.BLINDNESS)){
                        entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 300));
                    }
                }
            }

        }
        if(extraData.equals("WaterRingStream")){

            for (Entity entity : level.getAllEntities()){
                if(entity instanceof Player){
                    if(AbilitiesHelperMethods.distance(Pos.x, Pos.y, Pos.z, entity.getX(), entity.getY(), entity.getZ()) <= 3){
                        entity.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent((PlayerBendingAbilities capability) -> {
                            if(capability.deflecting){
                                this.discard();
                            }
                        });
                    }
                }
            }
            AABB collisionBox = AbilitiesHelperMethods.cubicBox(Pos, 0.5);
            BlockPos frontBlockPos = AbilitiesHelperMethods.blockNBlocksAhead(this, 0.5);
            // With no shooter, for example after a reload while the player was offline, the stream
            // deals no damage but still ends on blocks or at the end of its lifetime.
            if(shooter != null){
                for(LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, collisionBox)){
                    if(!entity.equals(shooter)){
                        // Each entity in the box on this tick takes 5 damage, because discard does
                        // not stop the loop.
                        entity.hurt(shooter.damageSources().thrown(shooter, shooter), 5);
                        this.discard();
                    }
                }
            }

            if(!level.getBlockState(frontBlockPos).canBeReplaced()){
                this.discard();
            }

            // Twice the smoke bomb's speed, so over the default 100 ticks the stream covers up to
            // 60 blocks.
            this.Pos = this.Pos.add(dirX*0.6, dirY*0.6, dirZ*0.6);

            level.sendParticles(new DustParticleOptions(new Vector3f(0, 0, 1), 1.0f), Pos.x, Pos.y, Pos.z, 1, 0.0D, 0.0D, 0.0D, 0);
            level.sendParticles(ParticleTypes.SPLASH, Pos.x, Pos.y, Pos.z, 5, 0.0D, 0.0D, 0.0D, 0);
        }
        // Runs even after a discard earlier in this call.
        age++;

        if(age >= lifetime){
            this.discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        // Markers built by the coordinate constructors, or reloaded while their shooter was
        // offline, have no shooter to store.
        if (shooter != null) {
            nbt.putUUID("shooter", shooter.getUUID());
        }
        nbt.putInt("age", this.age);
        nbt.putInt("lifetime", this.lifetime);
        nbt.putString("extraData", this.extraData);
        nbt.putBoolean("hasCollided", this.hasCollided);
        nbt.putDouble("rotX", this.rotX);
        nbt.putDouble("rotY", this.rotY);
        nbt.putDouble("dirX", this.dirX);
        nbt.putDouble("dirY", this.dirY);
        nbt.putDouble("dirZ", this.dirZ);
        // Pos is saved on its own because the entity's stored position does not track it.
        nbt.putDouble("XPos", this.Pos.x);
        nbt.putDouble("YPos", this.Pos.y);
        nbt.putDouble("ZPos", this.Pos.z);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // Resolves only if the player is in the level when this runs. Otherwise, or when no
        // shooter was stored, shooter becomes null.
        this.shooter = nbt.hasUUID("shooter") ? this.level().getPlayerByUUID(nbt.getUUID("shooter")) : null;
        this.age = nbt.getInt("age");
        this.lifetime = nbt.getInt("lifetime");
        this.extraData = nbt.getString("extraData");
        this.hasCollided = nbt.getBoolean("hasCollided");
        this.rotX = nbt.getDouble("rotX");
        this.rotY = nbt.getDouble("rotY");
        this.dirX = nbt.getDouble("dirX");
        this.dirY = nbt.getDouble("dirY");
        this.dirZ = nbt.getDouble("dirZ");
        this.Pos = new Vec3(nbt.getDouble("XPos"), nbt.getDouble("YPos"), nbt.getDouble("ZPos"));
    }

    /**
     * The marker's own data is read here and once more inside the base load, which also restores
     * the UUID, position and the rest of the entity.
     */
    public void load(CompoundTag nbt) {
        this.readAdditionalSaveData(nbt);
        super.load(nbt);
    }
}
