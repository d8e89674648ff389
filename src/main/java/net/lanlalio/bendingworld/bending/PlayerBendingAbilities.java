/*
 * Holds one player's bending state as a capability: element choice, nine ability slots, a reload
 * counter, unlocked abilities, skill points and many per-ability flags, timers and positions.
 * Ability code reads and writes the public fields directly or through the accessors. saveNBTData
 * and loadNBTData persist only the slots, bender type, reload, bending toggle, flaming,
 * element-chosen flag, unlocked list and skill points. copyFrom carries a slightly different
 * subset: it adds ticksSinceJoined and drops flaming.
 */
package net.lanlalio.bendingworld.bending;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

/**
 * Forge registers the capability type from this annotation, so no separate registration call is
 * needed for it.
 */
@AutoRegisterCapability
public class PlayerBendingAbilities {
    public int ticksSinceJoined = 0;
    public boolean hasChosenElement = false;
    public boolean chooseElementScreenOpen = false;
    public String benderType = "None";
    public int generalBendingReload = 0;
    public boolean bendingOn = true;
    public boolean isWaterNear = false;
    public int bendingTimer = 0;
    public boolean walling = false;
    public BlockPos targetBlockpos;
    public BlockPos targetBlockpos2;
    public BlockPos targetBlockpos3;
    public int wallDepth = 0;

