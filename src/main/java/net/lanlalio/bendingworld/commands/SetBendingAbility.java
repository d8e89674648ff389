/*
 * Builds and registers the operator-only "bending" command, whose branches set an ability in a
 * numbered slot, toggle bending, choose an element, or set skill points. Each handler takes the
 * calling server player, changes the bending-abilities capability attached to that player, sends a
 * packet so the client's copy holds the same value, and replies in chat. The static lists decide
 * which ability names each element may use. setAbility and setElement both check against
 * elementToAbilitiesMap, so its keys must match the element names the command offers.
 */
package net.lanlalio.bendingworld.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.lanlalio.bendingworld.bending.PlayerBendingAbilitiesProvider;
import net.lanlalio.bendingworld.network.CBendingAbilityChange;
import net.lanlalio.bendingworld.network.CBendingElementChange;
import net.lanlalio.bendingworld.network.CSkillPoints;
import net.lanlalio.bendingworld.network.PacketHandler;

public class SetBendingAbility{

    /**
     * Every ability name the command accepts; it is also the list for "avatar", so an avatar may
     * hold any of them. "None" is in every list, so any element can empty a slot.
     */
    public static List<String> abilities = List.of(
            "None",
            "FireBall",
            "FireBreath",
            "WindCharge",
            "Blow",
            "PhaseChange",
            "RockThrow",
            "Tornado",
            "WaterStream",
            "Wall",
            "Collapse",
            "Flame",
            "IceSpike",
            "FireWave",
            "HighJump",
            "Bubble",
            "EarthTrap",
            "BurningGround",
            "Deflect",
            "WaterWhip",
            "EarthBall",
            "SmokeBomb",
            "Attract",
            "Extract",
            "Earthquake",
            "FireBlast",
            "AirScooter",
            "WaterRing",
            "Launch",
            "FireJet",
            "AirSlice",
            "IceDisks",
            "Dig"
    );

    /**
     * Each element list should hold only names that also appear in abilities, since set branches
     * are built only from abilities.
     */
    public static List<String> fire_abilities = List.of(
            "None",
            "FireBall",
            "FireBreath",
            "Flame",
            "FireWave",
            "BurningGround",
            "SmokeBomb",
            "FireBlast",
            "FireJet"
    );

    public static List<String> air_abilities = List.of(
            "None",
            "WindCharge",
            "Blow",
            "Tornado",
            "HighJump",
            "Deflect",
            "Attract",
            "AirScooter",
            "AirSlice"
    );

    public static List<String> water_abilities = List.of(
            "None",
            "PhaseChange",
            "WaterStream",
            "IceSpike",
            "Bubble",
            "WaterWhip",
            "Extract",
            "WaterRing",
            "IceDisks"
    );

    public static List<String> earth_abilities = List.of(
            "None",
            "RockThrow",
            "Wall",
            "Collapse",
            "EarthTrap",
            "EarthBall",
            "Earthquake",
            "Launch",
            "Dig"
    );

    /**
     * setElement uses this map to prune unlocked abilities and slots, and setAbility uses it to
     * refuse names outside the player's current element.
     */
    public static Map<String, List<String>> elementToAbilitiesMap = Map.of(
            "fire",fire_abilities,
            "air",air_abilities,
            "water",water_abilities,
            "earth",earth_abilities,
            "avatar",abilities
    );

    /**
     * These instance fields are initialised before the constructor body runs, so the loops below
     * can read them; 0 to 8 gives nine slots.
     */
    List<Integer> slots = List.of(0,1,2,3,4,5,6,7,8);

    List<String> elements = List.of(
            "fire",
            "air",
            "water",
            "earth",
            "avatar"
    );

    /**
     * Builds the whole command tree once and registers it on the dispatcher passed in; the
     * executes lambdas call this instance's private handlers.
     */
    public SetBendingAbility(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 is the usual operator level, so only such sources can see or run any
        // branch.
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.literal("bending")
                .requires((stack) -> {return stack.hasPermission(2);});

        // Adds one path per slot and ability, 9 times 33 paths. For example, "bending set FireBall
        // 3" calls setAbility with FireBall and 3. Brigadier merges the repeated "set" and ability
        // literals into shared nodes.
        for (Integer slot : slots) {
            for (String ability : abilities) {
                command = command.then(Commands.literal("set")
                        .then(Commands.literal(ability).then(
                                Commands.literal(String.valueOf(slot)).executes((commandContext) -> {
                                    // The handler's result is ignored and the command reports 1. A
                                    // non-player source makes getPlayerOrException throw, which
                                    // Brigadier reports as a command error.
                                    setAbility(commandContext.getSource(), ability, slot);
                                    return 1;
                                })
                        )));
            }
        }
        command = command.then(Commands.literal("toggle")
                .executes((commandContext) -> {
                    toggleBending(commandContext.getSource());
                    return 1;
                })
        );
        // Adds one "element" branch per name in elements, e.g. "bending element water".
        for (String elt : elements) {
            command = command.then(Commands.literal("element")
                    .then(Commands.literal(elt).executes((commandContext) -> {
                        setElement(commandContext.getSource(), elt);

                        return 1;
                    }))
            );
        }
        // The count is stored on the server player, as SSkillPoints does, and sent to the client.
        command = command.then(Commands.literal("SkillPoints")
                .then(Commands.argument("amount", IntegerArgumentType.integer(0)).executes((commandContext) -> {
                    // A source that is not a player, such as the console, gets an error.
                    commandContext.getSource().getPlayerOrException().getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(capability -> {
                        // integer(0) already limits the amount to zero or more.
                        capability.skillPoints = IntegerArgumentType.getInteger(commandContext,"amount");
                    });
                    PacketHandler.sendToPlayer(new CSkillPoints(IntegerArgumentType.getInteger(commandContext,"amount")), commandContext.getSource().getPlayerOrException());
                    // The false flag keeps the reply with the caller instead of echoing it to
                    // other operators.
                    commandContext.getSource().sendSuccess(() -> {
                        return Component.literal("Set amount of skill points to: "+IntegerArgumentType.getInteger(commandContext,"amount"));
                    }, false);
                    return 1;
                }))
        );
        dispatcher.register(command); // Command is registered
    }

