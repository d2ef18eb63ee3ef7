// Stand-in for Epic Fight's weapon data: capabilities/weapons/<item>.json -> types/<type>.json.
package yesman.epicfight.api.data.reloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;

public class ItemCapabilityReloader {
	/**
	 * Reads the JSON from the classpath on each call, where Epic Fight loads it on datapack
	 * reload.
	 */
	public static SimpleWeaponInnateSkill innateSkill(Item item) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		JsonObject weapon = id == null ? null : read(id, "");
		if (weapon == null || !weapon.has("type")) {
			return null;
		}
		JsonObject type = read(new ResourceLocation(weapon.get("type").getAsString()), "types/");
		if (type == null || !type.has("innate_skills")) {
			return null;
		}
		// one_hand or two_hand: these weapons have one style each
		String skill = type.getAsJsonObject("innate_skills").entrySet().iterator().next().getValue().getAsString();
		return SkillBuildEvent.SKILLS.get(new ResourceLocation(skill));
	}

	private static JsonObject read(ResourceLocation id, String folder) {
		String path = "/data/" + id.namespace() + "/capabilities/weapons/" + folder + id.path() + ".json";
		try (InputStream in = ItemCapabilityReloader.class.getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
