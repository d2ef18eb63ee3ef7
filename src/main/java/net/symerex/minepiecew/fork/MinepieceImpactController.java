/*
 * Runs a timed server-side attack effect for each player. begin stores an Attack keyed by player
 * identity, holding the flattened look direction, and each end-phase player tick advances it. The
 * entry is dropped once age passes 36, or sooner if the player leaves a server level or stops
 * being alive. An Attack takes one of two paths. The arc path shows charge particles, fixes an
 * impact point at age 11 and sweeps a damaging lane ahead during ages 11 to 22; the other path
 * waits for contactReady, then fractures the ground, damages and throws valid mobs in a radius,
 * and draws an expanding ring. Refused damage is queued and retried on later ticks.
 */
package net.symerex.minepiecew.fork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

@Mod.EventBusSubscriber(modid = "minepiece_w", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MinepieceImpactController {

    private MinepieceImpactController() {}

    /**
     * Keyed by identity, so a player has at most one running Attack; calling begin again replaces
     * it and restarts its age at zero.
     */
    private static final Map<ServerPlayer, Attack> RUNNING = new IdentityHashMap<>();

    /**
     * Colours are RGB in 0..1 followed by a size; BRIGHT marks arc charging, while VIOLET marks
     * the other charge and the quake effects.
     */
    private static final DustParticleOptions BRIGHT = dust(1.0F, 0.18F, 0.10F, 1.75F);
    private static final DustParticleOptions HOT = dust(1.0F, 0.38F, 0.21F, 1.35F);
    private static final DustParticleOptions DARK = dust(0.30F, 0.012F, 0.025F, 1.65F);
    private static final DustParticleOptions VIOLET = dust(0.58F, 0.13F, 0.90F, 1.00F);
    private static final DustParticleOptions LIGHTNING = dust(0.89F, 0.62F, 1.0F, 1.10F);
    private static final DustParticleOptions GROUND = dust(0.42F, 0.30F, 0.23F, 1.0F);

    private static DustParticleOptions dust(float r, float g, float b, float size) {
        return new DustParticleOptions(new Vector3f(r, g, b), size);
    }

    /**
     * Returns null when the id is absent or the type is not a SimpleParticleType; point skips null
     * particles, so a missing entry only drops that one effect.
     */
    private static SimpleParticleType vanilla(String id) {
        var type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("minecraft", id));
        return type instanceof SimpleParticleType simple ? simple : null;
    }

    /**
     * A nested holder, so these registry lookups run when Particles is first touched during an
     * attack tick, not when the outer class loads.
     */
    private static final class Particles {
        static final SimpleParticleType EXPLOSION = vanilla("explosion");

        static final SimpleParticleType SPARK = vanilla("electric_spark");

        static final SimpleParticleType CLOUD = vanilla("cloud");
    }

    private static void point(
            ServerLevel level,
            ParticleOptions particle,
            double x,
            double y,
            double z
    ) {
        // A null particle is silently ignored; otherwise a single particle is sent at exactly this
        // point.
        if (particle != null) {
            level.m_8767_(particle, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    static void begin(ServerPlayer player, boolean arc) {
        // Only the horizontal part of the look vector is kept and normalised: look (0.3, -0.9,
        // 0.4) gives horizontal length 0.5 and direction (0.6, 0.8).
        Vec3 look = player.m_20154_();
        double horizontal = Math.hypot(look.f_82479_, look.f_82481_);

        // When looking nearly straight up or down, the length is under 0.01, so no attack starts
        // rather than dividing by a near-zero value.
        if (horizontal < 0.01D) {
            return;
        }

        RUNNING.put(player, new Attack(player, arc, look.f_82479_ / horizontal, look.f_82481_ / horizontal));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase for server players is handled, so each attack advances exactly once
        // per player tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        Attack attack = RUNNING.get(player);

        if (attack == null) {
            return;
        }

        // Removing the entry ends the attack early, and any queued retries are discarded with it.
        if (!(player.m_9236_() instanceof ServerLevel level) || !player.m_6084_()) {
            RUNNING.remove(player);
            return;
        }

        attack.tick(level);

        // Age reaches 37 on the final tick, after retries stop at 36; the quake ring only
        // completes within this limit if the impact came by age 23.
        if (attack.age > 36) {
            RUNNING.remove(player);
        }
    }

    /**
     * Per-player attack state: direction and start position are fixed at creation, while age, the
     * impact point and the hit bookkeeping change as ticks run.
     */
    private static final class Attack {

        final ServerPlayer owner;

        final boolean arc;

        /**
         * fx and fz form the unit horizontal forward direction computed in begin.
         */
        final double fx;

        final double fz;

        /**
         * rx and rz are the right-angle vector (-fz, fx), used only to measure sideways distance
         * from the crescent lane; for forward (1, 0) it is (0, 1).
         */
        final double rx;

        final double rz;

        /**
         * Owner position captured when begin ran; the arc impact is placed from it, while the
         * quake path uses the owner's position at contact.
         */
        final double ox;

        final double oy;

        final double oz;

        /**
         * Impact point, left at zero until age 11 on the arc path or until contact on the quake
         * path.
         */
        double ix;

        double iy;

        double iz;

        int age;

        /**
         * Identity set of mobs already damaged; valid rejects them, so queries on later ticks skip
         * them even when their hit was refused.
         */
        final Set<LivingEntity> hit = Collections.newSetFromMap(new IdentityHashMap<>());

        /**
         * Refused hits waiting for another attempt, processed at the start of every tick.
         */
        final List<DelayedHit> retry = new ArrayList<>();

        /**
         * Set once, so the fracture and launch happen a single time per attack.
         */
        private boolean quakeTriggered;

        private int impactAge;

        static final class DelayedHit {

            final LivingEntity mob;

            final float amount;

            /**
             * Age of the next attempt, moved 6 ticks later after each refused retry.
             */
            int when;

            int attempts;

            DelayedHit(LivingEntity mob, float amount, int when) {
                this.mob = mob;
                this.amount = amount;
                this.when = when;
            }
        }

        Attack(ServerPlayer owner, boolean arc, double fx, double fz) {
            this.owner = owner;
            this.arc = arc;
            this.fx = fx;
            this.fz = fz;
            this.rx = -fz;
            this.rz = fx;

            ox = owner.m_20185_();
            oy = owner.m_20186_();
            oz = owner.m_20189_();
        }

        void tick(ServerLevel level) {
            // Age is raised first, so the first tick runs with age 1.
            age++;

            // Retries run before new hits, so a hit queued at age a is first tried again at age a
            // + 7.
            retries();

            if (arc) {
                // Charge particles appear at ages 3, 6 and 9.
                if (age <= 9 && age % 3 == 0) {
                    charge(level, true);
                }

                if (age == 11) {
                    // The arc impact sits 1.45 blocks ahead of the start position, at the owner's
                    // height at age 11.
                    ix = ox + fx * 1.45D;
                    iz = oz + fz * 1.45D;
                    iy = owner.m_20186_();
                }

                // Crescent steps 0 to 11 run at ages 11 through 22.
                if (age >= 11 && age <= 22) {
                    crescents(level, age - 11);
                }

                return;
            }

            if (age <= 9 && age % 3 == 0) {
                charge(level, false);
            }

            // contactReady picks the moment, and the flag keeps this block from running again.
            if (!quakeTriggered && contactReady()) {
                quakeTriggered = true;
                impactAge = age;

                // 1.60 blocks ahead of the owner's current position: an owner at x 10 with fx 0.6
                // gives ix 10.96.
                ix = owner.m_20185_() + fx * 1.60D;
                iz = owner.m_20189_() + fz * 1.60D;
                iy = owner.m_20186_();

                double centerGround = surfaceY(level, ix, iz);

                // The fracture is centred 0.56 below the surface at the impact column with radius
                // 7; if that call returns false, it is retried at the owner's own column with
                // radius 6.
                if (!LevelUtil.circleSlamFracture(
                        owner,
                        level,
                        new Vec3(ix, centerGround - 0.56D, iz),
                        7.0D,
                        false
                )) {
                    double fallbackGround = surfaceY(
                            level,
                            owner.m_20185_(),
                            owner.m_20189_()
                    );
                    LevelUtil.circleSlamFracture(
                            owner,
                            level,
                            new Vec3(
                                    owner.m_20185_(),
                                    fallbackGround - 0.56D,
                                    owner.m_20189_()
                            ),
                            6.0D,
                            false
                    );
                }
                // Particles and damage still use the original impact point, even when the fracture
                // fell back to the owner's column.
                quakeImpact(level);
                launchAll(level);
            }

            // The ring runs for steps 0 to 13, starting on the impact tick itself.
            if (quakeTriggered && age >= impactAge && age <= impactAge + 13) {
                groundRing(level, age - impactAge);
            }
        }

        /**
         * Seven points on a 0.70 radius circle at chest height, rotated by 0.11 radians per age so
         * each burst turns; height wobbles by 0.10 twice per revolution.
         */
        void charge(ServerLevel level, boolean arc) {
            double x = owner.m_20185_();
            double y = owner.m_20186_() + 1.00D;
            double z = owner.m_20189_();

            for (int i = 0; i < 7; i++) {
                double angle = i * Math.PI * 2.0D / 7.0D + age * 0.11D;
                point(
                        level,
                        arc ? BRIGHT : VIOLET,
                        x + Math.cos(angle) * 0.70D,
                        y + 0.10D * Math.sin(angle * 2.0D),
                        z + Math.sin(angle) * 0.70D
                );
            }
        }

        void crescents(ServerLevel level, int step) {
            // The lane origin moves 0.90 blocks forward per step, so step 11 is 9.9 blocks past
            // the impact point.
            double x = ix + fx * step * 0.90D;
            double z = iz + fz * step * 0.90D;
            double y = iy + 1.30D;

            // Crescent visuals are sent once, at step 0, with the fixed impact point and
            // direction.
            if (step == 0) {
                CrescentNetwork.send(owner, ix, iy, iz, fx, fz);
            }

            // The box is centred 5 blocks ahead and spans 6.5 each way, so it covers the 9-block
            // lane and its sides before the exact test below.
            double detonationX = x + fx * 5.00D;
            double detonationZ = z + fz * 5.00D;

            AABB area = new AABB(
                    detonationX - 6.50D,
                    iy - 1.00D,
                    detonationZ - 6.50D,
                    detonationX + 6.50D,
                    iy + 3.60D,
                    detonationZ + 6.50D
            );
            for (LivingEntity mob : level.m_6443_(LivingEntity.class, area, this::valid)) {
                double mx = mob.m_20185_() - x;
                double mz = mob.m_20189_() - z;
                double forward = mx * fx + mz * fz;
                double side = Math.abs(mx * rx + mz * rz);

                // Keeps mobs in a strip from 0.30 behind to 9 ahead, at most 3.65 to either side
                // and within 2.70 of the impact height; at forward 4 and side 2 a mob passes, at
                // side 4 it does not.
                if (
                        forward < -0.30D
                                || forward > 9.00D
                                || side > 3.65D
                                || Math.abs(mob.m_20186_() - iy) > 2.70D
                ) {
                    continue;
                }

                // 28 damage, then a push against the reversed forward direction plus added forward
                // and upward velocity.
                damage(mob, 28.0F);
                mob.m_147240_(1.80D, -fx, -fz);
                mob.m_5997_(fx * 1.05D, 0.30D, fz * 1.05D);
                mob.f_19864_ = true;
            }
        }

        // Finds the top of the first solid, non-foliage, non-liquid block near the owner's height.
        double surfaceY(ServerLevel level, double worldX, double worldZ) {
            int bx = (int) Math.floor(worldX);
            int bz = (int) Math.floor(worldZ);
            int playerY = (int) Math.floor(owner.m_20186_());

            // Scans from two blocks above to five below the owner's block height; ground outside
            // that range yields the fallback.
            for (int y = playerY + 2; y >= playerY - 5; y--) {
                BlockPos floor = BlockPos.m_274561_(bx, y, bz);
                BlockPos body = BlockPos.m_274561_(bx, y + 1, bz);

                BlockState floorState = level.m_8055_(floor);
                BlockState bodyState = level.m_8055_(body);

                if (floorState.m_60795_()) {
                    continue;
                }

                // Ids are matched by substring, so any block whose id contains one of these words
                // is skipped as a floor.
                String floorId = String.valueOf(
                        ForgeRegistries.BLOCKS.getKey(floorState.m_60734_())
                );

                if (
                        floorId.contains("tall_grass")
                                || floorId.contains("short_grass")
                                || floorId.contains("fern")
                                || floorId.contains("flower")
                                || floorId.contains("water")
                                || floorId.contains("lava")
                                || floorId.contains("leaves")
                ) {
                    continue;
                }

                String bodyId = String.valueOf(
                        ForgeRegistries.BLOCKS.getKey(bodyState.m_60734_())
                );

                // The floor counts only if the block above is empty or grass, fern or flower; a
                // floor at y 63 returns 64.02.
                if (
                        bodyState.m_60795_()
                                || bodyId.contains("tall_grass")
                                || bodyId.contains("short_grass")
                                || bodyId.contains("fern")
                                || bodyId.contains("flower")
                ) {
                    return y + 1.02D;
                }
            }

            // With no match, the owner's feet height plus 0.02 is used.
            return owner.m_20186_() + 0.02D;
        }

        void quakeImpact(ServerLevel level) {
            point(level, Particles.EXPLOSION, ix, iy + 0.40D, iz);

            // 18 points at 20-degree steps, with the radius cycling 0.50, 0.82, 1.14, 1.46 by i
            // mod 4, each placed on the surface under it.
            for (int i = 0; i < 18; i++) {
                double angle = Math.PI * 2.0D * i / 18.0D;
                double radius = 0.50D + (i % 4) * 0.32D;

                double x = ix + Math.cos(angle) * radius;
                double z = iz + Math.sin(angle) * radius;
                double y = surfaceY(level, x, z);

                point(level, VIOLET, x, y + 0.15D, z);
                point(level, LIGHTNING, x, y + 0.32D, z);
            }
        }

        void launchAll(ServerLevel level) {
            // The real test is a horizontal circle of 7.10 and a vertical window of 3.10; the box
            // is only a coarse prefilter.
            double radius = 7.10D;

            AABB area = new AABB(
                    ix - radius,
                    iy - 2.30D,
                    iz - radius,
                    ix + radius,
                    iy + 4.00D,
                    iz + radius
            );
            for (LivingEntity mob : level.m_6443_(LivingEntity.class, area, this::valid)) {
                double dx = mob.m_20185_() - ix;
                double dz = mob.m_20189_() - iz;
                double distance = Math.hypot(dx, dz);

                if (distance > radius || Math.abs(mob.m_20186_() - iy) > 3.10D) {
                    continue;
                }

                // A mob almost exactly at the centre is pushed along the forward direction,
                // avoiding a division by near-zero distance.
                double nx = distance > 0.01D ? dx / distance : fx;
                double nz = distance > 0.01D ? dz / distance : fz;

                // Up to 3.50 blocks a mob takes 30 damage and a stronger throw; beyond that it
                // takes 21, so a mob 5 blocks away gets horizontal speed 1.25 and 0.70 upward.
                damage(
                        mob,
                        distance <= 3.50D ? 30.0F : 21.0F
                );
                mob.m_147240_(
                        2.70D,
                        -nx,
                        -nz
                );
                mob.m_5997_(
                        nx * (distance <= 3.50D ? 1.80D : 1.25D),
                        distance <= 3.50D ? 1.10D : 0.70D,
                        nz * (distance <= 3.50D ? 1.80D : 1.25D)
                );
                mob.f_19864_ = true;
                point(level, Particles.SPARK, mob.m_20185_(), mob.m_20186_() + 1.00D, mob.m_20189_());
            }
        }

        void groundRing(ServerLevel level, int step) {
            // Radius grows 0.72 per step from 1.40, reaching 10.76 at step 13; every third point
            // adds violet and i 0, 7, 14 and 21 add cloud.
            double radius = 1.40D + step * 0.72D;

            for (int i = 0; i < 27; i++) {
                double angle = i * 2 * Math.PI / 27.0D;
                double x = ix + radius * Math.cos(angle);
                double z = iz + radius * Math.sin(angle);
                double y = surfaceY(level, x, z);

                point(level, GROUND, x, y + 0.05D, z);

                if (i % 3 == 0) {
                    point(level, VIOLET, x, y + 0.16D, z);
                }

                if (i % 7 == 0) {
                    point(level, Particles.CLOUD, x, y + 0.11D, z);
                }
            }
        }

        void damage(LivingEntity mob, float amount) {
            // The mob is marked hit before damage is attempted, so a refused hit returns only
            // through retry, first at age + 7.
            hit.add(mob);

            if (!mob.m_6469_(owner.m_269291_().m_269075_(owner), amount)) {
                retry.add(new DelayedHit(mob, amount, age + 7));
            }
        }

        void retries() {
            Iterator<DelayedHit> iterator = retry.iterator();

            while (iterator.hasNext()) {
                DelayedHit data = iterator.next();

                // Entries for mobs no longer alive are dropped, and every entry is dropped once
                // age passes 35.
                if (!data.mob.m_6084_() || age > 35) {
                    iterator.remove();
                    continue;
                }

                if (age < data.when) {
                    continue;
                }

                // A refused retry is rescheduled 6 ticks later while attempts is below 2; a
                // success or a third refusal removes it, so at most three retries follow the first
                // hit.
                if (
                        !data.mob.m_6469_(owner.m_269291_().m_269075_(owner), data.amount)
                                && data.attempts++ < 2
                ) {
                    data.when = age + 6;
                    continue;
                }

                iterator.remove();
            }
        }

        boolean valid(LivingEntity mob) {
            // Excludes the owner, every player, mobs that are no longer alive, mobs for which the
            // owner's m_7307_ check is true, and mobs already hit.
            return mob != owner
                    && !(mob instanceof Player)
                    && mob.m_6084_()
                    && !owner.m_7307_(mob)
                    && !hit.contains(mob);
        }

        // Uses the animation's elapsed time when available, otherwise a fixed tick delay.
        private boolean contactReady() {
            LivingEntityPatch<?> patch = EpicFightCapabilities.getServerPlayerPatch(owner);

            if (patch != null) {
                ServerAnimator animator = patch.getServerAnimator();

                if (animator != null) {
                    AnimationPlayer animation = animator.animationPlayer;

                    // Elapsed time is used only while the animator holds a thunder_bagua player;
                    // contact at 0.41 falls between that animation's phase values 0.32 and 0.48.
                    if (
                            animation != null
                                    && animator
                                    .getPlayer(AnimationManager.byKey(
                                            "minepiece_w:biped/skill/thunder_bagua"
                                    ))
                                    .isPresent()
                    ) {
                        return animation.getElapsedTime() >= 0.41F;
                    }
                }
            }

            // Without that animation, contact comes at age 9, the tick of the last charge burst.
            return age >= 9;
        }
    }
}