    /**
     * The order matters: the bender type is set first, then abilities outside the new element are
     * dropped from the unlocked set and from the slots. Each cleared slot is synced before the
     * element change packet is sent.
     */
    private int setElement(CommandSourceStack source, String element) throws CommandSyntaxException {
        // A non-player source has no capability to change, so it gets an error instead.
        ServerPlayer player = source.getPlayerOrException();

        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            bendingAbilities.setBenderType(element);

            // Names are gathered first so that nothing is removed from unlockedAbilities while it
            // is being iterated.
            List<String> toBeRemoved = new ArrayList<String>();
            for (String ability : bendingAbilities.unlockedAbilities){
                if (!elementToAbilitiesMap.get(element).contains(ability)) {
                    toBeRemoved.add(ability);
                }
            }
            for (String ability : toBeRemoved) {
                bendingAbilities.unlockedAbilities.remove(ability);
            }

            List<String> element_list = elementToAbilitiesMap.get(element);
            // Checks all nine slots. For example, switching to water with FireBall in slot 2 sets
            // slot 2 to "None" and sends that one change; "None" slots stay, and switching to
            // avatar clears nothing.
            for (int slot = 0; slot <= 8; slot++) {
                String ability = bendingAbilities.getAbility(slot);
                if (!element_list.contains(ability)) {
                    bendingAbilities.setAbility(slot, "None");
                    PacketHandler.sendToPlayer(new CBendingAbilityChange(slot, "None", bendingAbilities.getBendingOn()), player);
                }
            }

            PacketHandler.sendToPlayer(new CBendingElementChange(element), player);


            // The reply is sent only when the capability is present; otherwise the command still
            // returns 1 with no message.
            source.sendSuccess(() -> {
                return Component.literal("Set Element to " + element);
            }, false);
        });

        return 1;
    }

    private int toggleBending(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();

        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            // Flips the stored flag and reads it back, so the packet and message below carry the
            // new state.
            bendingAbilities.setBendingOn(!bendingAbilities.getBendingOn());
            // Slot 0 and the ability string "null" are sent along with the flag; here the packet
            // serves to carry the on/off state.
            PacketHandler.sendToPlayer(new CBendingAbilityChange(0, "null", bendingAbilities.getBendingOn()), player);
            if (bendingAbilities.getBendingOn()) {
                source.sendSuccess(() -> {
                    return Component.literal("Bending activated");
                }, false);
            } else {
                source.sendSuccess(() -> {
                    return Component.literal("Bending disabled");
                }, false);
            }
        });
        return 1;
    }

    private int setAbility(CommandSourceStack source, String ability, int slot) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        

        player.getCapability(PlayerBendingAbilitiesProvider.PLAYER_BENDING_ABILITIES).ifPresent(bendingAbilities -> {
            String element = bendingAbilities.getBenderType();

            // Allowed means the name is in the list for the player's current bender type. For
            // example, a fire bender asking for WaterStream gets "Ability isn't allowed" and
            // nothing changes.
            if (elementToAbilitiesMap.get(element).contains(ability)) {
                if (!ability.equals("null")) {
                    bendingAbilities.setAbility(slot, ability);
                    
                    // The server value is set before this packet, so both sides end with the same
                    // ability in that slot.
                    PacketHandler.sendToPlayer(new CBendingAbilityChange(slot, ability,bendingAbilities.getBendingOn()), player);
    



                    
                    source.sendSuccess(() -> {
                        return Component.literal("Ability modified");
                    }, false);
                }
            } else {
                source.sendSuccess(() -> {
                    return Component.literal("Ability isn't allowed");
                }, false);
            }
            if (ability.equals("null")) {
                PacketHandler.sendToPlayer(new CBendingAbilityChange(slot, ability, bendingAbilities.getBendingOn()), player);
            }
        });
        // Printed to standard output on every call, whether or not the ability was accepted.
        System.out.println("Ability "+ability+" in slot "+ String.valueOf(slot));

        return 1;
    }

}
