// Stand-in for Epic Fight's ServerPlayerPatch: a player's patch with its weapon innate skill slot.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ServerPlayerPatch extends LivingEntityPatch<ServerPlayer> {
	public final SkillContainer weaponInnate = new SkillContainer(this);

	public ServerPlayerPatch(ServerPlayer original) {
		super(original);
	}
}
