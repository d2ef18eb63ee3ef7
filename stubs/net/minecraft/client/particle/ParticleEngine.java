// Stand-in for Minecraft's ParticleEngine: providers get the sprites their definition names.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	public final List<TextureSheetParticle> particles = new ArrayList<>();

	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	/**
	 * Reads the particle's JSON and builds its sprite set at once, throwing if the file is
	 * missing; Minecraft hands the provider an empty sprite set that is filled when resources
	 * load.
	 */
	public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
		String path = "/assets/" + id.namespace() + "/particles/" + id.path() + ".json";
		try (InputStream in = ParticleEngine.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalStateException("Missing particle definition " + path);
			}
			List<ResourceLocation> textures = new ArrayList<>();
			for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
				textures.add(new ResourceLocation(texture.getAsString()));
			}
			providers.put(type, registration.create(new SpriteSet(textures)));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// simple types are their own options; others have no provider here
	@SuppressWarnings("unchecked")
	public TextureSheetParticle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options);
		if (provider == null) {
			return null;
		}
		TextureSheetParticle particle = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
		particles.add(particle);
		return particle;
	}
}
