// Stand-in for Minecraft's SynchedEntityData: an entity's synced values (both sides share the entity here).
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
        public Builder(Object holder) {}
    }
}
