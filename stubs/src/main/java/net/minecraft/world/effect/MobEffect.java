// Stand-in for Minecraft's MobEffect: a kind of status effect.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    String id;

    protected MobEffect(MobEffectCategory category, int color) {}

    @Override public String toString() {
        Object key = id == null ? ForgeRegistries.MOB_EFFECTS.getKey(this) : null;
        return key != null ? key.toString() : "minecraft:" + id;
    }
}
