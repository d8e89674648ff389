// Stand-in for Minecraft's ServerLevel: the flat world (grass 63, dirt 60-62, stone below), its changes and its entities.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Log;

public class ServerLevel extends Level {
    private final Map<Long, BlockState> changes = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel() { super(false); }

    static long key(BlockPos p) { return ((long) p.getX() & 0x3FFFFFF) << 38 | ((long) p.getZ() & 0x3FFFFFF) << 12 | (p.getY() & 0xFFF); }

    /**
     * Blocks come only from changes made here and a fixed flat layout, with no chunks or world
     * generation behind them.
     */
    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState changed = changes.get(key(pos));
        if (changed != null) return changed;
        int y = pos.getY();
        BlockState s = y == 63 ? Blocks.GRASS_BLOCK.defaultBlockState() : y >= 60 && y < 63 ? Blocks.DIRT.defaultBlockState()
                : y < 60 && y >= -64 ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
        return s;
    }

    /**
     * flags are ignored, so no neighbour updates, block callbacks or client sync happen, unlike
     * Minecraft.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (getBlockState(pos).equals(state)) return false;
        changes.put(key(pos), state);
        Log.out("block " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + ForgeRegistries.BLOCKS.getKey(state.getBlock()));
        return true;
    }

    @Override public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        Log.out("spawn " + entity.describe() + " at " + xyz(entity.getX(), entity.getY(), entity.getZ()));
        return true;
    }

    @Override public void onEntityRemoved(Entity entity) {
        if (!entities.remove(entity)) return;
        Log.out("remove " + entity.describe());
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    @Override protected List<Entity> entities() { return new ArrayList<>(entities); }

    /** Every entity of the level, the players included. */
    public Iterable<Entity> getAllEntities() { return entities(); }

    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }


    /** Stand-in hook: one server tick of every entity, then riders placed on their vehicles. */
    public void tickEntities() {
        for (Entity e : entities()) if (!e.isRemoved()) e.tick();
        for (Entity e : entities()) for (Entity p : e.getPassengers()) e.positionRider(p);
    }

    /**
     * This only logs and returns count, unlike Minecraft, which sends to nearby players and
     * returns how many received it.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Log.out("particle " + particle + " at " + xyz(x, y, z) + " x" + count);
        return count;
    }
}
