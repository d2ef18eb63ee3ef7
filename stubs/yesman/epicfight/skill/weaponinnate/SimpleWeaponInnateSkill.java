// Stand-in for Epic Fight's SimpleWeaponInnateSkill: name, animation, phase properties.
package yesman.epicfight.skill.weaponinnate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.skill.SkillContainer;

public class SimpleWeaponInnateSkill {
	private final Builder builder;
	public final List<Map<AnimationProperty.AttackPhaseProperty<?>, Object>> properties = new ArrayList<>();

	public SimpleWeaponInnateSkill(Builder builder) {
		this.builder = builder;
	}

	public static Builder createSimpleWeaponInnateBuilder() {
		return new Builder();
	}

	public ResourceLocation getRegistryName() {
		return builder.registryName;
	}

	public AnimationManager.AnimationAccessor getAnimation() {
		return builder.animation;
	}

	public SimpleWeaponInnateSkill newProperty() {
		properties.add(new HashMap<>());
		return this;
	}

	public <V> SimpleWeaponInnateSkill addProperty(AnimationProperty.AttackPhaseProperty<V> key, V value) {
		properties.get(properties.size() - 1).put(key, value);
		return this;
	}

	/**
	 * Only plays the animation and ignores args; Epic Fight's version also handles skill resources
	 * and cooldown state.
	 */
	public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
		container.getServerExecutor().getServerAnimator().playAnimation(builder.animation);
	}

	public static class Builder {
		ResourceLocation registryName;
		AnimationManager.AnimationAccessor animation;

		public Builder setRegistryName(ResourceLocation registryName) {
			this.registryName = registryName;
			return this;
		}

		public Builder setAnimations(AnimationManager.AnimationAccessor animation) {
			this.animation = animation;
			return this;
		}
	}
}
