/*
 * Registers the mod's two items under the "minepiece_w" namespace through one deferred register.
 * Each supplier builds its item only when the register fires, and the creative tab later reads the
 * returned handles.
 */
package net.symerex.minepiecew.init;

import net.symerex.minepiecew.item.KaidoHassaikaiItem;
import net.symerex.minepiecew.item.ShanksGryphonItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceWModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"minepiece_w");

	/**
	 * The registry name here is the item id that resources and other code refer to. get() on this
	 * handle works only after the register has fired.
	 */
	public static final RegistryObject<Item> KAIDO_HASSAIKAI = REGISTRY.register("kaido_hassaikai",
			() -> new KaidoHassaikaiItem());
	public static final RegistryObject<Item> SHANKS_GRYPHON = REGISTRY.register("shanks_gryphon",
			() -> new ShanksGryphonItem());
}
