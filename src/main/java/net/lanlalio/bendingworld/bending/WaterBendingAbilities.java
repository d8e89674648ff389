/*
 * Handles water-bending right-clicks on the client side, routing each ability ID to its handler
 * and sending packets so the server applies the world, inventory and entity changes.
 * useAbilityRCEmpty, useAbilityRCBlock and useAbilityRCEntity each accept only the IDs allowed for
 * what was clicked. Each runs an ability only when the caller's reload counter has reached the
 * value in waterReloadTimes, and returns the counter to store next. Most handlers read the
 * player's bending capability and inventory, make the change locally, and send a matching packet.
 * The three boolean fields are scratch state that the handlers overwrite and share across calls on
 * the same instance.
 */
package net.lanlalio.bendingworld.bending;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import net.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;
import net.lanlalio.bendingworld.item.ModItems;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SBooleanInfo;
import net.lanlalio.bendingworld.network.SChangeIteminInventory;
import net.lanlalio.bendingworld.network.SCreateParticles;
import net.lanlalio.bendingworld.network.SIceDisksSourceLayers;
import net.lanlalio.bendingworld.network.SPlaceBlock;
import net.lanlalio.bendingworld.network.SPlaySound;
import net.lanlalio.bendingworld.network.SSpawnEntityPacket;
import net.lanlalio.bendingworld.network.SSpawnItemStack;

public class WaterBendingAbilities {

    /**
     * Scratch values rewritten at the start of each handler that uses them. They are not
     * per-player data, so a value can carry over from an earlier call when the capability lookup
     * does not run.
     */
    boolean isWaterNear;
    boolean hasWaterBucket;
    boolean canWaterBend;

    /**
     * Minimum reload count each ability needs before it fires. Every ID in the three lists below
     * has an entry here, so the get calls guarded by contains never unbox a null.
     */
    public static final Map<String, Integer> waterReloadTimes = Map.of(
            "PhaseChange", 20,
            "WaterStream", 30,
            "IceSpike", 80,
            "Bubble", 10,
            "WaterWhip", 50,
            "Extract", 50,
            "WaterRing", 10,
            "IceDisks",10);


    /**
     * IDs allowed when the click hits nothing. Extract is left out because it needs a clicked
     * block position and state.
     */
    List<String> RCEmptyAbilities = List.of(
            "PhaseChange",
            "WaterStream",
            "IceSpike",
            "Bubble",
            "WaterWhip",
            "WaterRing",
            "IceDisks"
    );

    /**
     * IDs allowed when a block is clicked; this is the only list that includes Extract.
     */
    List<String> RCBlockAbilities = List.of(
            "PhaseChange",
            "WaterStream",
            "IceSpike",
            "Bubble",
            "WaterWhip",
            "Extract",
            "WaterRing",
            "IceDisks"
    );


    /**
     * IDs allowed when an entity is clicked. PhaseChange and Extract are not included.
     */
    List<String> RCEntityAbilities = List.of(
            "WaterStream",
            "IceSpike",
            "Bubble",
            "WaterWhip",
            "WaterRing",
            "IceDisks"
    );


