package net.symerex.minepiecew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.symerex.minepiecew.fork.CrescentNetwork;
import net.symerex.minepiecew.fork.CrescentPacket;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class InnateSkillTest {
	static void innate(Host host, int ticks) {
		EpicFightCapabilities.getServerPlayerPatch(host.player).weaponInnate.requestExecute(new FriendlyByteBuf());
		host.tick(ticks);
	}

	@Test
	void j10DivineDepartureCrescentsHitMobsAheadOnce() throws Exception {
		Host host = new Host("shanks_gryphon");
		Mob ahead = host.mob(16, 0);
		Mob beside = host.mob(9, 6);
		Mob behind = host.mob(-4, 0);
		int sent = MinepieceWMod.PACKET_HANDLER.sent.size();
		innate(host, 40);
		assertEquals(1.06F, host.level.sounds.get(0).pitch());
		assertEquals(72, ahead.health);
		assertTrue(ahead.m_20184_().f_82479_ > 1);
		assertEquals(200, beside.health + behind.health);
		assertEquals(host.player, MinepieceWMod.PACKET_HANDLER.sent.get(sent).player());
		assertEquals(CrescentPacket.class, MinepieceWMod.PACKET_HANDLER.sent.get(sent).message().getClass());
		assertEquals(21, host.level.particles.size());
	}

	@Test
	void j11ThunderBaguaSlamsTheGroundAtContactAndLaunchesMobsNear() throws Exception {
		Host host = new Host("kaido_hassaikai");
		Mob near = host.mob(3, 0);
		Mob mid = host.mob(6.5, 2);
		Mob far = host.mob(12, 0);
		innate(host, 8);
		assertEquals(100, near.health);
		host.tick(1);
		assertEquals(List.of(70F, 79F, 100F), List.of(near.health, mid.health, far.health));
		assertEquals(1.1, mid.m_20184_().f_82480_, 1e-9);
		assertEquals(1.6, LevelUtil.FRACTURES.get(LevelUtil.FRACTURES.size() - 1).center().f_82479_, 1e-9);
		assertEquals(0.82F, host.level.sounds.get(0).pitch());
	}

	@Test
	void innateSkillsRetryInvulnerableMobsAndSparePlayersAlliesAndDeadOrUpwardCasters() throws Exception {
		Host host = new Host("kaido_hassaikai");
		Mob guarded = host.mob(3, 0);
		Mob stubborn = host.mob(3, 0.5);
		Mob ally = host.mob(2, 1);
		ServerPlayer other = new ServerPlayer(host.level);
		host.level.m_7967_(other);
		ally.team = host.player.team = "crew";
		guarded.f_19802_ = 30;
		stubborn.f_19802_ = 40;
		innate(host, 9 + 7);
		assertEquals(100, guarded.health);
		host.tick(6);
		assertEquals(70, guarded.health);
		host.tick(20);
		assertEquals(List.of(100F, 100F, 100F), List.of(stubborn.health, ally.health, other.health));

		host = new Host("shanks_gryphon");
		Mob mob = host.mob(12, 0);
		host.player.look = new Vec3(0, 1, 0);
		innate(host, 40);
		host = new Host("shanks_gryphon");
		Mob spared = host.mob(12, 0);
		innate(host, 5);
		host.player.health = 0;
		host.tick(35);
		assertEquals(List.of(100F, 100F), List.of(mob.health, spared.health));
		assertEquals(7, host.level.particles.size());
	}

	static List<BufferBuilder.Vertex> frame(Camera camera) {
		BufferUploader.DRAWN.clear();
		Minecraft.m_91087_().renderFrame(camera, 0);
		return BufferUploader.DRAWN.isEmpty() ? List.of() : BufferUploader.DRAWN.get(0).vertices();
	}

	static void clientTicks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			Minecraft.m_91087_().m_91398_();
		}
	}

	@Test
	void j12CrescentIsDrawnCameraRelativeAndDropped() throws Exception {
		Host host = new Host("shanks_gryphon");
		clientTicks(12);
		Camera camera = new Camera(new Vec3(1, 2, 3));
		assertTrue(frame(camera).isEmpty());
		CrescentNetwork.send(host.player, 0, 64, 0, 1, 0);
		List<BufferBuilder.Vertex> vertices = frame(camera);
		assertEquals(1, BufferUploader.DRAWN.size());
		assertEquals(44 * 4, vertices.size());
		assertEquals(List.of(1.05F - 1, 64 + 1.32F - 2, -4.65F - 3), List.of(vertices.get(0).x(), vertices.get(0).y(), vertices.get(0).z()));
		clientTicks(11);
		assertEquals(176, frame(camera).size());
		clientTicks(1);
		assertTrue(frame(camera).isEmpty());
		for (int i = 0; i < 50; i++) {
			CrescentNetwork.send(host.player, 0, 64, 0, 1, 0);
		}
		assertEquals(176, frame(camera).size());
	}
}
