/*
 * Builds the mod's single network channel, registers the message classes on it, and offers three
 * send helpers plus two reach checks for server-side handlers. Each registration ties a class to a
 * direction, to its encode method, to its buffer-reading constructor as decoder and to a handle
 * method run on the main thread. register() has to run before any of these messages is sent, since
 * the channel can only encode and dispatch classes it has been given. The handlers of
 * world-changing messages call the range checks before they act on a position that came from a
 * client.
 */
package net.lanlalio.bendingworld.network;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/**
 * Holds only static members around one shared channel, so it is never instantiated.
 */
public class PacketHandler {

    /**
     * Both version predicates return true, so a peer is accepted whatever protocol version it
     * reports. The 1 here is only the version this side declares.
     */
    private static final SimpleChannel INSTANCE = ChannelBuilder.named(
                    ResourceLocation.fromNamespaceAndPath("bendingworld", "main")
            )
            .serverAcceptedVersions((status, version) -> true)
            .clientAcceptedVersions((status, version) -> true)
            .networkProtocolVersion(1)
            .simpleChannel();

    // How far from its sender a packet may act on the world. The farthest-reaching ability, the
    // air slice, flies 20 blocks from the eye, and the player may move meanwhile.
    public static final double BENDING_RANGE = 32;

    /**
     * Compares squared distances so no square root is needed. With the range of 32 the limit is
     * 1024: a point 20 blocks away (400) passes, and one 33 blocks away (1089) does not. Distance
     * is measured from the player's position, not the eye.
     */
    public static boolean inBendingRange(ServerPlayer sender, Vec3 pos) {
        return sender.distanceToSqr(pos) <= BENDING_RANGE * BENDING_RANGE;
    }

    // A block may change when it is within the sender's reach and where the sender may build.
    public static boolean mayBendBlock(ServerPlayer sender, BlockPos pos) {
        // Measures to the block's centre, so a block at (10, 64, 10) is tested at (10.5, 64.5,
        // 10.5). The distance test runs first, and && skips the level's build permission check
        // whenever it fails.
        return inBendingRange(sender, Vec3.atCenterOf(pos)) && sender.serverLevel().mayInteract(sender, pos);
    }
    
