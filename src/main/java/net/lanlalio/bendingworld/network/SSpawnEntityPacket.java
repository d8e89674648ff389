/*
 * Client-to-server packet that asks the server to spawn one of several bending entities for the
 * sender. The int id selects the entity, and the optional UUID names a second entity that some ids
 * need: an earth trap's anchor or an ice-disk source. handle first derives a unit look direction
 * and a spawn point 1.5 blocks above the sender's feet. It then tests every id in turn, and since
 * each test is for a distinct value, at most one branch runs. Each branch sets position, motion or
 * rider and adds the new entity to the sender's level.
 */
package net.lanlalio.bendingworld.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.projectile.windcharge.BreezeWindCharge;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.lanlalio.bendingworld.entity.ModEntities;
import net.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;
import net.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;
import net.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;
import net.lanlalio.bendingworld.entity.custom.earthbending.EarthTrapEntity;
import net.lanlalio.bendingworld.entity.custom.earthbending.LaunchRockEntity;
import net.lanlalio.bendingworld.entity.custom.firebending.FireBallProjectile;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDiskEntity;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;
import net.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;

public class SSpawnEntityPacket
{
    int entityID;
    /**
     * The one-argument constructor keeps this default, and encode writes a UUID in every case, so
     * the decoder can always read one without a flag.
     */
    UUID entityUUID = new UUID(0L, 0L);

    public SSpawnEntityPacket(int entityID)
    {
        this.entityID = entityID;
    }

    public SSpawnEntityPacket(int entityID, UUID entityUUID)
    {
        this(entityID);
        this.entityUUID = entityUUID;
    }

    public SSpawnEntityPacket(RegistryFriendlyByteBuf buf)
    {
        this(buf.readInt(), buf.readUUID());
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeInt(entityID);
        buf.writeUUID(entityUUID);
    }

    public void handle (CustomPayloadEvent.Context context)
    {
        ServerPlayer sender = context.getSender();
        if (sender == null) return;
        ServerLevel level = sender.serverLevel();
        // Rotations arrive in degrees and are converted to radians for the look vector. Yaw 0 with
        // pitch 0 gives (0, 0, 1), and pitch 90, looking straight down, gives y = -1.
        double pitch = sender.getXRot() * Math.PI / 180;
        double yaw = sender.getYRot() * Math.PI / 180;
        double posx = sender.getPosition(0f).x;
        double posy = sender.getPosition(0f).y;
        double posz = sender.getPosition(0f).z;

        // The three components always have length 1, since sin² + cos² = 1 applies once for pitch
        // and once for yaw.
        double x = -Math.sin(yaw)*Math.cos(pitch);
        double y = -Math.sin(pitch);
        double z = Math.cos(pitch)*Math.cos(yaw);

        Vec3 dir = new Vec3(x, y, z);
        Vec3 pos = new Vec3(posx, posy + 1.5, posz);

        if (entityID == 1)
        {
            Sheep entity = new Sheep(EntityType.SHEEP, level);
            entity.setPos(pos);
            entity.setDeltaMovement(dir);
            level.addFreshEntity(entity);
        }

        if (entityID == 0 && !level.isClientSide())
        {
            FireBallProjectile entity = new FireBallProjectile(sender, level);
            // Speed is 1.5 blocks per tick, and the start point moves 0.75 blocks along the look
            // line so the fireball begins ahead of the sender.
            dir = dir.multiply(1.5, 1.5,1.5);
            pos = pos.add(dir.multiply(0.5, 0.5, 0.5));

            entity.setPos(pos);
            entity.setDeltaMovement(dir);
            level.addFreshEntity(entity);
        }

        if (entityID == 2)
        {
            BreezeWindCharge entity = new BreezeWindCharge(EntityType.BREEZE_WIND_CHARGE, level);
            entity.setPos(pos);
            entity.setDeltaMovement(dir);
            level.addFreshEntity(entity);
        }

        if (entityID == 3)
        {
            // Placed one block below the shared spawn point. The vertical part of the look is
            // dropped and the rest rescaled to length 1, so the tornado's motion is horizontal.
            TornadoEntity entity = new TornadoEntity(ModEntities.TORNADO.get(), level, sender.getUUID());
            entity.setPos(pos.add(0, -1, 0));
            dir = dir.multiply(1, 0, 1).normalize();
            entity.setDeltaMovement(dir);
            level.addFreshEntity(entity);
        }

        if (entityID == 4)
        {
            WaterStreamEntity entity = new WaterStreamEntity(sender, level);
            // Aims along the sender's own pitch and yaw at speed 1.5 with zero spread; the shared
            // dir and pos are not used here.
            entity.shootFromRotation(sender, sender.getXRot(), sender.getYRot(), 0F, 1.5F, 0F);
            level.addFreshEntity(entity);
        }

        if (entityID == 5)
        {
            // Both the position and the owner come from the entity named by the packet's UUID, not
            // from the sender.
            Entity shooter = level.getEntity(entityUUID);
            Vec3 playerPos = shooter.getPosition(0f);
            EarthTrapEntity entity = new EarthTrapEntity(level, shooter);
            entity.setPos(playerPos);
            level.addFreshEntity(entity);
        }

        if (entityID == 6)
        {
            CustomMarkerEntity entity = new CustomMarkerEntity(sender, level, "SmokeBomb");
            entity.setPos(sender.getPosition(0f));
            // Copies the sender's current pose, such as crouching, onto the marker.
            entity.setPose(sender.getPose());
            level.addFreshEntity(entity);
        }

        if (entityID == 7)
        {
            // A sender who is already riding anything, a scooter or otherwise, gets no new
            // scooter.
            if (!sender.isPassenger())
            {
                AirScooterEntity entity = new AirScooterEntity(level);
                entity.setPos(sender.getPosition(0f));
                sender.startRiding(entity);
                level.addFreshEntity(entity);
            }
        }
        if (entityID == 8)
        {
            CustomMarkerEntity entity = new CustomMarkerEntity(sender, level, "WaterRingStream");
            entity.setPos(sender.getPosition(0f));
            level.addFreshEntity(entity);
        }

        if (entityID == 9)
        {
            LaunchRockEntity entity = new LaunchRockEntity(sender, level);
            entity.setPos(sender.getPosition(0f));
            level.addFreshEntity(entity);
        }

        if (entityID == 10)
        {
            IceDisksSourceEntity entity = new IceDisksSourceEntity(level);
            // Pitch is forced to 0, so the offset is horizontal: 1.5 blocks ahead in the facing
            // direction, then 1 block up.
            Vec3 vec = Vec3.directionFromRotation(0f, sender.getYRot());
            vec = vec.multiply(1.5, 1.5, 1.5);

            entity.setPos(sender.getPosition(0f).add(vec).add(0, 1, 0));
            level.addFreshEntity(entity);
        }

        if (entityID == 11)
        {
            // The source may be gone by the time the packet arrives.
            if (!(level.getEntity(entityUUID) instanceof IceDisksSourceEntity source)) return;
            // This is the count the layers packet last stored; each layer lifts the disk 0.13
            // blocks above the source, so 3 layers start it 0.39 blocks up.
            int layers = source.remainingLayers;
            IceDiskEntity entity = new IceDiskEntity(sender, level);
            entity.shootFromRotation(sender, 0F, sender.getYRot(), 0F, 1.5F, 0F);
            // Setting the position after shootFromRotation moves the disk but keeps the flat,
            // yaw-aimed velocity just set.
            entity.setPos(source.getPosition(0f).add(0, layers * 0.13, 0f));
            level.addFreshEntity(entity);
        }
    }
}