    public boolean flaming = false;
    public BlockPos flameBlockPos = null;
    public Vec3 fireWaveStartPos;
    public double fireWaveDistance = 1f;
    public double fireWaveAngle;
    public boolean fireWaving = false;
    public Vec3 burningGroundStartPos;
    public double burningGroundDistance = 1.5;
    public boolean burningGrounding = false;
    public AABB burningGroundBox;
    public List<Double> fireWaveDeadAngles = new ArrayList<>();
    public boolean highJumping = false;
    public int highJumpStrength = 0;
    public boolean jumping ;
    public boolean bubbling ;
    public List<BlockPos> bubbledBlocks = new ArrayList<>();
    public boolean bisonFlyOrder = false;
    public boolean deflecting = false;
    public int deflectTime = 0;
    public boolean waterWhipping = false;
    public int waterWhipTime = 0;
    public double waterWhipRotX, waterWhipRotY, waterWhipXPos, waterWhipYPos, waterWhipZPos;
    public boolean earthballing = false;
    public boolean earthballsetting = false;
    public BlockPos earthballStartPos;
    public boolean earthquaking = false;
    public int earthquakeTime = 0;
    public BlockPos earthquakeStartPos;
    public int flameSoundTime = 0;
    public boolean fireBlasting = false;
    public Vec3 fireBlastPos;
    public int fireBlastTime = 0;
    public double fireBlastRotX, fireBlastRotY;
    public boolean waterRinging ;
    public int waterRingAmmo = 3;
    public boolean launching = false;
    public int launchTime = 0;
    public Vec3 launchPos;
    public double launchDirX, launchDirZ;
    public boolean fireJetting;
    public int fireJetTime = 0;
    public Vec3 airSlicePosition= Vec3.ZERO;
    public Vec3 airSliceDirection;
    public int airSliceTime = 0;
    public boolean airSlicing = false;
    public Direction lastClickedFace;
    public List<String> unlockedAbilities = new ArrayList<>();
    public int skillPoints = 0;
    public int jumpCount = 0;
    public int underWaterTicks = 0;
    public int earthBlocksBroken = 0;
    /**
     * Slots 0 to 8 each start as "None". It is wrapped in a mutable HashMap because setAbility and
     * loadNBTData change it, and loadNBTData uses replace, which only updates existing keys, so
     * these nine keys must be present.
     */
    Map<Integer, String> abilitiesMap = new HashMap<>(Map.of(
            0, "None",
            1, "None",
            2, "None",
            3, "None",
            4, "None",
            5, "None",
            6, "None",
            7, "None",
            8, "None"
            ));
    /**
     * Immutable lookup from ability ID to a colour integer; get returns null for an ID not listed.
     */
    public static Map<String, Integer> abilityColorsMap = Map.ofEntries(
            Map.entry("None", 4473924),
            Map.entry("FireBall", 16711680),
            Map.entry("FireBreath", 16711680),
            Map.entry("WindCharge", 8947848),
            Map.entry("Blow", 15658734),
            Map.entry("PhaseChange", 36351),
            Map.entry("RockThrow", 7620352),
            Map.entry("Tornado", 15658734),
            Map.entry("WaterStream", 238),
            Map.entry("Wall", 7620352),
            Map.entry("Collapse", 7620352),
            Map.entry("Flame", 16711680),
            Map.entry("IceSpike", 36351),
            Map.entry("FireWave", 16711680),
            Map.entry("HighJump", 15658734),
            Map.entry("Bubble", 238),
            Map.entry("EarthTrap", 7620352),
            Map.entry("BurningGround", 16711680),
            Map.entry("Deflect", 15658734),
            Map.entry("WaterWhip", 238),
            Map.entry("EarthBall", 7620352),
            Map.entry("SmokeBomb", 2236962),
            Map.entry("Attract", 15658734),
            Map.entry("Extract", 238),
            Map.entry("Earthquake", 7620352),
            Map.entry("FireBlast", 16711680),
            Map.entry("AirScooter", 15658734),
            Map.entry("WaterRing", 238),
            Map.entry("Launch", 7620352),
            Map.entry("FireJet", 16711680),
            Map.entry("AirSlice", 15658734),
            Map.entry("IceDisks", 36351),
            Map.entry("Dig", 7620352)
            );
    public void setFlaming(boolean bool) {
        flaming = bool;
    }
    public boolean getFlaming() {
        return flaming;
    }
    public void setWallDepth(int depth) {
    wallDepth = depth;
    }
    public int getWallDepth() {
        return wallDepth;
    }
    public BlockPos getTargetBlockpos() {
        return targetBlockpos;
    }
    public void setTargetBlockpos(BlockPos blockPos) {
        targetBlockpos = blockPos;
    }
    public BlockPos getTargetBlockpos2() {
        return targetBlockpos2;
    }
    public void setTargetBlockpos2(BlockPos blockPos) {
        targetBlockpos2 = blockPos;
    }
    public BlockPos getTargetBlockpos3() {
        return targetBlockpos3;
    }
    public void setTargetBlockpos3(BlockPos blockPos) {
        targetBlockpos3 = blockPos;
    }
    public boolean getWalling() {
        return walling;
    }
    public void setWalling(boolean bool) {
        walling = bool;
    }
    public int getBendingTimer() {
        return bendingTimer;
    }
    public void setBendingTimer(int time) {
        bendingTimer = time;
    }
    /**
     * No upper bound, unlike addGeneralBendingReload.
     */
    public void addBendingTimer() {
        bendingTimer++;
    }
    public boolean getBendingOn() {
        return bendingOn;
    }
    public void setBendingOn(boolean bendingOn) {
        this.bendingOn = bendingOn;
    }
    public boolean getisWaterNear() {
        return isWaterNear;
    }
    public void setisWaterNear(boolean bool) {
        isWaterNear = bool;
    }
    public int getGeneralBendingReload() {
        return generalBendingReload;
    }
    public void setGeneralBendingReload(int value) {
        generalBendingReload = value;
    }
    /**
     * Increments only while the value is at most 1000, so it stops at 1001: 1000 becomes 1001, and
     * later calls do nothing.
     */
    public void addGeneralBendingReload() {
        if (generalBendingReload <= 1000)
            generalBendingReload++;
    }
    /**
     * Returns null for a slot outside 0 to 8.
     */
    public String getAbility(Integer slot) {
        return abilitiesMap.get(slot);
    }
    public void setBenderType(String benderType) {
        this.benderType = benderType;
    }
    public String getBenderType() {
        return benderType;
    }
    /**
     * Rebinding any slot clears flaming, fireWaving, bubbling, highJumping and the deflect state.
     * Other running states such as walling, fireJetting or burningGrounding are left as they are.
     */
    public void setAbility(int slot, String abilityID) {
        abilitiesMap.put(slot, abilityID);
        flaming = false;
        fireWaving = false;
        bubbling = false;
        highJumping = false;
        deflecting = false;
        deflectTime = 0;
    }
    /**
     * abilitiesMap and unlockedAbilities are assigned by reference, so both objects share the same
     * map and list afterwards. Per-ability state and flaming are not carried over.
     */
    public void copyFrom(PlayerBendingAbilities source)
    {
        this.abilitiesMap = source.abilitiesMap;
        this.benderType = source.benderType;
        this.bendingOn = source.bendingOn;
        this.generalBendingReload = source.generalBendingReload;
        this.hasChosenElement = source.hasChosenElement;
        this.ticksSinceJoined = source.ticksSinceJoined;
        this.unlockedAbilities = source.unlockedAbilities;
        this.skillPoints = source.skillPoints;
    }
    public void saveNBTData(CompoundTag nbt) {
        // Slots are written under keys bending0 to bending8, which loadNBTData reads back by the
        // same names.
        for(int i = 0; i <= 8; i++ ) {
            nbt.putString("bending"+i, abilitiesMap.get(i));
        }
        nbt.putString("benderType", benderType);
        nbt.putInt("generalBendingReload", generalBendingReload);
        nbt.putBoolean("bendingOn", bendingOn);
        nbt.putBoolean("flaming", flaming);
        nbt.putBoolean("hasChosenElement", hasChosenElement);
        // Unlocked abilities are written as ability0 to ability(n-1) plus their count n, which
        // loadNBTData needs to know how many to read.
        int i = 0;
        for(String ability : unlockedAbilities) {
            nbt.putString("ability"+i, ability);
            i++;
        }
        nbt.putInt("abilitiesNumber", unlockedAbilities.size());
        nbt.putInt("skillPoints", skillPoints);
    }
    public void loadNBTData(CompoundTag nbt) {
        for(int i = 0; i <= 8; i++ ) {
            abilitiesMap.replace(i, nbt.getString("bending"+String.valueOf(i)));
        }
        benderType = nbt.getString("benderType");
        generalBendingReload = nbt.getInt("generalBendingReload");
        bendingOn = nbt.getBoolean("bendingOn");
        flaming = nbt.getBoolean("flaming");
        hasChosenElement = nbt.getBoolean("hasChosenElement");
        int abilitiesNumber = nbt.getInt("abilitiesNumber");
        // With a saved count of 0, the list already in memory is kept rather than cleared.
        if(abilitiesNumber > 0) {
            unlockedAbilities = new ArrayList<>();
            for(int i = 0; i <= abilitiesNumber - 1; i++) {
                unlockedAbilities.add(nbt.getString("ability" + i));
            }
        }
        skillPoints = nbt.getInt("skillPoints");

    }

    /**
     * Scans the entries in iteration order and returns the first key whose value equals value,
     * using Objects.equals so null values compare correctly. Returns null when nothing matches;
     * with duplicate values, which key is returned depends on the map's iteration order.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * Same result as getisWaterNear.
     */
    public boolean isWaterNear() {
        return isWaterNear;
    }


}
