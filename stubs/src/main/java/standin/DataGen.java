// Stand-in host: data generation (GatherDataEvent on the mod bus, providers run, JSON written) and the JSON form of entries.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import java.lang.reflect.Method;
import java.lang.reflect.RecordComponent;
import java.nio.file.Path;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public final class DataGen {
    /** A data-generated value whose JSON starts with a "type" id. */
    public interface Typed {
        String type();
    }

    /** Posts GatherDataEvent on the mod bus, then runs the providers the mod added, writing under the folder. */
    public static void run(Path outputFolder) {
        DataGenerator generator = new DataGenerator(new PackOutput(outputFolder));
        // The lookup provider passed to the event is an empty anonymous one, whereas Forge
        // supplies one holding the game's registries.
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(),
                CompletableFuture.completedFuture(new HolderLookup.Provider() {})));
        generator.run();
    }

    /** The JSON form of a registry entry, as the game's codecs write it for the types used here. */
    public static JsonElement json(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof Number n) return new JsonPrimitive(n);
        if (o instanceof Boolean b) return new JsonPrimitive(b);
        if (o instanceof StringRepresentable s) return new JsonPrimitive(s.getSerializedName());
        if (o instanceof String || o instanceof ResourceLocation || o instanceof Feature<?>) return new JsonPrimitive(o.toString());
        if (o instanceof ResourceKey<?> k) return new JsonPrimitive(k.location().toString());
        if (o instanceof Holder<?> h) return h.unwrapKey().map(DataGen::json).orElseGet(() -> json(h.value()));
        if (o instanceof HolderSet.Named<?> n) return new JsonPrimitive("#" + n.key().location());
        if (o instanceof HolderSet.Direct<?> d) return json(d.contents());
        if (o instanceof EntityType<?> t) return new JsonPrimitive(ForgeRegistries.ENTITY_TYPES.getKey(t).toString());
        if (o instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(e -> a.add(json(e)));
            return a;
        }
        JsonObject j = new JsonObject();
        if (o instanceof BlockState s) {
            // A block state is written with only its Name, unlike the game's codec, which also
            // writes a Properties object for states that have properties.
            j.addProperty("Name", ForgeRegistries.BLOCKS.getKey(s.getBlock()).toString());
        } else if (o instanceof ConfiguredFeature<?, ?> c) {
            j.add("type", json(c.feature()));
            j.add("config", json(c.config()));
        } else if (o.getClass().isRecord()) {
            if (o instanceof Typed t) j.addProperty("type", t.type());
            for (RecordComponent c : o.getClass().getRecordComponents()) {
                try {
                    Method m = c.getAccessor();
                    m.setAccessible(true);
                    j.add(c.getName(), json(m.invoke(o)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            throw new IllegalArgumentException("No JSON form for " + o.getClass().getName());
        }
        return j;
    }
}
