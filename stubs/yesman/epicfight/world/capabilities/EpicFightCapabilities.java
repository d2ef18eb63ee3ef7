// Stand-in for Epic Fight's capabilities: one patch per server player, whose
// animator advances at the start of each player tick.
package yesman.epicfight.world.capabilities;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class EpicFightCapabilities {
	private static final Map<ServerPlayer, ServerPlayerPatch> PATCHES = new WeakHashMap<>();

	public static ServerPlayerPatch getServerPlayerPatch(Entity entity) {
		return entity instanceof ServerPlayer player ? PATCHES.computeIfAbsent(player, ServerPlayerPatch::new) : null;
	}

	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.START && PATCHES.get(event.player) != null) {
			PATCHES.get(event.player).getServerAnimator().tick();
		}
	}
}
