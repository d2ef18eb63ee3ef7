// The example: loads the mod on the stand-ins in stubs/ as Forge does, plays each job of
// ../shared/jobs.md as a player would and prints what happened.
import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.symerex.minepiecew.MinepieceWMod;
import net.symerex.minepiecew.network.MinepieceWModVariables.MapVariables;

import org.lwjgl.glfw.GLFW;

import yesman.epicfight.api.data.reloader.ItemCapabilityReloader;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * Runs every job in sequence and prints results instead of asserting. world swaps the static level
 * and player, so each job's prints describe only the latest world, while CLIENT carries over.
 */
public class PlayMinepiece {
	static final Minecraft CLIENT = Minecraft.m_91087_();
	static ServerLevel level;
	static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		// Loading comes first because it fills the registries that every later lookup by id reads.
		System.out.println("Forge constructs " + ModLoader.load().getClass().getName());
		// A missing tab gives null here, and the next line would throw.
		CreativeModeTab tab = Registries.f_279569_.getValue(id("creative_tabof_mine"));
		System.out.println("== J1 " + ForgeRegistries.SOUND_EVENTS.getValue(id("conqueror_shanks")) + ", " + ForgeRegistries.SOUND_EVENTS.getValue(id("kaido_thunderbagua"))
				+ "\ntab " + tab.m_40786_() + ", icon " + tab.m_40787_() + ", lists " + tab.m_261235_());
		world("kaido_hassaikai");
		// After each send, the last entry of the client's particle list is read as the one this
		// send made.
		for (String type : List.of("purple_haki_infusion", "purpleu_thunder", "haki_red", "haki_red_byme")) {
			level.m_8767_((SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(id(type)), 0, 0, 0, 1, 0, 0, 0, 0);
			var made = CLIENT.f_91061_.particles.get(CLIENT.f_91061_.particles.size() - 1);
			System.out.println("== J2 " + type + " sent: client made " + made.getClass().getSimpleName() + " with sprite " + made.f_108321_);
		}

		System.out.println("== J3 Thunder Bagua, a mob and a player near");
		world("kaido_hassaikai");
		// A mob at x 2 and a second player at z 3, relative to the caster at the origin.
		List<LivingEntity> near = List.of(spawn(new Mob(level), 2, 0), spawn(new ServerPlayer(level), 0, 3));
		use();
		near.forEach(e -> System.out.println(e.getClass().getSimpleName() + ": " + effects(e) + ", frozen " + e.ticksFrozen + ", bolts " + bolts(e)));
		System.out.println("caster: motion " + player.m_20184_() + ", " + effects(player) + ", " + player.actionBar + ", " + sounds() + "\nKaidoRightClick "
				+ MapVariables.get(level).KaidoRightClick + ", saved " + MapVariables.get(level).m_77764_() + ", client copy " + MapVariables.get(CLIENT.f_91073_).KaidoRightClick);
		// A second use at once, then 240 ticks. The second action-bar line shows the answer to
		// that use, and the client flag is read once the 240 ticks have passed.
		use();
		tick(240);
		System.out.println("again at once: " + player.actionBar.get(1) + "; 240 ticks later KaidoRightClick " + MapVariables.get(CLIENT.f_91073_).KaidoRightClick
				+ ", particles " + level.particles.size());
		// A third use after those 240 ticks; its message is the third action-bar line.
		use();
		System.out.println("again: " + player.actionBar.get(2));

		// Round 0 is the Kaido dry, round 1 the Kaido with m_5565_(true), printed as "in rain",
		// and round 2 the Gryphon dry. world returns the new level, so the setting chains on
		// directly.
		for (int round = 0; round < 3; round++) {
			world(round < 2 ? "kaido_hassaikai" : "shanks_gryphon").m_6106_().m_5565_(round == 1);
			Mob mob = spawn(new Mob(level), 1, 0);
			player.m_5706_(mob);
			tick(3);
			System.out.println("== J4/J5 " + player.m_21205_() + (round == 1 ? " in rain" : "") + " hits a mob: health " + mob.health + ", " + effects(mob) + ", bolts "
					+ bolts(mob) + ", particles " + level.particles.size());
		}
		// The player from round 2 still holds the Gryphon.
		use();
		System.out.println("== J6 Shanks Gryphon used: " + sounds() + ", " + player.actionBar + " (the ability is KEY4)");

		System.out.println("== J7 mobs at 3.6, 6.7, an allied one, a player near");
		world("shanks_gryphon");
		// Distances from the origin: (3, 2) is about 3.6 and (6, 3) about 6.7. Index 2 is the mob
		// made an ally below, and the player stands at z 2.
		near = List.of(spawn(new Mob(level), 3, 2), spawn(new Mob(level), 6, 3), spawn(new Mob(level), -2, 0), spawn(new ServerPlayer(level), 0, 2));
		// The chained assignment puts the ally and the caster in one team, "crew".
		near.get(2).team = player.team = "crew";
		// Because press ticks 19 more after release, a one-tick press spans 20 server ticks, which
		// the next label counts on.
		press("pressed, held 5 ticks", 5);
		near.forEach(e -> System.out.println(e.getClass().getSimpleName() + ": " + effects(e)));
		System.out.println(sounds() + ", particles " + level.particles.size());
		press("again 20 ticks later", 1);
		// A further 300 ticks pass before the item swap and the f_91080_ test.
		tick(300);
		player.mainHand = new ItemStack(ForgeRegistries.ITEMS.getValue(id("kaido_hassaikai")));
		press("holding the Kaido Hassaikai", 1);
		player.mainHand = new ItemStack(ForgeRegistries.ITEMS.getValue(id("shanks_gryphon")));
		CLIENT.f_91080_ = "inventory";
		press("with a screen open", 1);
		CLIENT.f_91080_ = null;
		press("after 300 ticks", 1);

		for (String item : List.of("shanks_gryphon", "kaido_hassaikai")) {
			// Prints the skill each item is given, its first phase's property values, and its
			// animation's key, class and total time.
			var skill = ItemCapabilityReloader.innateSkill(ForgeRegistries.ITEMS.getValue(id(item)));
			System.out.println("== J8/J9 " + item + ": innate skill " + skill.getRegistryName() + " (" + skill.getClass().getSimpleName() + ") " + skill.properties.get(0).values()
					+ ", animation " + skill.getAnimation().key + " (" + skill.getAnimation().get().getClass().getSimpleName() + ", " + skill.getAnimation().get().getTotalTime() + " s)");
		}

		System.out.println("== J10 Divine Departure; mobs ahead (invulnerable), beside, behind");
		world("shanks_gryphon");
		// The mob 16 ahead is given f_19802_ 30; the mob beside sits at (9, 6) and the one behind
		// at -4.
		innate(List.of(spawn(new Mob(level), 16, 0), spawn(new Mob(level), 9, 6), spawn(new Mob(level), -4, 0)), 30);
		// Only packets addressed to this caster are printed, since PACKET_HANDLER keeps every
		// send.
		MinepieceWMod.PACKET_HANDLER.sent.stream().filter(s -> s.player() == player).forEach(s -> System.out.println(s.message().getClass().getSimpleName() + " sent to the caster"));
		System.out.println("== J11 Thunder Bagua; mobs within 3.5, within 7.1, outside");
		world("kaido_hassaikai");
		// Mobs at 3, about 6.8 and 12; the first gets f_19802_ 0.
		innate(List.of(spawn(new Mob(level), 3, 0), spawn(new Mob(level), 6.5, 2), spawn(new Mob(level), 12, 0)), 0);
		System.out.println(LevelUtil.FRACTURES.get(LevelUtil.FRACTURES.size() - 1));

		System.out.println("== J12 the Divine Departure crescent on the client");
		// Thirteen frames, from client tick 0 to 12, with the camera at eye height 1.6. DRAWN is
		// cleared per frame, its first batch is counted in quads of four vertices, and each render
		// comes before that tick's client call.
		for (int tick = 0; tick <= 12; tick++) {
			BufferUploader.DRAWN.clear();
			CLIENT.renderFrame(new Camera(new Vec3(0, 1.6, 0)), 0);
			List<BufferBuilder.Vertex> drawn = BufferUploader.DRAWN.isEmpty() ? List.of() : BufferUploader.DRAWN.get(0).vertices();
			System.out.println("client tick " + tick + ": " + (drawn.isEmpty() ? "nothing" : drawn.size() / 4 + " quads, first " + drawn.get(0)));
			CLIENT.m_91398_();
		}
	}

