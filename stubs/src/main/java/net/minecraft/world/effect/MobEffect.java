// Stand-in for Minecraft's MobEffect: a kind of status effect.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    String id;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public MobEffectCategory getCategory() { return category; }

    public int getColor() { return color; }

    @Override public String toString() {
        Object key = id == null ? ForgeRegistries.MOB_EFFECTS.getKey(this) : null;
        return key != null ? key.toString() : "minecraft:" + id;
    }
}
