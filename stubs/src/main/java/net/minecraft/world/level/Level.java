// Stand-in for Minecraft's Level: blocks, entities, sounds and particles of one side of the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import standin.Log;

public abstract class Level {
    public final boolean isClientSide;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) { this.isClientSide = clientSide; }

    public boolean isClientSide() { return isClientSide; }

    /** Stand-in: "x y z" with 2 decimals, for the printed lines. */
    public static String xyz(double x, double y, double z) { return String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", x, y, z); }
    public DamageSources damageSources() { return damageSources; }
    /**
     * Always true here; the game answers by whether the chunk holding the position is loaded.
     */
    public boolean isLoaded(BlockPos pos) { return true; }
    /** Stand-in: a player may change blocks inside the world border, 29999984 blocks out from 0 0. */
    public boolean mayInteract(Player player, BlockPos pos) { return Math.abs(pos.getX()) < 29999984 && Math.abs(pos.getZ()) < 29999984; }

    // ---- blocks ----
    public abstract BlockState getBlockState(BlockPos pos);
    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // Drops only the block's own item, with no loot table and no break particles or sound,
        // unlike the game's destroyBlock.
        if (drop && !isClientSide) {
            ItemStack stack = new ItemStack(state.getBlock().asItem());
            if (!stack.isEmpty()) addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5, stack));
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // ---- entities ----
    public abstract boolean addFreshEntity(Entity entity);
    /** Every entity this side sees, not removed. */
    protected abstract List<Entity> entities();
    public abstract List<? extends Player> players();
    /** Stand-in hook: called by Entity.remove. */
    public abstract void onEntityRemoved(Entity entity);

    public Entity getEntity(UUID id) {
        for (Entity e : entities()) if (e.getUUID().equals(id)) return e;
        return null;
    }

    public Player getPlayerByUUID(UUID id) {
        for (Player p : players()) if (p.getUUID().equals(id)) return p;
        return null;
    }

    /**
     * Spectators are included here; the game's two-argument form leaves them out.
     */
    public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities()) if (e != except && e.intersects(box) && filter.test(e)) out.add(e);
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) if (cls.isInstance(e) && e.intersects(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        return out;
    }

    public void broadcastEntityEvent(Entity entity, byte event) {}

    // ---- sounds and particles ----
    protected void sound(SoundEvent sound, double x, double y, double z) {
        // Volume, pitch, seed and the excluded player are ignored and every call is logged on
        // either side; in the game, playLocalSound plays only on the client.
        if (sound != null) Log.out("sound " + sound.getLocation());
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) { playSound(player, pos, sound, source, 1f, 1f); }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sound(sound, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sound(sound, x, y, z); }

    public void playSeededSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, long seed) {
        sound(sound, x, y, z);
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sound(sound, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }
}
