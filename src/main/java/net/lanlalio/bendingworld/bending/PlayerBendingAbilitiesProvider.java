/*
 * Stores a player's bending data as a Forge capability that also saves to NBT; getCapability hands
 * out a LazyOptional, and every path goes through createPlayerBendingAbilities, so reads, saves
 * and loads share one instance.
 */
package net.lanlalio.bendingworld.bending;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attaches one PlayerBendingAbilities to each player and saves it with the player. The store is
 * created on first use, so a load before any read still fills the same instance.
 */
public class PlayerBendingAbilitiesProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<PlayerBendingAbilities> PLAYER_BENDING_ABILITIES = CapabilityManager.get(new CapabilityToken<>() { });

    private PlayerBendingAbilities bendingAbilities = null;
    /**
     * The LazyOptional's supplier is the lazy creator, so resolving it after a load returns the
     * loaded object rather than a new one.
     */
    private final LazyOptional<PlayerBendingAbilities> optional = LazyOptional.of(this::createPlayerBendingAbilities);

    private PlayerBendingAbilities createPlayerBendingAbilities() {
        if (this.bendingAbilities == null) {
            this.bendingAbilities = new PlayerBendingAbilities();
        }
        return this.bendingAbilities;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only this capability is answered; any other type, from any side, gets an empty optional.
        if (cap == PLAYER_BENDING_ABILITIES) {
            return optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider registryAccess) {
        CompoundTag nbt = new CompoundTag();
        // Creates the store if it was never used, so a fresh player still saves whatever a new
        // PlayerBendingAbilities holds.
        createPlayerBendingAbilities().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider registryAccess, CompoundTag nbt) {
        createPlayerBendingAbilities().loadNBTData(nbt);
    }
}