    /**
     * Returns 0 once the reload threshold is met and the ability has run, whether or not the
     * ability found water or changed anything; otherwise the reload comes back unchanged. For
     * example, WaterStream with reload 25 returns 25, and with reload 30 it runs and returns 0.
     */
    public int useAbilityRCEmpty(Player player, Level level, String abilityID, int reload) {
        if (RCEmptyAbilities.contains(abilityID)) {
            if (reload >= waterReloadTimes.get(abilityID)) {
                switch (abilityID) {
                    case "PhaseChange":
                          // Tries the positions that blockNBlocksAhead gives for distances 1 to 5
                          // and stops at the first one usePhaseChangeAbility converts, so only the
                          // nearest ice or water along the scan is changed.
                          for(int i = 1; i<=5; i++) {
                              if(usePhaseChangeAbility(AbilitiesHelperMethods.blockNBlocksAhead(player, i), level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(player, i)), level)){
                                  break;
                              }
                          }
                        break;

                    case "WaterStream":
                       useWaterStreamAbility(player,level);
                        break;

                    case "IceSpike":
                        useIceSpikeAbility(player,level);
                        break;

                    case "Bubble":
                        useBubbleAbility(player,level);
                        break;

                    case "WaterWhip":
                        useWaterWhipAbility(player,level);
                        break;


                    case "WaterRing":
                        useWaterRingAbility(player,level);
                        break;

                    case "IceDisks":
                        // A zero position and air state make the ice-block fallback in
                        // useIceDisksAbility impossible, so only its entity search can take
                        // effect.
                        useIceDisksAbility(player, level,BlockPos.ZERO, Blocks.AIR.defaultBlockState());
                        break;
                }


                return 0;
            }


            return reload;

        } else return reload;
    }



    public int useAbilityRCBlock(Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState block) {
        if (RCBlockAbilities.contains(abilityID)) {
            if (reload >= waterReloadTimes.get(abilityID)) {
                switch (abilityID) {
                    case "PhaseChange":
                        // A clicked block in the ice tag is passed straight on, and the forward
                        // scan is skipped. usePhaseChangeAbility only converts the default ice,
                        // packed ice and blue ice states, so any other ice-tag block ends the case
                        // with no change.
                        if(block.is(BlockTags.ICE)){
                            usePhaseChangeAbility(pos,block,level);
                            break;
                        }
                        // For any other clicked block, scans ahead as in the empty-click case, so
                        // clicking near water can still freeze it.
                        for(int i = 1; i<=5; i++) {
                            if(usePhaseChangeAbility(AbilitiesHelperMethods.blockNBlocksAhead(player, i), level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(player, i)), level)){
                                break;
                            }
                        }
                        break;

                    case "WaterStream":
                        useWaterStreamAbility(player,level);
                        break;

                    case "IceSpike":
                        useIceSpikeAbility(player,level);
                        break;

                    case "Bubble":
                        useBubbleAbility(player,level);
                        break;

                    case "WaterWhip":
                        useWaterWhipAbility(player,level);
                        break;

                    case "Extract":
                        useExtractAbility(player,level,pos,block);
                        break;


                    case "WaterRing":
                        useWaterRingAbility(player,level);
                        break;

                    case "IceDisks":
                        useIceDisksAbility(player, level, pos, block);
                        break;
                }


                return 0;
            }


            return reload;

        } else return reload;
    }


    /**
     * Same return contract as the other two entry points.
     */
    public int useAbilityRCEntity(Player player, Level level, String abilityID, int reload,Entity entity) {
        if (RCEntityAbilities.contains(abilityID)) {
            if (reload >= waterReloadTimes.get(abilityID)) {
                switch (abilityID) {

                    case "WaterStream":
                        useWaterStreamAbility(player,level);
                        break;

                    case "IceSpike":
                        useIceSpikeAbility(player,level);
                        break;

                    case "Bubble":
                        useBubbleAbility(player,level);
                        break;

                    case "WaterWhip":
                        useWaterWhipAbility(player,level);
                        break;


                    case "WaterRing":
                        useWaterRingAbility(player,level);
                        break;

                        case "IceDisks":
                        useIceDisksAbility(player, level, BlockPos.ZERO, Blocks.AIR.defaultBlockState());
                        break;


                }


                return 0;
            }


            return reload;

        } else return reload;
    }

    /**
     * Walks the look direction from 0 to 5 blocks in 0.25 steps, which gives 21 sample points. At
     * each point a tiny box is searched for ice-disk source entities. Every entity in the first
     * box that holds any loses one layer, and its new count, a spawn request and a sound are sent.
     * If no entity is found and the given block is ice, a new source is requested and the block is
     * replaced.
     */
    public void useIceDisksAbility(Player player, Level level, BlockPos pos, BlockState blockState){
        boolean foundEntity = false;
                int foundEntityLayers = 0;
                search:
                for (double i = 0; i <= 5; i = i + 0.25) {
                    // The rotation does not change during the loop, so this direction is the same
                    // at every step; only the distance i scales it.
                    Vec3 viewVector = Vec3.directionFromRotation(player.getXRot(), player.getYRot());
                    Vec3 motionVector = viewVector.multiply(i, i, i);
                    // The box is centred 1.5 blocks above the player's position plus the offset,
                    // and its 0.01 half-size means an entity is found only if its bounding box
                    // covers that point.
                    AABB aabb = AbilitiesHelperMethods.cubicBox(player.getPosition(0f).add(0, 1.5, 0).add(motionVector), 0.01);
                    for (IceDisksSourceEntity iceDisksSourceEntity : level.getEntitiesOfClass(IceDisksSourceEntity.class, aabb)) {
                        // The layer count drops locally first, so the value sent in the packet
                        // already has the decrement applied.
                        iceDisksSourceEntity.remainingLayers -= 1;
                        PacketHandler.sendToServer(new SIceDisksSourceLayers(iceDisksSourceEntity.getUUID(),iceDisksSourceEntity.remainingLayers));
                        iceDisksSourceEntity.animationState.start(iceDisksSourceEntity.tickCount);
                        foundEntity = true;
                        foundEntityLayers = iceDisksSourceEntity.remainingLayers;
                        PacketHandler.sendToServer(new SSpawnEntityPacket(11,iceDisksSourceEntity.getUUID()));
                        PacketHandler.sendToServer(new SPlaySound("phase_change",player.getPosition(0f),10f,1f));
                    }
                    if (foundEntity) {
                        // The labelled break ends the whole walk after the first sample that finds
                        // a source, so sources farther along the ray are not touched.
                        break search;
                    }
                }
                // Only reached when the ray found no source. Calls that pass air never enter this
                // branch.
                if (blockState.is(BlockTags.ICE) && !foundEntity) {
                    PacketHandler.sendToServer(new SSpawnEntityPacket(10));
                    PacketHandler.sendToServer(new SPlaceBlock(pos,2));
                    PacketHandler.sendToServer(new SPlaySound("phase_change",player.getPosition(0f),10f,1f));
                }
    }


    /**
     * Works as a two-state toggle. While not ringing, a use needs nearby water or a water bucket
     * and arms three shots. While ringing, each use fires one shot, and the third shot ends the
     * ring. Example: ammo 3 goes to 2, then 1, then 0, which clears waterRinging.
     */
    public void useWaterRingAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            isWaterNear = playerBendingAbilities.isWaterNear;
            hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
            canWaterBend = isWaterNear || hasWaterBucket;


            if(!playerBendingAbilities.waterRinging){


                if(canWaterBend){

                    // A bucket is emptied only when no water is near; nearby water makes the
                    // ability free.
                    if(!isWaterNear){
                        int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.WATER_BUCKET));
                        // The lookup skips the offhand, which may hold the only water bucket
                        if(slot < 0) slot = Inventory.SLOT_OFFHAND;
                        // The local swap is paired with a packet carrying the same slot index, so
                        // the chosen slot, including the offhand fallback, must match on both
                        // sides.
                        player.getInventory().setItem(slot,new ItemStack(Items.BUCKET));
                        PacketHandler.sendToServer(new SChangeIteminInventory(0,slot));
                    }

                    // The ringing flag is set locally and also sent to the server, while the ammo
                    // count is only changed locally.
                    playerBendingAbilities.waterRinging = true;
                    PacketHandler.sendToServer(new SBooleanInfo("waterRinging",true));
                    playerBendingAbilities.waterRingAmmo = 3;
                    PacketHandler.sendToServer(new SPlaySound("splash", player.getPosition(0f), 10.0F, 1.0F));
                }
            }

            else {
                // Uses made while ringing with no ammo left do nothing, and the caller still
                // resets the reload.
                if(playerBendingAbilities.waterRingAmmo>=1){
                        playerBendingAbilities.waterRingAmmo-=1;
                        PacketHandler.sendToServer(new SSpawnEntityPacket(8));
                        PacketHandler.sendToServer(new SPlaySound("splash", player.getPosition(0f), 10.0F, 1.0F));

                        if(playerBendingAbilities.waterRingAmmo<=0){
                            playerBendingAbilities.waterRinging = false;
                            PacketHandler.sendToServer(new SBooleanInfo("waterRinging",false));
                        }
                    }
            }

        });
    }

    /**
     * Turns nearby grass or snow into water. It needs an empty bucket in the main inventory and a
     * clicked block that is default-state grass or in the snow tag. It counts matching blocks in
     * the 3x3x3 cube around the click, and with at least 5 it replaces them and turns one bucket
     * into a water bucket.
     */
    public void useExtractAbility(Player player, Level level, BlockPos pos, BlockState blockState){

        // Prints the empty-bucket slot index to standard output, or -1 when there is none.
        System.out.println(player.getInventory().findSlotMatchingItem(new ItemStack(Items.BUCKET)));

       // Grass must equal the default state exactly, so other grass states do not pass this check.
       if( (player.getInventory().findSlotMatchingItem(new ItemStack(Items.BUCKET))>=0) && ((blockState.equals(Blocks.GRASS_BLOCK.defaultBlockState())) || blockState.is(BlockTags.SNOW)) ){

           int extractbleCount = 0;
           Set<BlockPos> extractedBlocksGrass = new HashSet<>();
           Set<BlockPos> extractedBlocksSnow = new HashSet<>();

           // Covers 27 positions including the clicked block itself, so the clicked block counts
           // toward the threshold.
           for(int i = -1; i<=1;i++){
                for(int j = -1;j<=1;j++){
                    for(int k = -1; k<=1;k++){
                        BlockPos currentPos = pos.offset(i,j,k);
                        // Grass is tested first, so each position lands in at most one of the two
                        // sets.
                        if(level.getBlockState(currentPos).equals(Blocks.GRASS_BLOCK.defaultBlockState())){
                            extractbleCount++;
                            extractedBlocksGrass.add(currentPos);
                        } else if (level.getBlockState(currentPos).is(BlockTags.SNOW)) {
                            extractbleCount++;
                            extractedBlocksSnow.add(currentPos);
                        }
                    }
                }
            }

            // Example: the clicked grass plus 4 more grass or snow blocks gives 5 and succeeds,
            // while 4 in total does nothing at all and keeps the bucket.
            if(extractbleCount>=5){

                if(!extractedBlocksGrass.isEmpty()){
                    for(BlockPos blocks : extractedBlocksGrass){
                        PacketHandler.sendToServer(new SPlaceBlock(blocks,5));
                    }
                }

                if(!extractedBlocksSnow.isEmpty()){
                    for(BlockPos blocks : extractedBlocksSnow){
                        PacketHandler.sendToServer(new SPlaceBlock(blocks,2));
                    }
                }

               // The lookup runs again and finds the same slot, since nothing between the two
               // lookups changes the inventory locally. That slot indexes the main item list, so
               // items.get is in range.
               int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.BUCKET));
               int bucketAmount = player.getInventory().items.get(slot).getCount();
                // A stack of buckets is split. Example: 16 buckets become 15 plus one water bucket
                // placed in a free slot, or dropped through a spawn packet when the inventory is
                // full.
                if(bucketAmount>=2){
                    player.getInventory().setItem(slot, new ItemStack(Items.BUCKET,bucketAmount-1));
                    PacketHandler.sendToServer(new SChangeIteminInventory(0,bucketAmount-1,slot));
                    // getFreeSlot returns -1 when every main slot is filled, which selects the
                    // drop branch.
                    int freeSlot = player.getInventory().getFreeSlot();
                    if(freeSlot>=0){
                        player.getInventory().add(new ItemStack(Items.WATER_BUCKET));
                        PacketHandler.sendToServer(new SChangeIteminInventory(2,-1));
                    } else {
                        PacketHandler.sendToServer(new SSpawnItemStack("water_bucket",1));
                    }

                } else {
                    // A single bucket is swapped in place for the water bucket.
                    player.getInventory().setItem(slot,new ItemStack(Items.WATER_BUCKET));
                    PacketHandler.sendToServer(new SChangeIteminInventory(2,slot));
                }

                PacketHandler.sendToServer(new SCreateParticles("splash",player.getPosition(0f).add(0,1,0),200, 0.3D, 0.3D, 0.3D, 0D));
                PacketHandler.sendToServer(new SPlaySound("water_stream", player.getPosition(0f), 15.0F, 1.0F));

            }

        }

    }

    /**
     * Needs nearby water or a water bucket but empties no bucket. It only sets waterWhipping to
     * true and plays sounds; the flag is not sent here, and nothing in this class sets it back to
     * false.
     */
    public void useWaterWhipAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
			isWaterNear = playerBendingAbilities.isWaterNear;
            hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
            canWaterBend = isWaterNear || hasWaterBucket;

            if(canWaterBend) {

              playerBendingAbilities.waterWhipping = true;
              PacketHandler.sendToServer(new SPlaySound("water_stream", player.getPosition(0f), 20.0F, 1.0F));
              PacketHandler.sendToServer(new SPlaySound("water_whip", player.getPosition(0f), 20.0F, 1.0F));

            }});
    }

    /**
     * Flips the bubbling flag on every use with no water check, and sends the new value so both
     * sides stay in step.
     */
    public void useBubbleAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
                playerBendingAbilities.bubbling = !playerBendingAbilities.bubbling;
                PacketHandler.sendToServer(new SBooleanInfo("bubbling",playerBendingAbilities.bubbling));});
    }

    /**
     * The near-water flag is read inside ifPresent, so if the capability is absent, the value left
     * by an earlier call on this instance is used.
     */
    public void useIceSpikeAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            isWaterNear = playerBendingAbilities.isWaterNear;});


        hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
        canWaterBend = isWaterNear || hasWaterBucket;

        // The selected hotbar slot must be empty. This means any water bucket emptied below is in
        // another slot and is not overwritten by the sword.
        if(canWaterBend && player.getInventory().getSelected().isEmpty()){
            if(!isWaterNear){
                int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.WATER_BUCKET));
                // The lookup skips the offhand, which may hold the only water bucket
                if(slot < 0) slot = Inventory.SLOT_OFFHAND;
                player.getInventory().setItem(slot,new ItemStack(Items.BUCKET));
                PacketHandler.sendToServer(new SChangeIteminInventory(0,slot));
            }

            PacketHandler.sendToServer(new SCreateParticles("ice",player.getPosition(0f).add(0,1.3,0), 25, 0.15, 0.15, 0.15, 0.2D));

            // The sword goes into the currently selected hotbar slot, and the slot index is sent
            // with the item-change packet.
            int slot = player.getInventory().selected;
            player.getInventory().setItem(slot, new ItemStack(ModItems.ICE_SPIKE_SWORD.get()));
            PacketHandler.sendToServer(new SChangeIteminInventory(1,slot));
            PacketHandler.sendToServer(new SPlaySound("ice_spike",player.getPosition(0f),30,1));
        }

    }

    /**
     * Spends a water bucket only when no water is near, then requests the stream entity and plays
     * its sound. Without water the call does nothing, yet the caller still resets the reload.
     */
    public void useWaterStreamAbility(Player player, Level level){
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(playerBendingAbilities -> {
            isWaterNear = playerBendingAbilities.isWaterNear;});
        hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
        canWaterBend = isWaterNear || hasWaterBucket;

        if(canWaterBend) {
            if(!isWaterNear){
                int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.WATER_BUCKET));
                // The lookup skips the offhand, which may hold the only water bucket
                if(slot < 0) slot = Inventory.SLOT_OFFHAND;
                player.getInventory().setItem(slot,new ItemStack(Items.BUCKET));
                PacketHandler.sendToServer(new SChangeIteminInventory(0,slot));
            }
            PacketHandler.sendToServer(new SSpawnEntityPacket(4));
            PacketHandler.sendToServer(new SPlaySound("water_stream",player.getPosition(0f),15,1));

        }

    }

    /**
     * Returns true when the block was converted and false otherwise, so callers can stop scanning.
     * Only exact default states match, which leaves other ice variants and flowing water
     * untouched. On a match, the block and every matching block in the 5x5x5 cube around it (125
     * positions) get a place-block packet.
     */
    public boolean usePhaseChangeAbility(BlockPos pos, BlockState block, Level level){
        if(block.equals(Blocks.ICE.defaultBlockState()) || block.equals(Blocks.PACKED_ICE.defaultBlockState()) || block.equals(Blocks.BLUE_ICE.defaultBlockState())){
            level.playLocalSound(pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.AMBIENT, 100.0F, 1.0F, true);
            PacketHandler.sendToServer(new SPlaceBlock(pos,1));
            // The cube includes offset 0,0,0, so the centre block is sent a second time. The loop
            // reads the local world, which the sent packets have not changed yet.
            for(int i = -2; i<=2;i++){
                for(int j = -2; j<=2;j++){
                    for(int k = -2; k<=2;k++){
                        BlockState blockAround = level.getBlockState(pos.offset(i,j,k));
                        if(blockAround.equals(Blocks.ICE.defaultBlockState()) || blockAround.equals(Blocks.PACKED_ICE.defaultBlockState()) || blockAround.equals(Blocks.BLUE_ICE.defaultBlockState())){
                            PacketHandler.sendToServer(new SPlaceBlock(pos.offset(i,j,k),1));
                        }
                    }
                }
            }
            return true;
        }
        // Water follows the same pattern as ice but sends a different place-block code. Only the
        // default water state matches, so flowing water neither triggers the ability nor spreads
        // it.
        if(block.equals(Blocks.WATER.defaultBlockState())){
            level.playLocalSound(pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.AMBIENT, 100.0F, 1.0F, true);
            PacketHandler.sendToServer(new SPlaceBlock(pos,0));
            for(int i = -2; i<=2;i++){
                for(int j = -2; j<=2;j++){
                    for(int k = -2; k<=2;k++){
                        BlockState blockAround = level.getBlockState(pos.offset(i,j,k));
                        if(blockAround.equals(Blocks.WATER.defaultBlockState())){
                            PacketHandler.sendToServer(new SPlaceBlock(pos.offset(i,j,k),0));
                        }
                    }
                }
            }
            return true;
        }
        // Anything that is neither exact ice nor exact water is left alone.
        return false;
    }



}
