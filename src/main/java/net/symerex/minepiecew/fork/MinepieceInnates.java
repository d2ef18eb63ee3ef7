/*
 * Registers two dash attack animations and two weapon innate skills that play them under the
 * minepiece_w namespace. Each skill is built with HakiWeaponInnateSkill and given attack phase
 * modifiers. The skills look up their animations by the same keys used at registration, so the
 * keys in both methods must stay matched. MinepieceImpactController also polls the thunder_bagua
 * key to time its ground impact.
 */
package net.symerex.minepiecew.fork;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DashAttackAnimation;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.ColliderPreset;
import yesman.epicfight.skill.weaponinnate.SimpleWeaponInnateSkill;

/**
 * Subscribed on the mod bus, whereas the impact controller subscribes on the forge bus.
 */
@Mod.EventBusSubscriber(modid = "minepiece_w", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MinepieceInnates {

    private MinepieceInnates() {
    }

    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        // Both entries are paths under minepiece_w, matching the minepiece_w:biped/skill keys that
        // byKey uses below.
        event.newBuilder("minepiece_w", builder -> {
            // One main-hand phase whose time values rise from 0.00 to 1.70, colliding with the
            // LONGSWORD preset on the right tool joint.
            builder.nextAccessor(
                    "biped/skill/divine_departure",
                    accessor -> new DashAttackAnimation(
                            0.12F,
                            accessor,
                            Armatures.BIPED,
                            new AttackAnimation.Phase(
                                    0.00F,
                                    0.25F,
                                    0.43F,
                                    0.65F,
                                    0.90F,
                                    1.70F,
                                    InteractionHand.MAIN_HAND,
                                    Armatures.BIPED.get().toolR,
                                    ColliderPreset.LONGSWORD
                            )
                    )
            );
            // Its phase times matter elsewhere: the impact controller triggers the quake once
            // elapsed time reaches 0.41, between the 0.32 and 0.48 here, so shifting them moves
            // the ground impact relative to the swing.
            builder.nextAccessor(
                    "biped/skill/thunder_bagua",
                    accessor -> new DashAttackAnimation(
                            0.14F,
                            accessor,
                            Armatures.BIPED,
                            new AttackAnimation.Phase(
                                    0.00F,
                                    0.32F,
                                    0.48F,
                                    0.72F,
                                    0.95F,
                                    2.10F,
                                    InteractionHand.MAIN_HAND,
                                    Armatures.BIPED.get().toolR,
                                    ColliderPreset.GREATSWORD
                            )
                    )
            );
        });
    }

    @SubscribeEvent
    public static void registerSkills(SkillBuildEvent event) {
        // Skills built by this worker are registered under the minepiece_w namespace.
        SkillBuildEvent.ModRegistryWorker worker = event.createRegistryWorker("minepiece_w");

        // Damage is multiplied by 2.15, so 10 base damage becomes 21.5; impact gains 2 and armor
        // negation gains 12.
        worker.build(
                "divine_departure",
                HakiWeaponInnateSkill::new,
                SimpleWeaponInnateSkill.createSimpleWeaponInnateBuilder()
                        .setAnimations(AnimationManager.byKey(
                                "minepiece_w:biped/skill/divine_departure"
                        ))
        ).newProperty()
                .addProperty(
                        AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER,
                        ValueModifier.multiplier(2.15F)
                )
                .addProperty(
                        AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER,
                        ValueModifier.adder(2.00F)
                )
                .addProperty(
                        AnimationProperty.AttackPhaseProperty.ARMOR_NEGATION_MODIFIER,
                        ValueModifier.adder(12.00F)
                );

        // Damage is multiplied by 2.65, so 10 becomes 26.5, and impact gains 3; armor negation is
        // left unchanged.
        worker.build(
                "thunder_bagua",
                HakiWeaponInnateSkill::new,
                SimpleWeaponInnateSkill.createSimpleWeaponInnateBuilder()
                        .setAnimations(AnimationManager.byKey(
                                "minepiece_w:biped/skill/thunder_bagua"
                        ))
        ).newProperty()
                .addProperty(
                        AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER,
                        ValueModifier.multiplier(2.65F)
                )
                .addProperty(
                        AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER,
                        ValueModifier.adder(3.00F)
                );
    }
}
