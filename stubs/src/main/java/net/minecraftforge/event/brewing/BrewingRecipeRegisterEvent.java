// Stand-in for Forge's BrewingRecipeRegisterEvent: the time to add brewing recipes.
package net.minecraftforge.event.brewing;

import net.minecraftforge.eventbus.api.Event;

public class BrewingRecipeRegisterEvent extends Event {
}
