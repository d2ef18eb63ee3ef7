// Stand-in for Minecraft's client: ticks, mouse input and frames post Forge's events.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player f_91074_;
	public Object f_91080_;
	public final ClientLevel f_91073_ = new ClientLevel();
	public final ParticleEngine f_91061_ = new ParticleEngine();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/**
	 * Posts both client tick phases back to back; Minecraft runs its client tick between them.
	 */
	public void m_91398_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	public void mouseButton(int button, int action) {
		for (KeyMapping mapping : KeyMapping.ALL) {
			if (mapping.m_90830_(button)) {
				mapping.m_7249_(action != GLFW.GLFW_RELEASE);
			}
		}
		MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(button, action));
	}

	public void renderFrame(Camera camera, float partialTick) {
		PoseStack poseStack = new PoseStack();
		for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
			MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, partialTick, camera));
		}
	}
}
