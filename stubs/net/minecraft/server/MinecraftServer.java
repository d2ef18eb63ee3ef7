// Stand-in for Minecraft's MinecraftServer: one overworld, ticked between Forge's tick events.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	public static MinecraftServer current;
	private final ServerLevel overworld = new ServerLevel(this);

	public MinecraftServer() {
		current = this;
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		overworld.tick();
		for (ServerPlayer player : overworld.players()) {
			player.m_8119_();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}
}
