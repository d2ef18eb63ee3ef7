/*
 * Client-side crescent slash effect: spawn turns each received packet into a Slash in the static
 * SLASHES list, clientTick ages each Slash once per tick and removes it once its count passes 11,
 * and render draws every live slash in one batch after particles. SLASHES is the only state the
 * three share.
 */
package net.symerex.minepiecew.fork;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "minepiece_w", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CrescentClientRenderer {
    private CrescentClientRenderer() {
    }

    private static final List<Slash> SLASHES = new ArrayList<>();

    static void spawn(CrescentPacket packet) {
        // Past 48 entries every slash is discarded, not just the oldest, so the list holds at most
        // 49 after the add: 48 grows to 49, while 49 resets to 1.
        if (SLASHES.size() > 48) {
            SLASHES.clear();
        }
        SLASHES.add(new Slash(packet));
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Iterator<Slash> iterator = SLASHES.iterator();
        while (iterator.hasNext()) {
            Slash slash = iterator.next();
            slash.ticks++;
            if (slash.ticks > 11) {
                iterator.remove();
            }
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || SLASHES.isEmpty()) {
            return;
        }

        Vec3 camera = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // Translating by the negated camera position lets each Slash pass absolute world
        // coordinates through this matrix.
        poseStack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off so the single face per segment shows from both sides, and depth writes
        // are off so overlapping slashes do not hide each other.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172811_);

        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        // QUADS consumes vertices in fours, matching the four vertex calls per face; the format
        // must hold a position and a colour.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        for (Slash slash : SLASHES) {
            slash.draw(builder, matrix, event.getPartialTick());
        }
        BufferUploader.m_231202_(builder.m_231175_());

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }

    /**
     * Snapshot of one packet: origin, horizontal forward vector (fx, fz) and its sideways axis
     * (rx, rz).
     */
    private static final class Slash {
        final double x;
        final double y;
        final double z;
        final double fx;
        final double fz;
        final double rx;
        final double rz;
        int ticks = 0;

        Slash(CrescentPacket packet) {
            this.x = packet.x;
            this.y = packet.y;
            this.z = packet.z;
            this.fx = packet.fx;
            this.fz = packet.fz;
            // A quarter turn of forward in the horizontal plane: forward (1, 0) yields sideways
            // (0, 1).
            this.rx = -fz;
            this.rz = fx;
        }

        void draw(BufferBuilder builder, Matrix4f matrix, float partialTick) {
            // Partial tick clamped to 0..1, age capped at 11; ticks 4 with partial 0.25 gives age
            // 4.25.
            double age = Math.min(11.0, ticks + Math.max(0.0f, Math.min(partialTick, 1.0f)));
            double travel = age * 0.90;
            // Fade in quickly, then fade out towards the end of the slash's life.
            double alpha = Math.min(1.0, Math.min((age + 1.0) * 0.70, (12.5 - age) * 0.70));
            if (alpha <= 0) {
                return;
            }

            int segments = 44;
            for (int i = 0; i < segments; i++) {
                double u0 = -1.0 + 2.0 * i / segments;
                double u1 = -1.0 + 2.0 * (i + 1) / segments;
                face(builder, matrix, travel, alpha, u0, u1, 0);
            }
        }

        void face(BufferBuilder builder, Matrix4f matrix, double travel, double alpha, double u0, double u1, int side) {
            // Forward distance is 1.05 at the tips and 3.4 at the centre, plus travel, bowing the
            // strip into a crescent; sideways offset reaches 4.65 at each tip. With forward (1, 0)
            // and travel 0, u = 0 lands at (x + 3.4, z) and u = 1 at (x + 1.05, z + 4.65).
            double r0 = 1.05 + 2.35 * (1.0 - u0 * u0) + travel;
            double r1 = 1.05 + 2.35 * (1.0 - u1 * u1) + travel;
            double s0 = 4.65 * u0;
            double s1 = 4.65 * u1;
            double x0 = x + fx * r0 + rx * s0;
            double z0 = z + fz * r0 + rz * s0;
            double x1 = x + fx * r1 + rx * s1;
            double z1 = z + fz * r1 + rz * s1;
            double y0 = y + 1.32 + 0.17 * (1.0 - u0 * u0);
            double y1 = y + 1.32 + 0.17 * (1.0 - u1 * u1);
            // Thickness is 1 at the centre and 0 at the tips; the 0.57 power keeps it fuller, so u
            // = 0.5 gives about 0.67.
            double height0 = Math.pow(Math.max(0.0, 1.0 - Math.abs(u0)), 0.57);
            double height1 = Math.pow(Math.max(0.0, 1.0 - Math.abs(u1)), 0.57);
            float a = (float) (0.91 * alpha);
            float red = 1.00f;
            float green = 0.065f;
            float blue = 0.075f;
            float edgeGreen = 0.20f;
            float edgeBlue = 0.16f;

            // Top, bottom, bottom, top traces the quad's outline; the top edge, 0.35 times
            // thickness above the centreline, takes the lighter edge tint.
            vertex(builder, matrix, x0, y0 + 0.35 * height0, z0, red, edgeGreen, edgeBlue, a);
            vertex(builder, matrix, x0, y0 - 0.26 * height0, z0, red, green, blue, a);
            vertex(builder, matrix, x1, y1 - 0.26 * height1, z1, red, green, blue, a);
            vertex(builder, matrix, x1, y1 + 0.35 * height1, z1, red, edgeGreen, edgeBlue, a);
        }

        void vertex(BufferBuilder builder, Matrix4f matrix, double px, double py, double pz, float red, float green, float blue, float alpha) {
            // Colour floats are truncated to 0..255, so alpha 0.91 becomes 232.
            builder.m_252986_(matrix, (float) px, (float) py, (float) pz)
                    .m_6122_((int) (red * 255.0f), (int) (green * 255.0f), (int) (blue * 255.0f), (int) (alpha * 255.0f))
                    .m_5752_();
        }
    }
}
