/*
 * Subscribes static handlers to the Forge event bus that tie the per-player bending capability to
 * gameplay: registering commands, attaching and copying the capability, syncing its state to the
 * client, and routing main-hand right clicks to the element ability classes. Each right-click
 * handler reads the ability bound to the selected hotbar slot and passes the shared reload value
 * through the fire, air, water and earth classes in that order. It then stores whatever value
 * comes out of the last class. Level ticks drive custom marker entities and let falling blocks
 * tagged "earthquake" hurt living entities they touch. The join handler pushes the stored bending
 * state to the client, and the leave handler removes the flame light block and any air scooter the
 * player leaves behind.
 */
package net.lanlalio.bendingworld.event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.brewing.BrewingRecipeRegisterEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.command.ConfigCommand;
import net.lanlalio.bendingworld.bending.AirBendingAbilities;
import net.lanlalio.bendingworld.bending.EarthBendingAbilities;
import net.lanlalio.bendingworld.bending.FireBendingAbilities;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.bending.WaterBendingAbilities;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import net.lanlalio.bendingworld.bending.abilities.AbilitiesTick;
import net.lanlalio.bendingworld.commands.SetBendingAbility;
import net.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;
import net.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;
import net.lanlalio.bendingworld.network.CBendingAbilityChange;
import net.lanlalio.bendingworld.network.CBendingElementChange;
import net.lanlalio.bendingworld.network.CBooleanInfo;
import net.lanlalio.bendingworld.network.CSkillPoints;
import net.lanlalio.bendingworld.network.CUnlockedAbility;
import net.lanlalio.bendingworld.network.PacketHandler;
import net.lanlalio.bendingworld.network.SBooleanInfo;

/**
 * Registered on the Forge bus rather than the mod bus, so game events such as ticks, interactions,
 * clones and capability attachment reach these static methods without any instance.
 */