	static ResourceLocation id(String path) {
		return new ResourceLocation("minepiece_w", path);
	}

	/**
	 * Every call builds a new server and a new player at the origin with a look tilted upward at
	 * (0.6, 0.8, 0), and points CLIENT's f_91074_ at that player.
	 */
	static ServerLevel world(String held) {
		level = new MinecraftServer().m_129783_();
		player = spawn(new ServerPlayer(level), 0, 0);
		player.mainHand = new ItemStack(ForgeRegistries.ITEMS.getValue(id(held)));
		player.look = new Vec3(0.6, 0.8, 0);
		CLIENT.f_91074_ = player;
		return level;
	}

	/**
	 * Places the entity at height 0 in the current level and returns it with its own type, so
	 * calls can be nested in List.of.
	 */
	static <T extends LivingEntity> T spawn(T entity, double x, double z) {
		entity.m_6034_(x, 0, z);
		level.m_7967_(entity);
		return entity;
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			MinecraftServer.current.tick();
		}
	}

	/**
	 * Always the main-hand stack, in the current level.
	 */
	static void use() {
		player.m_21205_().m_41682_(level, player, InteractionHand.MAIN_HAND);
	}

	/**
	 * Mouse button 5 is pressed and held for heldTicks rounds of one client call and one server
	 * tick. It is then released with one more client call, and 19 server ticks pass.
	 */
	static void press(String what, int heldTicks) {
		System.out.println("KEY4 " + what + ":");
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
		// Faces +x, replacing the tilted look that world sets, so mobs at positive x are ahead.
		player.look = new Vec3(1, 0, 0);
		mobs.get(0).f_19802_ = invulnerable;
		EpicFightCapabilities.getServerPlayerPatch(player).weaponInnate.requestExecute(new FriendlyByteBuf());
		tick(40);
		System.out.println(sounds() + ", particles " + level.particles.size());
		mobs.forEach(mob -> System.out.println("mob at " + mob.m_20185_() + " " + mob.m_20189_() + ": health " + mob.health + ", motion " + mob.m_20184_()));
	}

	/**
	 * Lists every sound recorded in the current level, so later prints in the same world repeat
	 * earlier sounds.
	 */
	static String sounds() {
		return "sounds " + level.sounds.stream().map(s -> s.event().location() + " " + s.volume() + " " + s.pitch()).toList();
	}

	/**
	 * Only these four effects are reported, each as registry path, duration in ticks and
	 * amplifier; any others on the entity are left out.
	 */
	static String effects(LivingEntity entity) {
		return List.of(MobEffects.f_19597_, MobEffects.f_19602_, MobEffects.f_19591_, MobEffects.f_19604_).stream().filter(entity::m_21023_).map(entity::m_21124_)
				.map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e.effect()).path() + " " + e.duration() + " t amp " + e.amplifier()).toList().toString();
	}

	/**
	 * A bolt counts for the entity only when it is within 0.5 on both x and z, so strikes
	 * elsewhere are not counted.
	 */
	static long bolts(LivingEntity entity) {
		return level.entities.stream().filter(e -> e instanceof LightningBolt && Math.abs(e.m_20185_() - entity.m_20185_()) <= 0.5 && Math.abs(e.m_20189_() - entity.m_20189_()) <= 0.5).count();
	}
}
