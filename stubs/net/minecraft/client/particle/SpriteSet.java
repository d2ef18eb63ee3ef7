// Stand-in for Minecraft's SpriteSet.
package net.minecraft.client.particle;

import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;

public record SpriteSet(List<ResourceLocation> textures) {
	/**
	 * Returns a texture location; Minecraft's sprite set returns an atlas sprite.
	 */
	public ResourceLocation m_213979_(Random random) {
		return textures.get(random.nextInt(textures.size()));
	}
}
