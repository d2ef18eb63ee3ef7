// Stand-in for Forge's SimpleChannel: messages encoded, decoded by id and handled; kept in `sent`.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	public record Sent(ServerPlayer player, Object message) {
	}

	private final Map<Class<?>, Message<?>> byType = new HashMap<>();
	private final Map<Integer, Message<?>> byId = new HashMap<>();
	public final List<Sent> sent = new ArrayList<>();

	public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		Message<M> message = new Message<>(id, encoder, decoder, handler);
		if (byId.putIfAbsent(id, message) != null) {
			throw new IllegalArgumentException("Message id " + id + " is taken");
		}
		byType.put(type, message);
	}

	/**
	 * Handled here at once with m_91087_().f_91074_ as sender; Forge sends it over the connection.
	 */
	public <M> void sendToServer(M message) {
		deliver(message, new NetworkEvent.Context((ServerPlayer) Minecraft.m_91087_().f_91074_));
	}

	/**
	 * Logs each target in sent, handling only for f_91074_ with null sender; Forge sends over the
	 * network.
	 */
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		for (ServerPlayer player : target.players().get()) {
			sent.add(new Sent(player, message));
			if (player == Minecraft.m_91087_().f_91074_) {
				deliver(message, new NetworkEvent.Context(null));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkEvent.Context context) {
		Message<M> out = (Message<M>) byType.get(message.getClass());
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		buffer.writeByte(out.id);
		out.encoder.accept(message, buffer);
		Message<Object> in = (Message<Object>) byId.get((int) buffer.readByte());
		in.handler.accept(in.decoder.apply(buffer), () -> context);
	}
}
