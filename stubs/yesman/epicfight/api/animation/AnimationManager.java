// Stand-in for Epic Fight's AnimationManager: animations made on its registry event, kept by name.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraftforge.eventbus.api.Event;

import yesman.epicfight.api.animation.types.AttackAnimation;

public class AnimationManager {
	private static final Map<String, AnimationAccessor> ANIMATIONS = new HashMap<>();

	public static AnimationAccessor byKey(String key) {
		return ANIMATIONS.get(key);
	}

	public static final class AnimationAccessor {
		public final String key;
		private AttackAnimation animation;

		AnimationAccessor(String key) {
			this.key = key;
		}

		public AttackAnimation get() {
			return animation;
		}
	}

	public static class AnimationRegistryEvent extends Event {
		public void newBuilder(String modid, Consumer<AnimationBuilder> task) {
			task.accept(new AnimationBuilder(modid));
		}
	}

	public record AnimationBuilder(String modid) {
		public AnimationAccessor nextAccessor(String path, Function<AnimationAccessor, ? extends AttackAnimation> factory) {
			AnimationAccessor accessor = new AnimationAccessor(modid + ":" + path);
			accessor.animation = factory.apply(accessor);
			ANIMATIONS.put(accessor.key, accessor);
			return accessor;
		}
	}
}
