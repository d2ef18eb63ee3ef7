/*
 * JUnit checks of each job, run against the whole loaded mod. world builds a fresh server level
 * and a player holding the chosen item. The helpers then spawn mobs, tick the server, press mouse
 * button 5 and render client frames, and each test asserts on effects, health, sounds, particles,
 * sent packets and drawn vertices. world must run first in each test, since mob, use, tick and
 * press read the level and player it sets. CLIENT is static and shared, so world also resets its
 * f_91080_.
 */
package net.symerex.minepiecew;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.symerex.minepiecew.fork.CrescentNetwork;
import net.symerex.minepiecew.fork.CrescentPacket;
import net.symerex.minepiecew.init.MinepieceWModItems;
import net.symerex.minepiecew.item.KaidoHassaikaiItem;
import net.symerex.minepiecew.network.MinepieceWModVariables.MapVariables;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.data.reloader.ItemCapabilityReloader;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** The jobs of ../shared/jobs.md, run from the mod's start on the stand-in host. */
class MinepieceJobsTest {
	static final Minecraft CLIENT = Minecraft.m_91087_();
	ServerLevel level;
	ServerPlayer player;

	/** The mod loaded, a new world, its player holding the item. */
	void world(String held) throws Exception {
		ModLoader.load();
		level = new MinecraftServer().m_129783_();
		player = new ServerPlayer(level);
		level.m_7967_(player);
		player.mainHand = new ItemStack(item(held));
		// Facing +x; the innate-skill tests place their "ahead" mobs at positive x.
		player.look = new Vec3(1, 0, 0);
		CLIENT.f_91074_ = player;
		// Cleared so an f_91080_ left set by j7 does not refuse presses in another test.
		CLIENT.f_91080_ = null;
	}

	static ResourceLocation id(String path) {
		return new ResourceLocation("minepiece_w", path);
	}

	static Item item(String name) {
		return ForgeRegistries.ITEMS.getValue(id(name));
	}

