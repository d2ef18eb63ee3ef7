// Stand-in for Minecraft's ServerLevel: ticks entities, keeps saved data and sent particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	public record Sent(ParticleOptions particle, double x, double y, double z, int count) {
	}

	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	public final List<Sent> particles = new ArrayList<>();

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/**
	 * Spawns one particle whatever the count, using spread times speed as its motion; Minecraft
	 * sends a packet to each player and returns how many got it.
	 */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new Sent(particle, x, y, z, count));
		Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, dx * speed, dy * speed, dz * speed);
		return 1;
	}

	public void tick() {
		gameTime++;
		for (Entity entity : List.copyOf(entities)) {
			if (!(entity instanceof ServerPlayer)) {
				entity.m_8119_();
			}
		}
	}

	public List<ServerPlayer> players() {
		return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
	}
}
