// Stand-in for Minecraft's BlockState: the one state of a block; block tags read from data/*/tags/block/*.json.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    /** Vanilla block tags the mod reads, as the game's data defines them. */
    private static final Map<String, Set<String>> TAGS = new HashMap<>(Map.of(
            "minecraft:ice", Set.of("minecraft:ice", "minecraft:packed_ice", "minecraft:blue_ice", "minecraft:frosted_ice"),
            "minecraft:snow", Set.of("minecraft:snow", "minecraft:snow_block", "minecraft:powder_snow")));

    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isSolid() { return block.properties.solid; }
    public boolean canBeReplaced() { return block.properties.replaceable; }
    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) {
        return tag(tag.location().toString()).contains(String.valueOf(ForgeRegistries.BLOCKS.getKey(block)));
    }

    /**
     * The tag's JSON is read from the classpath on the first query and the set is cached, with
     * #references expanded. Minecraft loads tags with the datapacks instead. Here, ids are not
     * checked against the registry, and the required flag on object entries is ignored.
     */
    private static Set<String> tag(String id) {
        Set<String> members = TAGS.get(id);
        if (members != null) return members;
        members = new HashSet<>();
        TAGS.put(id, members);
        int colon = id.indexOf(':');
        String path = "data/" + id.substring(0, colon) + "/tags/block/" + id.substring(colon + 1) + ".json";
        try (InputStream in = BlockState.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return members;
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")) {
                String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                boolean ref = v.startsWith("#");
                if (ref) v = v.substring(1);
                if (!v.contains(":")) v = "minecraft:" + v;
                if (ref) members.addAll(tag(v)); else members.add(v);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return members;
    }

    @Override
    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block; }

    @Override
    public int hashCode() { return block.hashCode(); }

    @Override
    public String toString() { return block.toString(); }
}
