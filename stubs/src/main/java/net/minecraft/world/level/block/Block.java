// Stand-in for Minecraft's Block: properties, one default state, its item and its name.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    public final Properties properties;
    /**
     * A single state shared by every use; the game builds a state for each mix of the block's
     * state properties, which this stub does not have.
     */
    private final BlockState defaultState = new BlockState(this);
    public Item item;

    public Block(Properties properties) { this.properties = properties; }

    public BlockState defaultBlockState() { return defaultState; }

    @Override
    public Item asItem() { return item == null ? Items.AIR : item; }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }

    public static class Properties {
        public boolean solid = true, replaceable, requiresTool;
        public float destroyTime, explosionResistance;
        public SoundType soundType = SoundType.STONE;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(Block block) {
            Properties p = new Properties(), o = block.properties;
            p.solid = o.solid; p.replaceable = o.replaceable; p.requiresTool = o.requiresTool;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.soundType = o.soundType;
            return p;
        }

        public Properties strength(float destroy, float resistance) { destroyTime = destroy; explosionResistance = resistance; return this; }
        public Properties strength(float both) { return strength(both, both); }
        public Properties requiresCorrectToolForDrops() { requiresTool = true; return this; }
        public Properties sound(SoundType s) { soundType = s; return this; }
        public Properties noCollission() { solid = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
    }
}
