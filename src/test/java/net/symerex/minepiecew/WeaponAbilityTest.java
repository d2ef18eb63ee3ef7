package net.symerex.minepiecew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.symerex.minepiecew.network.MinepieceWModVariables.MapVariables;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class WeaponAbilityTest {
	static void use(Host host) {
		host.player.m_21205_().m_41682_(host.level, host.player, InteractionHand.MAIN_HAND);
	}

	static long bolts(Host host) {
		return host.level.entities.stream().filter(LightningBolt.class::isInstance).count();
	}

	@Test
	void j3ThunderBaguaStrikesEveryoneNearAndLocksFor240Ticks() throws Exception {
		Host host = new Host("kaido_hassaikai");
		Mob mob = host.mob(2, 0);
		host.mob(6, 0);
		mob.m_21573_().target = new Vec3(9, 0, 9);
		use(host);
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 60, 14), mob.m_21124_(MobEffects.f_19597_));
		assertEquals(new MobEffectInstance(MobEffects.f_19602_, 20, 2), mob.m_21124_(MobEffects.f_19602_));
		assertEquals(150, mob.ticksFrozen);
		assertNull(mob.m_21573_().target);
		assertEquals(10, bolts(host));
		assertEquals(6, host.player.m_20184_().f_82479_, 1e-9);
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 40, 3), host.player.m_21124_(MobEffects.f_19597_));
		assertEquals("minepiece_w:kaido_thunderbagua", host.level.sounds.get(0).event().location().toString());
		assertTrue(MapVariables.get(host.level).m_77764_() && MapVariables.get(Minecraft.m_91087_().f_91073_).KaidoRightClick);
		use(host);
		host.tick(239);
		assertEquals(List.of("Thunder Bagua!!!", "Your'e not ready to use Thunder Bagua"), host.player.actionBar);
		assertEquals(7, host.level.particles.size());
		host.tick(1);
		assertFalse(MapVariables.get(Minecraft.m_91087_().f_91073_).KaidoRightClick);
		use(host);
		assertEquals("Thunder Bagua!!!", host.player.actionBar.get(2));
	}

	@Test
	void j4j5j6HitsSlowTheTargetAndKaidoCallsLightningOnlyInRain() throws Exception {
		for (boolean rain : List.of(false, true)) {
			Host host = new Host("kaido_hassaikai");
			host.level.m_6106_().m_5565_(rain);
			Mob mob = host.mob(1, 0);
			host.player.m_5706_(mob);
			assertEquals(new MobEffectInstance(MobEffects.f_19591_, 40, 14), mob.m_21124_(MobEffects.f_19591_));
			assertEquals(rain ? 1 : 0, bolts(host));
		}
		Host host = new Host("shanks_gryphon");
		Mob mob = host.mob(1, 0);
		host.player.m_5706_(mob);
		use(host);
		host.tick(3);
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 80, 9), mob.m_21124_(MobEffects.f_19597_));
		assertEquals(new MobEffectInstance(MobEffects.f_19604_, 80, 1), mob.m_21124_(MobEffects.f_19604_));
		assertEquals(7, host.level.particles.size());
		assertTrue(host.level.sounds.isEmpty() && host.player.actionBar.isEmpty());
	}

	static boolean press(Host host, int heldTicks) {
		int sounds = host.level.sounds.size();
		Minecraft.m_91087_().mouseButton(GLFW.GLFW_MOUSE_BUTTON_5, GLFW.GLFW_PRESS);
		for (int i = 0; i < heldTicks; i++) {
			Minecraft.m_91087_().m_91398_();
			host.tick(1);
		}
		Minecraft.m_91087_().mouseButton(GLFW.GLFW_MOUSE_BUTTON_5, GLFW.GLFW_RELEASE);
		Minecraft.m_91087_().m_91398_();
		return host.level.sounds.size() > sounds;
	}

	@Test
	void j7HakiKeyCastsOnMobsInRangeButNotPlayersOrAllies() throws Exception {
		Host host = new Host("shanks_gryphon");
		Mob near = host.mob(3, 2);
		Mob far = host.mob(6, 3);
		Mob ally = host.mob(-2, 0);
		ServerPlayer other = new ServerPlayer(host.level);
		host.level.m_7967_(other);
		ally.team = host.player.team = "crew";
		assertTrue(press(host, 1));
		assertEquals(new MobEffectInstance(MobEffects.f_19597_, 100, 6), near.m_21124_(MobEffects.f_19597_));
		assertEquals(new MobEffectInstance(MobEffects.f_19604_, 120, 0), near.m_21124_(MobEffects.f_19604_));
		assertFalse(far.m_21023_(MobEffects.f_19597_) || ally.m_21023_(MobEffects.f_19597_) || other.m_21023_(MobEffects.f_19597_));
		assertEquals("minepiece_w:conqueror_shanks", host.level.sounds.get(0).event().location().toString());
		assertEquals(44, host.level.particles.size());
	}

	@Test
	void j7HakiKeyIsRefusedWithoutTheGryphonWithAScreenWhileHeldOrCoolingDown() throws Exception {
		Host host = new Host("kaido_hassaikai");
		assertFalse(press(host, 1));
		host.player.mainHand = new ItemStack(Host.item("shanks_gryphon"));
		Minecraft.m_91087_().f_91080_ = "screen";
		assertFalse(press(host, 1));
		Minecraft.m_91087_().f_91080_ = null;
		assertTrue(press(host, 1));
		host.tick(297);
		assertFalse(press(host, 1));
		host.tick(1);
		assertTrue(press(host, 400));
		assertEquals(2, host.level.sounds.size());
	}
}