    /**
     * Each chain below adds one message type. Each decoder is a constructor taking the buffer, and
     * it must read fields in exactly the order and types that encode writes them, or every later
     * field is misread. consumerMainThread runs handle on the game thread, so handlers may touch
     * the level and players directly.
     */
    public static void register() {
        
        // In every registration here, a name starting with S is PLAY_TO_SERVER and a name starting
        // with C is PLAY_TO_CLIENT. Keep that pairing when adding one, because the server-bound
        // handlers take the acting player from context.getSender().
        INSTANCE
                .messageBuilder(SSpawnEntityPacket.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SSpawnEntityPacket::encode)
                .decoder(SSpawnEntityPacket::new)
                .consumerMainThread(SSpawnEntityPacket::handle)
                .add();
        
        INSTANCE
                .messageBuilder(CBendingAbilityChange.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CBendingAbilityChange::encode)
                .decoder(CBendingAbilityChange::new)
                .consumerMainThread(CBendingAbilityChange::handle)
                .add();
        
        // The boolean flag message is registered twice, as this server-bound class and as
        // CBooleanInfo further down.
        INSTANCE
                .messageBuilder(SBooleanInfo.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SBooleanInfo::encode)
                .decoder(SBooleanInfo::new)
                .consumerMainThread(SBooleanInfo::handle)
                .add();

        INSTANCE
                .messageBuilder(CBendingElementChange.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CBendingElementChange::encode)
                .decoder(CBendingElementChange::new)
                .consumerMainThread(CBendingElementChange::handle)
                .add();

        INSTANCE
                .messageBuilder(SGeneralBendingReload.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SGeneralBendingReload::encode)
                .decoder(SGeneralBendingReload::new)
                .consumerMainThread(SGeneralBendingReload::handle)
                .add();
        
        // The handlers of SEntitySpeedModification, SCreateParticles, SDamageEntities and
        // SFallBlock check the reach helpers above before touching the world.
        INSTANCE
                .messageBuilder(SEntitySpeedModification.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SEntitySpeedModification::encode)
                .decoder(SEntitySpeedModification::new)
                .consumerMainThread(SEntitySpeedModification::handle)
                .add();

        INSTANCE
                .messageBuilder(SCreateParticles.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SCreateParticles::encode)
                .decoder(SCreateParticles::new)
                .consumerMainThread(SCreateParticles::handle)
                .add();

        INSTANCE
                .messageBuilder(SPlaceBlock.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SPlaceBlock::encode)
                .decoder(SPlaceBlock::new)
                .consumerMainThread(SPlaceBlock::handle)
                .add();

        INSTANCE
                .messageBuilder(SSpawnFallingBlock.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SSpawnFallingBlock::encode)
                .decoder(SSpawnFallingBlock::new)
                .consumerMainThread(SSpawnFallingBlock::handle)
                .add();

        INSTANCE
                .messageBuilder(SDamageEntities.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SDamageEntities::encode)
                .decoder(SDamageEntities::new)
                .consumerMainThread(SDamageEntities::handle)
                .add();
        
        // Its handler trusts nothing but the slot, the item code and the amount, and changes a
        // slot only when that slot's current stack matches the expected water bucket pattern.
        INSTANCE
                .messageBuilder(SChangeIteminInventory.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SChangeIteminInventory::encode)
                .decoder(SChangeIteminInventory::new)
                .consumerMainThread(SChangeIteminInventory::handle)
                .add();

        INSTANCE
                .messageBuilder(SFallBlock.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SFallBlock::encode)
                .decoder(SFallBlock::new)
                .consumerMainThread(SFallBlock::handle)
                .add();

        INSTANCE
                .messageBuilder(SAddffect.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SAddffect::encode)
                .decoder(SAddffect::new)
                .consumerMainThread(SAddffect::handle)
                .add();

        INSTANCE
                .messageBuilder(CBooleanInfo.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CBooleanInfo::encode)
                .decoder(CBooleanInfo::new)
                .consumerMainThread(CBooleanInfo::handle)
                .add();

        INSTANCE
                .messageBuilder(SSetElement.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SSetElement::encode)
                .decoder(SSetElement::new)
                .consumerMainThread(SSetElement::handle)
                .add();


        INSTANCE
                .messageBuilder(SBendingAbilityChange.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SBendingAbilityChange::encode)
                .decoder(SBendingAbilityChange::new)
                .consumerMainThread(SBendingAbilityChange::handle)
                .add();

        INSTANCE
                .messageBuilder(SSpawnItemStack.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SSpawnItemStack::encode)
                .decoder(SSpawnItemStack::new)
                .consumerMainThread(SSpawnItemStack::handle)
                .add();

        INSTANCE
                .messageBuilder(SPlaySound.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SPlaySound::encode)
                .decoder(SPlaySound::new)
                .consumerMainThread(SPlaySound::handle)
                .add();
        
        INSTANCE
                .messageBuilder(SIceDisksSourceLayers.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SIceDisksSourceLayers::encode)
                .decoder(SIceDisksSourceLayers::new)
                .consumerMainThread(SIceDisksSourceLayers::handle)
                .add();
        
        INSTANCE
                .messageBuilder(SBreakBlock.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SBreakBlock::encode)
                .decoder(SBreakBlock::new)
                .consumerMainThread(SBreakBlock::handle)
                .add();

        // Skill points and unlocked abilities each have two classes, one per direction, registered
        // as separate message types.
        INSTANCE.messageBuilder(SSkillPoints.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SSkillPoints::encode)
                .decoder(SSkillPoints::new)
                .consumerMainThread(SSkillPoints::handle)
                .add();

        INSTANCE.messageBuilder(CSkillPoints.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CSkillPoints::encode)
                .decoder(CSkillPoints::new)
                .consumerMainThread(CSkillPoints::handle)
                .add();

        INSTANCE.messageBuilder(SUnlockedAbility.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SUnlockedAbility::encode)
                .decoder(SUnlockedAbility::new)
                .consumerMainThread(SUnlockedAbility::handle)
                .add();

        INSTANCE.messageBuilder(CUnlockedAbility.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(CUnlockedAbility::encode)
                .decoder(CUnlockedAbility::new)
                .consumerMainThread(CUnlockedAbility::handle)
                .add();
    }
    
    
    /**
     * For client code only: the SERVER target sends over the client's own connection.
     */
    public static void sendToServer(Object msg) {
        INSTANCE.send(msg, PacketDistributor.SERVER.noArg());
    }

    /**
     * Reaches only the given player's connection.
     */
    public static void sendToPlayer(Object msg, ServerPlayer player) {
        INSTANCE.send(msg, PacketDistributor.PLAYER.with(player));
    }

    /**
     * ALL reaches every player connected to this server.
     */
    public static void sendToAllClients(Object msg) {
        INSTANCE.send(msg, PacketDistributor.ALL.noArg());
    }
}
