// Stand-in for Minecraft's MobEffects: the vanilla effects the code uses.
package net.minecraft.world.effect;

/**
 * Only three effects are defined, unlike Minecraft's full vanilla set.
 */
public class MobEffects {
    public static final MobEffect BLINDNESS = make("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect JUMP = make("jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
    public static final MobEffect DAMAGE_BOOST = make("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);

    private static MobEffect make(String id, MobEffectCategory category, int color) {
        MobEffect e = new MobEffect(category, color);
        e.id = id;
        return e;
    }
}