@Mod.EventBusSubscriber(modid = "bendingworld", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {
    private static final Set<BlockPos> HARVESTED_BLOCKS = new HashSet<>();
    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {
        new SetBendingAbility(event.getDispatcher());
        // Forge's config command is added to the same dispatcher the bending command was built
        // with.
        ConfigCommand.register(event.getDispatcher());
    }
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
    }
    @SubscribeEvent
    public static void playerJumping(LivingEvent.LivingJumpEvent jumpEvent) {
        // Only server-side players pass this check, so the flag is set on the server first and
        // then mirrored to that one client under the key "jumping".
        if (jumpEvent.getEntity() instanceof ServerPlayer serverPlayer) {
            //sync client with server
            serverPlayer.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {
                bending.jumping = true;
                PacketHandler.sendToPlayer(new CBooleanInfo("jumping", true), serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent playerTickEvent) {
        AbilitiesTick.playerTick(playerTickEvent);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent levelTickEvent) {
        Level level = levelTickEvent.level;
        // Ticking and earthquake damage run only on the server. A non-client level here is a
        // ServerLevel, so the cast holds. The event comes at the start and the end of each level
        // tick: only the end counts, so the markers tick once per level tick.
        if (!level.isClientSide() && levelTickEvent.phase == TickEvent.Phase.END) {
            ServerLevel serverLevel = (ServerLevel) level;
            // Every entity in the server level is scanned each end tick, and each marker does its
            // work through its own ticker with the level passed in.
            for (Entity marker : serverLevel.getAllEntities()) {
                if (marker instanceof CustomMarkerEntity customMarker) {
                    customMarker.ticker(serverLevel);
                }
            }
            //special falling block entities
            for (Entity fallingObj : serverLevel.getAllEntities()) {
                // Earthquake boulders are recognised only by the "earthquake" tag, and the same
                // tag set also holds UUID strings, which is how the owner is marked on the
                // boulder.
                if (fallingObj instanceof FallingBlockEntity boulder && boulder.getTags().contains("earthquake")) {
                    // A box of size 1.0 around the boulder's position at partial tick 0 selects
                    // the living entities it is touching on this tick.
                    AABB boulderBox = AbilitiesHelperMethods.cubicBox(boulder.getPosition(0), 1.0D);
                    List<LivingEntity> nearbyLivingEntities = level.getEntitiesOfClass(LivingEntity.class, boulderBox);
                    for (LivingEntity livingEntity : nearbyLivingEntities) {

                        // An entity whose UUID string is among the boulder's tags is skipped, so
                        // the owner is never hurt by its own boulder.
                        if (!boulder.getTags().contains(livingEntity.getStringUUID())) {
                            //not sending damage to owner
                            Player player = null;
                            // The attacker is found by scanning all entities again for a player
                            // whose UUID is a tag; if several match, the last one found wins, and
                            // if none is loaded the player stays null.
                            for (Entity entity : serverLevel.getAllEntities()) {
                                if (entity instanceof Player && boulder.getTags().contains(entity.getStringUUID())) {
                                    player = (Player) entity;
                                }
                            }
                            // Each touching entity is asked to take 3.0 damage on every end tick
                            // it stays in the box; the usual hurt cooldown of living entities
                            // limits how often this actually lands.
                            livingEntity.hurt(boulder.damageSources().thrown(boulder, player), 3.0F);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAbilityUseRightClickEmpty(PlayerInteractEvent.RightClickEmpty rightClickEmpty) {

        // Only the main hand counts, so one click that raises this event per hand runs the ability
        // once.
        if (!rightClickEmpty.getHand().equals(InteractionHand.MAIN_HAND)) {
            return;
        }
        Player player = rightClickEmpty.getEntity();
        Level level = rightClickEmpty.getLevel();
        // The selected hotbar index (0 to 8) chooses which of the player's bound abilities this
        // click fires.
        int slot = player.getInventory().selected;
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {
            // This event is raised on the client, so the flag set locally is also sent to the
            // server under "bisonFlyOrder"; it is set on every main-hand empty click, even with
            // bending off.
            bending.bisonFlyOrder = true;
            PacketHandler.sendToServer(new SBooleanInfo("bisonFlyOrder", true));
            if (bending.getBendingOn()) {
                String ability = bending.getAbility(slot);

                // "None" marks an unbound slot; nothing runs and the stored reload stays as it
                // was.
                if (!ability.equals("None")) {
                    // The reload value is threaded through the four element classes in turn, each
                    // receiving the previous class's result, and only the final value is written
                    // back.
                    int reloadTime = bending.generalBendingReload;
                    FireBendingAbilities fireBendingAbilities = new FireBendingAbilities();
                    AirBendingAbilities airBendingAbilities = new AirBendingAbilities();
                    WaterBendingAbilities waterBendingAbilities = new WaterBendingAbilities();
                    EarthBendingAbilities earthBendingAbilities = new EarthBendingAbilities();
                    reloadTime = fireBendingAbilities.useAbilityRCEmpty(player, level, ability, reloadTime);
                    reloadTime = airBendingAbilities.useAbilityRCEmpty(player, level, ability, reloadTime);
                    reloadTime = waterBendingAbilities.useAbilityRCEmpty(player, level, ability, reloadTime);
                    reloadTime = earthBendingAbilities.useAbilityRCEmpty(player, level, ability, reloadTime);
                    bending.setGeneralBendingReload(reloadTime);
                }
            }
        });
    }
    @SubscribeEvent
    public static void onAbilityUseRightClickBlock(PlayerInteractEvent.RightClickBlock rightClickBlock) {
        Player player = rightClickBlock.getEntity();
        if (!rightClickBlock.getHand().equals(InteractionHand.MAIN_HAND)) {
            return;
        }
        // Block abilities need an empty selected slot, so holding any item skips bending for this
        // click.
        if (!player.getInventory().getSelected().isEmpty()) {
            return;
        }
        Level level = rightClickBlock.getLevel();
        BlockPos blockPos = rightClickBlock.getPos();
        BlockState blockState = rightClickBlock.getLevel().getBlockState(blockPos);
        int slot = player.getInventory().selected;
        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {
            // The clicked face is stored before the bending and slot checks, so it reflects the
            // latest block click even when no ability runs.
            bending.lastClickedFace = rightClickBlock.getFace();
            if (bending.getBendingOn()) {
                String ability = bending.getAbility(slot);

                if (!ability.equals("None")) {
                    int reloadTime = bending.generalBendingReload;
                    FireBendingAbilities fireBendingAbilities = new FireBendingAbilities();
                    AirBendingAbilities airBendingAbilities = new AirBendingAbilities();
                    WaterBendingAbilities waterBendingAbilities = new WaterBendingAbilities();
                    EarthBendingAbilities earthBendingAbilities = new EarthBendingAbilities();
                    // Besides the reload, each class gets the clicked position and the block state
                    // read above, so abilities can act on that block.
                    reloadTime = fireBendingAbilities.useAbilityRCBlock(player, level, ability, reloadTime, blockPos, blockState);
                    reloadTime = airBendingAbilities.useAbilityRCBlock(player, level, ability, reloadTime, blockPos, blockState);
                    reloadTime = waterBendingAbilities.useAbilityRCBlock(player, level, ability, reloadTime, blockPos, blockState);
                    reloadTime = earthBendingAbilities.useAbilityRCBlock(player, level, ability, reloadTime, blockPos, blockState);
                    bending.setGeneralBendingReload(reloadTime);
                }
            }
        });
    }
    @SubscribeEvent
    public static void onAbilityUseRightClickEntity(PlayerInteractEvent.EntityInteract rightClickEntity) {
        Player player = rightClickEntity.getEntity();
        if (!rightClickEntity.getHand().equals(InteractionHand.MAIN_HAND)) {
            return;
        }
        // The same empty-hand rule as for block clicks applies to entity clicks.
        if (!player.getInventory().getSelected().isEmpty()) {
            return;
        }
        Level level = rightClickEntity.getLevel();
        // The clicked entity is handed to every element class along with the running reload value.
        Entity target = rightClickEntity.getTarget();
        int slot = player.getInventory().selected;


        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {

            if (bending.getBendingOn()) {
                String ability = bending.getAbility(slot);

                if (!ability.equals("None")) {
                    int reloadTime = bending.generalBendingReload;
                    FireBendingAbilities fireBendingAbilities = new FireBendingAbilities();
                    AirBendingAbilities airBendingAbilities = new AirBendingAbilities();
                    WaterBendingAbilities waterBendingAbilities = new WaterBendingAbilities();
                    EarthBendingAbilities earthBendingAbilities = new EarthBendingAbilities();
                    reloadTime = fireBendingAbilities.useAbilityRCEntity(player, level, ability, reloadTime, target);
                    reloadTime = airBendingAbilities.useAbilityRCEntity(player, level, ability, reloadTime, target);
                    reloadTime = waterBendingAbilities.useAbilityRCEntity(player, level, ability, reloadTime, target);
                    reloadTime = earthBendingAbilities.useAbilityRCEntity(player, level, ability, reloadTime, target);
                    bending.setGeneralBendingReload(reloadTime);
                }
            }
        });
    }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        //if the object is not a player
        if (!(event.getObject() instanceof Player)) {
            return;
        }

        //if the player does not have the bending abilities capability yet
        if(!event.getObject().getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).isPresent()) {
            // The provider is attached only to players, under the id bendingworld:properties, and
            // only when no capability of this type is already present on the object.
            event.addCapability(ResourceLocation.fromNamespaceAndPath("bendingworld", "properties"), new PlayerBendingAbilitiesProvider());
        }

    }
    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        //keep capability on dead player
        event.getOriginal().reviveCaps();
        // If either the old or the new player lacks the capability, nothing is copied and the new
        // player keeps its fresh defaults.
        event.getOriginal().getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(oldStore -> {
            event.getEntity().getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        // The old player's capabilities are invalidated again once the copy is done, so the revive
        // above lasts only long enough for the copy.
        event.getOriginal().invalidateCaps();
    }
    @SubscribeEvent
    public static void onPlayerJoinWorld(EntityJoinLevelEvent playerJoinLevelEvent) {
        // The sync runs only on the server and only for server players, and it runs each time that
        // player is added to a level.
        if(!playerJoinLevelEvent.getLevel().isClientSide()) {
            if (playerJoinLevelEvent.getEntity() instanceof ServerPlayer player) {
                //sync client with server
                player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {
                    // Nine packets go out, one per hotbar slot 0 to 8, and each also carries the
                    // current bending-on flag.
                    for (int i = 0; i <= 8; i++) {
                        PacketHandler.sendToPlayer(new CBendingAbilityChange(i, bending.getAbility(i), bending.getBendingOn()), player);
                    }
                    // The element type is sent on its own after the slots.
                    PacketHandler.sendToPlayer(new CBendingElementChange(bending.getBenderType()), player);
                    // Without these a returning player is asked for an element again and loses
                    // the skill tree.
                    PacketHandler.sendToPlayer(new CBooleanInfo("hasChosenElement", bending.hasChosenElement), player);
                    PacketHandler.sendToPlayer(new CSkillPoints(bending.skillPoints), player);
                    // Each unlocked ability is sent as a separate packet, so the client gets the
                    // set one entry at a time.
                    for (String ability : bending.unlockedAbilities) {
                        PacketHandler.sendToPlayer(new CUnlockedAbility(ability), player);
                    }
                });
            }
        }
    }
    @SubscribeEvent
    public static void onPlayerLeaveWorld(EntityLeaveLevelEvent playerLeaveLevelEvent) {
        if(!playerLeaveLevelEvent.getLevel().isClientSide()) {
            if (playerLeaveLevelEvent.getEntity() instanceof ServerPlayer player) {
                player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bending -> {
                    //de-activate "flame thrower" on player quit
                    if (bending.getFlaming() && playerLeaveLevelEvent.getLevel().getBlockState(player.getOnPos().offset(0, 2, 0)).equals(Blocks.LIGHT.defaultBlockState())) {
                        playerLeaveLevelEvent.getLevel().setBlockAndUpdate(player.getOnPos().offset(0, 2, 0), Blocks.AIR.defaultBlockState());
                    }
                });
                // A player riding an air scooter takes it along: the scooter is discarded so it
                // does not stay in the world without its rider.
                if (player.isPassenger()) {
                    if (player.getVehicle() instanceof AirScooterEntity) {
                        player.getVehicle().discard();
                    }
                }
            }
        }
    }
    @SubscribeEvent
    public static void onBrewingRecipeRegister(BrewingRecipeRegisterEvent brewingRecipeRegisterEvent) {
    }
}
