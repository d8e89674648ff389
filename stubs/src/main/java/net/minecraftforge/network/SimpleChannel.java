// Stand-in for Forge's SimpleChannel: messages are encoded to bytes, decoded and handled on the other side's next tick.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;
import standin.Game;
import standin.Net;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(type, direction);
    }

    public void send(Object msg, PacketDistributor.PacketTarget target) {
        MessageBuilder<?> message = messages.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        if (message.direction != target.direction())
            throw new IllegalStateException(msg.getClass().getSimpleName() + " is " + message.direction + ", sent " + target.direction());
        message.send(msg, target);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, RegistryFriendlyByteBuf> encoder;
        private Function<RegistryFriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> handler;

        private MessageBuilder(Class<M> type, NetworkDirection direction) {
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, RegistryFriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<RegistryFriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            if (messages.putIfAbsent(type, this) != null) throw new IllegalStateException("Message registered twice: " + type.getName());
            Net.messages++;
        }

        private void send(Object msg, PacketDistributor.PacketTarget target) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
            encoder.accept(type.cast(msg), buf);
            if (direction == NetworkDirection.PLAY_TO_SERVER) {
                // No packet is sent in this stub: the bytes are decoded and handled later from a
                // queue, and the sender is always the one local player, whereas Forge sends over
                // the connection.
                Net.TO_SERVER.add(() -> handler.accept(decode(buf), new CustomPayloadEvent.Context(Game.serverPlayer)));
            } else if (target.player() == null || target.player() == Game.serverPlayer) {
                Net.TO_CLIENT.add(() -> handler.accept(decode(buf), new CustomPayloadEvent.Context(null)));
            }
        }

        private M decode(RegistryFriendlyByteBuf buf) {
            M msg = decoder.apply(buf);
            if (buf.readableBytes() > 0)
                throw new IllegalStateException(type.getSimpleName() + " was larger than its decoder read: " + buf.readableBytes() + " bytes left");
            return msg;
        }
    }
}
