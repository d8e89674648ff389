// Stand-in for Forge's KeyConflictContext: called members only.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
