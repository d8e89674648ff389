/*
 * Asks the server to spawn particles for clients in the sender's level. A request gives a type
 * name, a centre, a count, a spread on each axis and a speed. The handler drops the request when
 * there is no sending player, when it asks for more than 200 particles, or when the centre is out
 * of reach. Otherwise it maps the name to a particle type, and an unknown name spawns nothing.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SCreateParticles {
    String particleType;
    Vec3 position;
    int count;
    /**
     * The offsets are the spread on each axis, passed straight to sendParticles, not a shift of
     * the centre.
     */
    double offsetX, offsetY, offsetZ, speed;

    public SCreateParticles(String particleType, Vec3 position, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        this.particleType = particleType;
        this.position = position;
        this.count = count;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.speed = speed;
    }

    public SCreateParticles(final RegistryFriendlyByteBuf buffer) {
        // Reads in encode's order: name, centre, count, three spreads, then speed.
        this(buffer.readUtf(), buffer.readVec3(), buffer.readInt(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(),buffer.readDouble());
    }

    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeUtf(particleType);
        buffer.writeVec3(position);
        buffer.writeInt(count);
        buffer.writeDouble(offsetX);
        buffer.writeDouble(offsetY);
        buffer.writeDouble(offsetZ);
        buffer.writeDouble(speed);
    }

    public void handle(final CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // getSender is null when no player sent the message, so the handler stops before using it.
        if (player == null) {
            return;
        }
        
        ServerLevel level = player.serverLevel();
        // No ability sends more than 200 particles at once, or any out of its bender's reach.
        if (count > 200 || !PacketHandler.inBendingRange(player, position)) return;

        // These are separate ifs rather than else-ifs, but the names are distinct, so at most one
        // branch fires.
        if (particleType.equals("white_smoke")) {
            level.sendParticles(ParticleTypes.WHITE_SMOKE, position.x, position.y, position.z, count, offsetX, offsetY, offsetZ, speed);
        }
        if (particleType.equals("small_flame")) {
            level.sendParticles(ParticleTypes.SMALL_FLAME, position.x, position.y, position.z, count, offsetX, offsetY, offsetZ, speed);
        }
        if (particleType.equals("ice")) {
            // "ice" is a block-break particle textured from the default ice block state.
            level.sendParticles( new BlockParticleOption(ParticleTypes.BLOCK,Blocks.ICE.defaultBlockState()), position.x, position.y, position.z, count, offsetX, offsetY, offsetZ, speed);
        }
        if (particleType.equals("dripping_water")) {
            level.sendParticles( ParticleTypes.DRIPPING_WATER, position.x, position.y, position.z, count, offsetX, offsetY, offsetZ, speed);
        }
        if (particleType.equals("splash")) {
            level.sendParticles( ParticleTypes.SPLASH, position.x, position.y, position.z, count, offsetX, offsetY, offsetZ, speed);
        }

    }
}
