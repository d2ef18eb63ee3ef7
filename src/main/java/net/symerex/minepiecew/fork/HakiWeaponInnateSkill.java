/*
 * After the base Epic Fight server execution, a caster that is a server player in a server level
 * starts the impact window, with the variant and its sound picked from the skill's registry name.
 */
package net.symerex.minepiecew.fork;

import net.symerex.minepiecew.init.MinepieceWModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;

/**
 * Starts the server impact window and plays the skill's sound.
 */
public final class HakiWeaponInnateSkill extends SimpleWeaponInnateSkill {
    public HakiWeaponInnateSkill(SimpleWeaponInnateSkill.Builder builder) {
        super(builder);
    }

    @Override
    public void executeOnServer(SkillContainer skillContainer, FriendlyByteBuf args) {
        super.executeOnServer(skillContainer, args);

        Entity entity = skillContainer.getServerExecutor().getOriginal();
        // Any other executor or level keeps only the base skill behaviour.
        if (!(entity instanceof ServerPlayer player) || !(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Any registry name ending in divine_departure selects that variant; every other name uses
        // the alternate sound and the 1.5 and 0.82 values passed after the sound source instead of
        // 1.25 and 1.06.
        boolean divineDeparture = getRegistryName().toString().endsWith("divine_departure");
        MinepieceImpactController.begin(player, divineDeparture);
        level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                (divineDeparture ? MinepieceWModSounds.CONQUEROR_SHANKS : MinepieceWModSounds.KAIDO_THUNDERBAGUA).get(),
                SoundSource.PLAYERS, divineDeparture ? 1.25f : 1.5f, divineDeparture ? 1.06f : 0.82f);
    }
}
