// The example: does Forge's part on the stand-ins in stubs/ (loads the mod as Forge does), then plays
// each job of ../shared/jobs.md as a player would and prints what happened, read from the stand-in world.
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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.symerex.minepiecew.MinepieceWMod;
import net.symerex.minepiecew.network.MinepieceWModVariables.MapVariables;

import org.lwjgl.glfw.GLFW;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.data.reloader.ItemCapabilityReloader;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class PlayMinepiece {
	static final Minecraft CLIENT = Minecraft.m_91087_();
	static ServerLevel level;
	static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		System.out.println("Forge constructs " + ModLoader.load().getClass().getName());
		Item kaido = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minepiece_w:kaido_hassaikai"));
		Item shanks = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minepiece_w:shanks_gryphon"));

		System.out.println("\n== J1 registered content\nitems: " + kaido.getClass().getSimpleName() + ", " + shanks.getClass().getSimpleName());
		for (String sound : List.of("conqueror_shanks", "kaido_thunderbagua")) {
			System.out.println("sound: " + ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minepiece_w", sound)));
		}
		CreativeModeTab tab = Registries.f_279569_.getValue(new ResourceLocation("minepiece_w:creative_tabof_mine"));
		System.out.println("tab: title " + tab.m_40786_() + ", icon " + ForgeRegistries.ITEMS.getKey(tab.m_40787_().m_41720_()) + ", lists "
				+ tab.m_261235_().stream().map(ForgeRegistries.ITEMS::getKey).toList());

		System.out.println("\n== J2 particle providers");
		for (String type : List.of("purple_haki_infusion", "purpleu_thunder", "haki_red", "haki_red_byme")) {
			world(null, null).m_8767_((SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("minepiece_w", type)), 0, 64, 0, 1, 0, 0, 0, 0);
			TextureSheetParticle made = (TextureSheetParticle) last(CLIENT.f_91061_.particles);
			System.out.println(type + " sent -> client made " + made.getClass().getSimpleName() + " with sprite " + made.f_108321_);
		}

		System.out.println("\n== J3 Kaido Hassaikai right-click: Thunder Bagua");
		world(kaido, new Vec3(0.6, 0.8, 0));
		List<LivingEntity> near = List.of(spawn(new Mob(level), 2, 0), spawn(new Mob(level), -3, 1), spawn(new ServerPlayer(level), 0, 3));
		use();
		System.out.println("sounds " + level.sounds.stream().map(s -> s.event().location() + " " + s.volume() + " " + s.pitch()).toList());
		near.forEach(e -> System.out.println(e.getClass().getSimpleName() + ": " + effects(e) + ", frozen " + e.ticksFrozen + ", bolts " + bolts(e)));
		System.out.println("caster: motion " + player.m_20184_() + ", " + effects(player) + ", action bar " + player.actionBar + ", particles " + level.particles.size()
				+ "\nKaidoRightClick " + MapVariables.get(level).KaidoRightClick + ", saved " + MapVariables.get(level).m_77764_() + ", client " + MapVariables.get(CLIENT.f_91073_).KaidoRightClick);
		tick(3);
		System.out.println("3 ticks later, particles " + level.particles.size());
		use();
		tick(237);
		System.out.println("again at once: " + last(player.actionBar) + "\n240 ticks later: KaidoRightClick " + MapVariables.get(level).KaidoRightClick + ", client "
				+ MapVariables.get(CLIENT.f_91073_).KaidoRightClick);
		use();
		System.out.println("again: " + last(player.actionBar));

		System.out.println("\n== J4 / J5 a mob hit with each weapon");
		for (int round = 0; round < 3; round++) {
			Item item = round < 2 ? kaido : shanks;
			world(item, new Vec3(1, 0, 0)).m_6106_().m_5565_(round == 1);
			Mob mob = spawn(new Mob(level), 1, 0);
			player.m_5706_(mob);
			tick(3);
			System.out.println(ForgeRegistries.ITEMS.getKey(item) + (round == 1 ? " in rain" : "") + ": health " + mob.health + ", " + effects(mob)
					+ ", bolts " + bolts(mob) + ", particles " + level.particles.size());
		}

		System.out.println("\n== J6 Shanks Gryphon right-click");
		use();
		System.out.println("sounds " + level.sounds.size() + ", action bar " + player.actionBar + " (the ability is the Haki key, J7)");

		System.out.println("\n== J7 Haki key (Invincible KEY4, mouse button 5)");
		world(shanks, new Vec3(1, 0, 0));
		near = List.of(spawn(new Mob(level), 3, 2), spawn(new Mob(level), 6, 3), spawn(new Mob(level), -2, 0), spawn(new ServerPlayer(level), 0, 2));
		near.get(2).team = player.team = "crew";
		press("press KEY4 and hold it 5 ticks", 5);
		near.forEach(e -> System.out.printf("%s at %.1f%s: %s%n", e.getClass().getSimpleName(), Math.hypot(e.m_20185_(), e.m_20189_()), e.team == null ? "" : " (allied)", effects(e)));
		System.out.println("sounds " + level.sounds.stream().map(s -> s.event().location()).toList() + ", particles " + level.particles.size());
		press("again 20 ticks later", 1);
		tick(300);
		press("after 300 ticks", 1);
		player.mainHand = new ItemStack(kaido);
		tick(300);
		press("holding the Kaido Hassaikai", 1);
		player.mainHand = new ItemStack(shanks);
		CLIENT.f_91080_ = "inventory";
		press("with a screen open", 1);
		CLIENT.f_91080_ = null;

		System.out.println("\n== J8 / J9 Epic Fight animations and innate skills");
		for (String name : List.of("divine_departure", "thunder_bagua")) {
			AnimationManager.AnimationAccessor animation = AnimationManager.byKey("minepiece_w:biped/skill/" + name);
			var skill = SkillBuildEvent.SKILLS.get(new ResourceLocation("minepiece_w", name));
			System.out.println(animation.key + ": " + animation.get().getClass().getSimpleName() + " of " + animation.get().getTotalTime() + " s; "
					+ skill.getClass().getSimpleName() + " " + skill.getRegistryName() + " " + skill.properties);
		}
		System.out.println("innate skills from the data: Shanks Gryphon " + ItemCapabilityReloader.innateSkill(shanks).getRegistryName() + ", Kaido Hassaikai "
				+ ItemCapabilityReloader.innateSkill(kaido).getRegistryName());

		System.out.println("\n== J10 Divine Departure: mobs ahead (invulnerable at first), beside, behind");
		world(shanks, new Vec3(1, 0, 0));
		innate(List.of(spawn(new Mob(level), 16, 0), spawn(new Mob(level), 9, 6), spawn(new Mob(level), -4, 0)), 30);
		MinepieceWMod.PACKET_HANDLER.sent.stream().filter(s -> s.player() == player).forEach(s -> System.out.println("packet " + s.message().getClass().getSimpleName() + " to the caster"));

		System.out.println("\n== J11 Thunder Bagua: mobs within 3.5, within 7.1, outside");
		world(kaido, new Vec3(1, 0, 0));
		innate(List.of(spawn(new Mob(level), 3, 0), spawn(new Mob(level), 6.5, 2), spawn(new Mob(level), 12, 0)), 0);
		System.out.println("fracture " + last(LevelUtil.FRACTURES));

		System.out.println("\n== J12 the Divine Departure crescent drawn on the client");
		for (int tick = 0; tick <= 12; tick++) {
			BufferUploader.DRAWN.clear();
			CLIENT.renderFrame(new Camera(new Vec3(0, 65.6, 0)), 0);
			List<BufferBuilder.Vertex> drawn = BufferUploader.DRAWN.isEmpty() ? List.of() : BufferUploader.DRAWN.get(0).vertices();
			System.out.println("client tick " + tick + ": " + (drawn.isEmpty() ? "nothing" : drawn.size() / 4 + " quads, alpha " + drawn.get(0).alpha() + ", first vertex " + drawn.get(0)));
			CLIENT.m_91398_();
		}
	}

	static ServerLevel world(Item held, Vec3 look) {
		level = new MinecraftServer().m_129783_();
		level.blocks = pos -> (pos.y < 64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
		player = spawn(new ServerPlayer(level), 0, 0);
		player.mainHand = new ItemStack(held);
		player.look = look;
		CLIENT.f_91074_ = player;
		return level;
	}

	static <T extends Entity> T spawn(T entity, double x, double z) {
		entity.m_6034_(x, 64, z);
		level.m_7967_(entity);
		return entity;
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			MinecraftServer.current.tick();
		}
	}

	static void use() {
		player.m_21205_().m_41682_(level, player, InteractionHand.MAIN_HAND);
	}

	static void press(String what, int heldTicks) {
		System.out.println(what + ":");
		CLIENT.mouseButton(GLFW.GLFW_MOUSE_BUTTON_5, GLFW.GLFW_PRESS);
		for (int i = 0; i < heldTicks; i++) {
			CLIENT.m_91398_();
			tick(1);
		}
		CLIENT.mouseButton(GLFW.GLFW_MOUSE_BUTTON_5, GLFW.GLFW_RELEASE);
		CLIENT.m_91398_();
		tick(19);
	}

	static void innate(List<Mob> mobs, int invulnerable) {
		mobs.get(0).f_19802_ = invulnerable;
		EpicFightCapabilities.getServerPlayerPatch(player).weaponInnate.requestExecute(new FriendlyByteBuf());
		tick(40);
		System.out.println("sounds " + level.sounds.stream().map(s -> s.event().location() + " " + s.volume() + " " + s.pitch()).toList() + ", particles " + level.particles.size());
		mobs.forEach(mob -> System.out.println("mob at " + mob.m_20185_() + " " + mob.m_20189_() + ": health " + mob.health + ", motion " + mob.m_20184_()));
	}

	static String effects(LivingEntity entity) {
		StringBuilder out = new StringBuilder();
		for (MobEffect effect : List.of(MobEffects.f_19597_, MobEffects.f_19602_, MobEffects.f_19591_, MobEffects.f_19604_)) {
			if (entity.m_21023_(effect)) {
				out.append(ForgeRegistries.MOB_EFFECTS.getKey(effect).path()).append(' ').append(entity.m_21124_(effect).duration()).append(" t amp ").append(entity.m_21124_(effect).amplifier()).append(", ");
			}
		}
		return out.isEmpty() ? "no effect" : out.substring(0, out.length() - 2);
	}

	static long bolts(Entity entity) {
		return level.entities.stream().filter(e -> e instanceof LightningBolt && Math.floor(e.m_20185_()) == Math.floor(entity.m_20185_())
				&& Math.floor(e.m_20189_()) == Math.floor(entity.m_20189_())).count();
	}

	static <T> T last(List<T> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}
}
