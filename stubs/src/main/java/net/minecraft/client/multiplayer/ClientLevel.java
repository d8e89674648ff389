// Stand-in for Minecraft's ClientLevel: the server's blocks plus this side's predictions; the server's entities plus client-only ones.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final Map<Long, BlockState> predicted = new HashMap<>();
    private final List<Entity> own = new ArrayList<>();
    private LocalPlayer player;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
    }

    /** Stand-in hook: the LocalPlayer made in this level. */
    public void setPlayer(LocalPlayer player) { this.player = player; }

    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState p = predicted.get(key(pos));
        return p != null ? p : server.getBlockState(pos);
    }

    /**
     * Always true; Minecraft gives false outside build height or for an unchanged state.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        predicted.put(key(pos), state);
        return true;
    }

    private static long key(BlockPos p) { return ((long) p.getX() & 0x3FFFFFF) << 38 | ((long) p.getZ() & 0x3FFFFFF) << 12 | (p.getY() & 0xFFF); }

    /** Stand-in hook: forgets this side's block writes (after each server tick). */
    public void dropPredictions() { predicted.clear(); }

    @Override public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || own.contains(entity)) return false;
        own.add(entity);
        return true;
    }

    @Override public void onEntityRemoved(Entity entity) { own.remove(entity); }

    /** The server's entities (its player seen as the local player), then the client's own. */
    @Override protected List<Entity> entities() {
        List<Entity> out = new ArrayList<>();
        if (player != null) out.add(player);
        for (Entity e : server.getAllEntities()) if (!(e instanceof ServerPlayer)) out.add(e);
        out.addAll(own);
        return out;
    }

    public Iterable<Entity> entitiesForRendering() { return entities(); }

    /**
     * Only the local player; Minecraft lists every known player.
     */
    @Override public List<LocalPlayer> players() { return player == null ? List.of() : List.of(player); }

    /** Stand-in hook: one tick of the client-only entities. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(own)) if (!e.isRemoved()) e.tick();
    }
}
