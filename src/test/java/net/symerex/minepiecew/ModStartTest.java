package net.symerex.minepiecew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.symerex.minepiecew.client.particle.HakiRedParticle;
import net.symerex.minepiecew.init.MinepieceWModItems;
import net.symerex.minepiecew.item.KaidoHassaikai2Item;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.data.reloader.ItemCapabilityReloader;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;

class ModStartTest {
	@Test
	void j1LoaderRegistersItemsSoundsParticlesAndTab() throws Exception {
		Host host = new Host("kaido_hassaikai");
		assertEquals(KaidoHassaikai2Item.class, Host.item("kaido_hassaikai").getClass());
		assertEquals(MinepieceWModItems.SHANKS_GRYPHON.get(), Host.item("shanks_gryphon"));
		CreativeModeTab tab = Registries.f_279569_.getValue(new ResourceLocation("minepiece_w:creative_tabof_mine"));
		assertEquals("item_group.minepiece_w.creative_tabof_mine", tab.m_40786_().text());
		assertEquals(Host.item("kaido_hassaikai"), tab.m_40787_().m_41720_());
		assertEquals(List.of(Host.item("kaido_hassaikai"), Host.item("shanks_gryphon")), tab.m_261235_());
		for (String sound : List.of("conqueror_shanks", "kaido_thunderbagua")) {
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minepiece_w", sound)));
			assertNotNull(getClass().getResource("/assets/minepiece_w/sounds/" + sound + ".ogg"));
		}
		// J2: each type's provider makes its particle, with the sprite its definition names
		for (String type : List.of("purple_haki_infusion", "purpleu_thunder", "haki_red", "haki_red_byme")) {
			host.level.m_8767_((SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("minepiece_w", type)), 0, 0, 0, 1, 0, 0, 0, 0);
			List<?> made = Minecraft.m_91087_().f_91061_.particles;
			TextureSheetParticle particle = (TextureSheetParticle) made.get(made.size() - 1);
			assertEquals(new ResourceLocation("minepiece_w", type), particle.f_108321_);
			assertNotNull(getClass().getResource("/assets/minepiece_w/textures/particle/" + type + ".png"));
		}
		assertEquals(HakiRedParticle.class, Minecraft.m_91087_().f_91061_.particles.get(Minecraft.m_91087_().f_91061_.particles.size() - 2).getClass());
	}

	@Test
	void j8j9AnimationsAndSkillsAreBuiltAndHandedToTheWeapons() throws Exception {
		new Host("kaido_hassaikai");
		SimpleWeaponInnateSkill divine = SkillBuildEvent.SKILLS.get(new ResourceLocation("minepiece_w:divine_departure"));
		SimpleWeaponInnateSkill thunder = ItemCapabilityReloader.innateSkill(Host.item("kaido_hassaikai"));
		assertEquals(divine, ItemCapabilityReloader.innateSkill(Host.item("shanks_gryphon")));
		assertEquals(AnimationManager.byKey("minepiece_w:biped/skill/thunder_bagua"), thunder.getAnimation());
		assertEquals(2.1F, thunder.getAnimation().get().getTotalTime());
		assertEquals(new ValueModifier(0, 2.15F), divine.properties.get(0).get(AttackPhaseProperty.DAMAGE_MODIFIER));
		assertEquals(new ValueModifier(12, 1), divine.properties.get(0).get(AttackPhaseProperty.ARMOR_NEGATION_MODIFIER));
		assertEquals(new ValueModifier(3, 1), thunder.properties.get(0).get(AttackPhaseProperty.IMPACT_MODIFIER));
	}
}
