// Stand-in for Epic Fight's capabilities: a patch per server player, animated each player tick.
package yesman.epicfight.world.capabilities;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EpicFightCapabilities {
	private static final Map<ServerPlayer, LivingEntityPatch<ServerPlayer>> PATCHES = new WeakHashMap<>();

	public static LivingEntityPatch<ServerPlayer> getServerPlayerPatch(Entity entity) {
		// Creates a patch on first lookup, where Epic Fight reads the player's attached
		// capability.
		return entity instanceof ServerPlayer player ? PATCHES.computeIfAbsent(player, LivingEntityPatch::new) : null;
	}

	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.START && PATCHES.get(event.player) != null) {
			PATCHES.get(event.player).getServerAnimator().tick();
		}
	}
}
