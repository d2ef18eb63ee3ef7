// Stand-in for Minecraft's TextureSheetParticle.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public class TextureSheetParticle {
	protected final Random f_107223_ = new Random();
	public ResourceLocation f_108321_;

	/**
	 * Ignores position and speed; Minecraft's Particle stores them.
	 */
	protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
	}

	public void m_108335_(SpriteSet sprites) {
		f_108321_ = sprites.m_213979_(f_107223_);
	}
}
