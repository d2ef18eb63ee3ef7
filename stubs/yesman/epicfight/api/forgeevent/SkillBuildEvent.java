// Stand-in for Epic Fight's SkillBuildEvent.
package yesman.epicfight.api.forgeevent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;

public class SkillBuildEvent extends Event {
	public static final Map<ResourceLocation, SimpleWeaponInnateSkill> SKILLS = new HashMap<>();

	public ModRegistryWorker createRegistryWorker(String modid) {
		return new ModRegistryWorker(modid);
	}

	public record ModRegistryWorker(String modid) {
		public <T extends SimpleWeaponInnateSkill> T build(String name, Function<SimpleWeaponInnateSkill.Builder, T> constructor, SimpleWeaponInnateSkill.Builder builder) {
			T skill = constructor.apply(builder.setRegistryName(new ResourceLocation(modid, name)));
			SKILLS.put(skill.getRegistryName(), skill);
			return skill;
		}
	}
}
