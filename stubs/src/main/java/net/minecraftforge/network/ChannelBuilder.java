// Stand-in for Forge's ChannelBuilder: names a channel and builds its SimpleChannel.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    private final ResourceLocation name;

    private ChannelBuilder(ResourceLocation name) {
        this.name = name;
    }

    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder(name);
    }

    /**
     * The three version settings are ignored in this stub, so peers are never checked; Forge's
     * channel refuses a connection whose versions it does not accept.
     */
    public ChannelBuilder serverAcceptedVersions(VersionTest test) {
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(VersionTest test) {
        return this;
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel(name);
    }

    public interface VersionTest {
        boolean accepts(Object status, int version);
    }
}