	Mob mob(double x, double z) {
		Mob mob = new Mob(level);
		mob.m_6034_(x, 0, z);
		level.m_7967_(mob);
		return mob;
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			MinecraftServer.current.tick();
		}
	}

	void use() {
		player.m_21205_().m_41682_(level, player, InteractionHand.MAIN_HAND);
	}

	/**
	 * Counts every bolt in the level, not just those at one entity.
	 */
	long bolts() {
		return level.entities.stream().filter(LightningBolt.class::isInstance).count();
	}

	@Test
	void j1j2LoaderRegistersTheContentAndParticleProviders() throws Exception {
		world("kaido_hassaikai");
		assertEquals(KaidoHassaikaiItem.class, item("kaido_hassaikai").getClass());
		assertEquals(MinepieceWModItems.SHANKS_GRYPHON.get(), item("shanks_gryphon"));
		CreativeModeTab tab = Registries.f_279569_.getValue(id("creative_tabof_mine"));
		assertEquals("item_group.minepiece_w.creative_tabof_mine", tab.m_40786_().text());
		assertEquals(item("kaido_hassaikai"), tab.m_40787_().m_41720_());
		assertEquals(List.of(item("kaido_hassaikai"), item("shanks_gryphon")), tab.m_261235_());
		for (String sound : List.of("conqueror_shanks", "kaido_thunderbagua")) {
			assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(sound)));
		}
		for (String type : List.of("purple_haki_infusion", "purpleu_thunder", "haki_red", "haki_red_byme")) {
			level.m_8767_((SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(id(type)), 0, 0, 0, 1, 0, 0, 0, 0);
			List<TextureSheetParticle> made = CLIENT.f_91061_.particles;
			// The class name must equal the type name minus underscores, plus Particle, ignoring
			// case, and f_108321_ must equal the type's id.
			assertTrue(made.get(made.size() - 1).getClass().getSimpleName().equalsIgnoreCase(type.replace("_", "") + "Particle"));
			assertEquals(id(type), made.get(made.size() - 1).f_108321_);
		}
	}

	@Test
	void j3ThunderBaguaStrikesEveryoneNearAndLocksFor240Ticks() throws Exception {
		world("kaido_hassaikai");
		Mob near = mob(2, 0);
		mob(6, 0);
		// near is given an m_21573_ target so the test can check that the cast clears it.
		near.m_21573_().target = new Vec3(9, 0, 9);
		ServerPlayer creative = new ServerPlayer(level);
		level.m_7967_(creative);
		// A second player with both m_150110_ flags set; after the cast, f_35934_ is checked to
		// still be true.
		creative.m_150110_().f_35934_ = creative.m_150110_().f_35937_ = true;
		use();
		// near, at distance 2, gets f_19597_ for 60 ticks at amplifier 14, f_19602_ for 20 ticks
		// at 2, and 150 frozen ticks, with 20 bolts in the level. The caster gets x motion 6 and
		// its own f_19597_ for 40 ticks at 3.
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 60, 14), near.m_21124_(MobEffects.f_19597_));
		assertEquals(new MobEffectInstance(MobEffects.f_19602_, 20, 2), near.m_21124_(MobEffects.f_19602_));
		assertEquals(150, near.ticksFrozen);
		assertNull(near.m_21573_().target);
		assertEquals(20, bolts());
		assertEquals(6, player.m_20184_().f_82479_, 1e-9);
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 40, 3), player.m_21124_(MobEffects.f_19597_));
		assertEquals("minepiece_w:kaido_thunderbagua", level.sounds.get(0).event().location().toString());
		assertTrue(MapVariables.get(level).m_77764_() && MapVariables.get(CLIENT.f_91073_).KaidoRightClick);
		// A second use straight after is refused, as the second action-bar line shows. After 239
		// plus 1 ticks the client flag is false, and a third use succeeds.
		use();
		tick(239);
		assertEquals(List.of("Thunder Bagua!!!", "Your'e not ready to use Thunder Bagua"), player.actionBar);
		assertEquals(7, level.particles.size());
		tick(1);
		assertFalse(MapVariables.get(CLIENT.f_91073_).KaidoRightClick);
		assertTrue(creative.m_150110_().f_35934_);
		use();
		assertEquals("Thunder Bagua!!!", player.actionBar.get(2));
	}

	@Test
	void j4j5j6HitsSlowTheTargetAndKaidoCallsLightningOnlyInRain() throws Exception {
		// Kaido hits give f_19591_ for 40 ticks at 14 either way; only the rainy run adds one
		// bolt.
		for (boolean rain : List.of(false, true)) {
			world("kaido_hassaikai");
			level.m_6106_().m_5565_(rain);
			Mob mob = mob(1, 0);
			player.m_5706_(mob);
			assertEquals(new MobEffectInstance(MobEffects.f_19591_, 40, 14), mob.m_21124_(MobEffects.f_19591_));
			assertEquals(rain ? 1 : 0, bolts());
		}
		world("shanks_gryphon");
		Mob mob = mob(1, 0);
		player.m_5706_(mob);
		// The Gryphon use adds no sound or message; the two effects and the 7 particles are
		// checked after 3 ticks.
		use();
		tick(3);
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 80, 9), mob.m_21124_(MobEffects.f_19597_));
		assertEquals(new MobEffectInstance(MobEffects.f_19604_, 80, 1), mob.m_21124_(MobEffects.f_19604_));
		assertEquals(7, level.particles.size());
		assertTrue(level.sounds.isEmpty() && player.actionBar.isEmpty());
	}

	/**
	 * Reports a cast by whether the level's sound count grew. Each held tick is one client call
	 * and one server tick, and the release is followed by one more client call with no server
	 * tick.
	 */
	boolean press(int heldTicks) {
		int sounds = level.sounds.size();
		CLIENT.mouseButton(GLFW.GLFW_MOUSE_BUTTON_5, GLFW.GLFW_PRESS);
		for (int i = 0; i < heldTicks; i++) {
			CLIENT.m_91398_();
			tick(1);
		}
		CLIENT.mouseButton(GLFW.GLFW_MOUSE_BUTTON_5, GLFW.GLFW_RELEASE);
		CLIENT.m_91398_();
		return level.sounds.size() > sounds;
	}

	@Test
	void j7HakiKeyCastsOnMobsInRangeOncePerPressWithTheGryphonAndNoScreen() throws Exception {
		world("shanks_gryphon");
		// near is about 3.6 away (the square root of 13) and far about 6.7 (the square root of
		// 45). ally shares the caster's team, other is a player, and only near is affected.
		Mob near = mob(3, 2);
		Mob far = mob(6, 3);
		Mob ally = mob(-2, 0);
		ServerPlayer other = new ServerPlayer(level);
		level.m_7967_(other);
		ally.team = player.team = "crew";
		assertTrue(press(1));
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 100, 6), near.m_21124_(MobEffects.f_19597_));
		assertEquals(new MobEffectInstance(MobEffects.f_19604_, 120, 0), near.m_21124_(MobEffects.f_19604_));
		assertFalse(far.m_21023_(MobEffects.f_19597_) || ally.m_21023_(MobEffects.f_19597_) || other.m_21023_(MobEffects.f_19597_));
		assertEquals("minepiece_w:conqueror_shanks", level.sounds.get(0).event().location().toString());
		// A single one-tick press yields 44 particles.
		assertEquals(44, level.particles.size());
		// press(1) ran one tick, so the refused press starts 298 ticks after the first. That press
		// and tick(1) bring the gap to 300, when a press held for 400 ticks casts, and casts only
		// once.
		tick(297);
		assertFalse(press(1));
		tick(1);
		assertTrue(press(400));
		// With the Kaido in hand, and then with f_91080_ set, presses are refused even though 300
		// ticks have passed; two sounds in all.
		player.mainHand = new ItemStack(item("kaido_hassaikai"));
		tick(300);
		assertFalse(press(1));
		player.mainHand = new ItemStack(item("shanks_gryphon"));
		CLIENT.f_91080_ = "screen";
		assertFalse(press(1));
		assertEquals(2, level.sounds.size());
	}

	@Test
	void j8j9AnimationsAndSkillsAreBuiltAndHandedToTheWeapons() throws Exception {
		world("kaido_hassaikai");
		// divine_departure from the SkillBuildEvent table must be the very skill the Gryphon
		// carries.
		SimpleWeaponInnateSkill divine = SkillBuildEvent.SKILLS.get(id("divine_departure"));
		SimpleWeaponInnateSkill thunder = ItemCapabilityReloader.innateSkill(item("kaido_hassaikai"));
		assertEquals(divine, ItemCapabilityReloader.innateSkill(item("shanks_gryphon")));
		assertEquals(AnimationManager.byKey("minepiece_w:biped/skill/thunder_bagua"), thunder.getAnimation());
		assertEquals(2.1F, thunder.getAnimation().get().getTotalTime());
		assertEquals(new ValueModifier(0, 2.15F), divine.properties.get(0).get(AttackPhaseProperty.DAMAGE_MODIFIER));
		assertEquals(new ValueModifier(12, 1), divine.properties.get(0).get(AttackPhaseProperty.ARMOR_NEGATION_MODIFIER));
		assertEquals(new ValueModifier(3, 1), thunder.properties.get(0).get(AttackPhaseProperty.IMPACT_MODIFIER));
	}

	/**
	 * Calls requestExecute with an empty buffer, then runs the given number of server ticks.
	 */
	void innate(int ticks) {
		EpicFightCapabilities.getServerPlayerPatch(player).weaponInnate.requestExecute(new FriendlyByteBuf());
		tick(ticks);
	}

	@Test
	void j10DivineDepartureCrescentsHitMobsAheadOnce() throws Exception {
		world("shanks_gryphon");
		Mob ahead = mob(16, 0);
		Mob beside = mob(9, 6);
		Mob behind = mob(-4, 0);
		// PACKET_HANDLER is static and keeps earlier tests' sends, so the index taken here marks
		// this cast's first packet.
		int sent = MinepieceWMod.PACKET_HANDLER.sent.size();
		innate(40);
		assertEquals(1.06F, level.sounds.get(0).pitch());
		// Only the mob 16 ahead loses health, 28 of 100, and is pushed past x motion 1; the mob at
		// (9, 6) and the one behind keep 100.
		assertEquals(List.of(72F, 100F, 100F), List.of(ahead.health, beside.health, behind.health));
		assertTrue(ahead.m_20184_().f_82479_ > 1);
		assertEquals(player, MinepieceWMod.PACKET_HANDLER.sent.get(sent).player());
		assertEquals(CrescentPacket.class, MinepieceWMod.PACKET_HANDLER.sent.get(sent).message().getClass());
		assertEquals(21, level.particles.size());
	}

	@Test
	void j11ThunderBaguaSlamsTheGroundAtContactAndLaunchesMobsNear() throws Exception {
		world("kaido_hassaikai");
		Mob near = mob(3, 0);
		Mob mid = mob(6.5, 2);
		Mob far = mob(12, 0);
		// Nothing lands in the first 8 ticks. On the 9th, near at 3 drops to 70, mid at about 6.8
		// drops to 79 with y motion 1.1, far at 12 stays at 100, and the fracture centre sits at x
		// 1.6.
		innate(8);
		assertEquals(100, near.health);
		tick(1);
		assertEquals(List.of(70F, 79F, 100F), List.of(near.health, mid.health, far.health));
		assertEquals(1.1, mid.m_20184_().f_82480_, 1e-9);
		assertEquals(1.6, LevelUtil.FRACTURES.get(LevelUtil.FRACTURES.size() - 1).center().f_82479_, 1e-9);
		assertEquals(0.82F, level.sounds.get(0).pitch());
	}

	@Test
	void innateSkillsRetryInvulnerableMobsAndSparePlayersAlliesAndDeadOrUpwardCasters() throws Exception {
		world("kaido_hassaikai");
		Mob guarded = mob(3, 0);
		Mob stubborn = mob(3, 0.5);
		Mob ally = mob(2, 1);
		ServerPlayer other = new ServerPlayer(level);
		level.m_7967_(other);
		ally.team = player.team = "crew";
		// guarded, with f_19802_ 30, is untouched at tick 16 and down to 70 by tick 22. stubborn,
		// with 40, the ally and the other player all stay at 100 through tick 42.
		guarded.f_19802_ = 30;
		stubborn.f_19802_ = 40;
		innate(9 + 7);
		assertEquals(100, guarded.health);
		tick(6);
		assertEquals(70, guarded.health);
		tick(20);
		assertEquals(List.of(100F, 100F, 100F), List.of(stubborn.health, ally.health, other.health));

		world("shanks_gryphon");
		Mob mob = mob(12, 0);
		// Looking straight up, a Gryphon cast spares the mob 12 ahead over 40 ticks. In a second
		// world the caster's health is set to 0 five ticks in, and that mob is spared too.
		player.look = new Vec3(0, 1, 0);
		innate(40);
		world("shanks_gryphon");
		Mob spared = mob(12, 0);
		innate(5);
		player.health = 0;
		tick(35);
		assertEquals(List.of(100F, 100F), List.of(mob.health, spared.health));
		assertEquals(7, level.particles.size());
	}

	/**
	 * Runs the client calls first, then clears DRAWN so only this frame's batches are returned; a
	 * frame that draws nothing gives an empty list.
	 */
	static List<BufferBuilder.Vertex> frame(int clientTicks, Camera camera) {
		for (int i = 0; i < clientTicks; i++) {
			CLIENT.m_91398_();
		}
		BufferUploader.DRAWN.clear();
		CLIENT.renderFrame(camera, 0);
		return BufferUploader.DRAWN.isEmpty() ? List.of() : BufferUploader.DRAWN.get(0).vertices();
	}

	@Test
	void j12CrescentIsDrawnCameraRelativeAndDropped() throws Exception {
		world("shanks_gryphon");
		Camera camera = new Camera(new Vec3(1, 2, 3));
		// Twelve client calls with nothing sent draw nothing.
		assertTrue(frame(12, camera).isEmpty());
		CrescentNetwork.send(player, 0, 64, 0, 1, 0);
		List<BufferBuilder.Vertex> vertices = frame(0, camera);
		assertEquals(1, BufferUploader.DRAWN.size());
		assertEquals(44 * 4, vertices.size());
		// Vertices are world points minus the camera at (1, 2, 3); the first is the world point
		// (1.05, 65.32, -4.65) shifted by it.
		assertEquals(List.of(1.05F - 1, 64 + 1.32F - 2, -4.65F - 3), List.of(vertices.get(0).x(), vertices.get(0).y(), vertices.get(0).z()));
		// Still 176 vertices, 44 quads, after 11 more client calls; gone after the 12th.
		assertEquals(176, frame(11, camera).size());
		assertTrue(frame(1, camera).isEmpty());
		// Fifty sends at once still draw only one crescent's 176 vertices.
		for (int i = 0; i < 50; i++) {
			CrescentNetwork.send(player, 0, 64, 0, 1, 0);
		}
		assertEquals(176, frame(0, camera).size());
	}
}
