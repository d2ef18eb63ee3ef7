/*
 * Edge-detects presses through the shared keyWasDown flag so one press sends at most one
 * HakiKeyPacket, even though the tick poll and the raw input events can each see the same press.
 */
package net.symerex.minepiecew.fork;

import com.p1nero.invincible.client.InvincibleKeyMappings;

import net.symerex.minepiecew.MinepieceWMod;
import net.symerex.minepiecew.init.MinepieceWModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Listens for the Haki key and sends a {@link HakiKeyPacket} to the server
 * while the Shanks Gryphon is held in the main hand and no screen is open.
 * The key is checked on each client tick and on raw key and mouse press events.
 */
@Mod.EventBusSubscriber(modid = "minepiece_w", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class HakiClientInput {
    private HakiClientInput() {
    }

    /**
     * Set true by the input handlers when they act on a press and overwritten with the polled
     * state at each tick end, so a release is only seen at the next tick.
     */
    private static boolean keyWasDown;

    private static boolean wielding() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91080_ != null) {
            return false;
        }
        ItemStack mainHand = minecraft.f_91074_.m_21205_();
        return mainHand.m_41720_() == MinepieceWModItems.SHANKS_GRYPHON.get();
    }

    private static void tryCast() {
        if (!wielding()) {
            return;
        }

        MinepieceWMod.PACKET_HANDLER.sendToServer(new HakiKeyPacket());
    }

    @SubscribeEvent
    public static void keyTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        boolean down = InvincibleKeyMappings.KEY4.m_90857_();
        // Only an up-to-down transition casts, so holding the key sends once; a press already
        // handled by an input event leaves keyWasDown true and is skipped here.
        if (down && !keyWasDown) {
            tryCast();
        }
        keyWasDown = down;
    }

    @SubscribeEvent
    public static void mouse(InputEvent.MouseButton event) {
        if (event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }

        // The flag is set even when wielding() fails, so the following tick does not retry this
        // press; the keyboard handler below applies the same guard, matching by key code and scan
        // code.
        if (InvincibleKeyMappings.KEY4.m_90830_(event.getButton()) && !keyWasDown) {
            tryCast();
            keyWasDown = true;
        }
    }

    @SubscribeEvent
    public static void keyboard(InputEvent.Key event) {
        if (event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }

        if (InvincibleKeyMappings.KEY4.m_90832_(event.getKey(), event.getScanCode()) && !keyWasDown) {
            tryCast();
            keyWasDown = true;
        }
    }
}
