// Stand-in for Mojang's InputConstants: called members only.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public record Key(int getValue) {}

    /**
     * scanCode is ignored here; Mojang's uses it when keyCode is -1.
     */
    public static Key getKey(int keyCode, int scanCode) { return new Key(keyCode); }
}
