/*
 * Registers one creative tab whose title comes from a translation key and whose icon is a stack of
 * the Kaido item. Its contents add both mod items.
 */
package net.symerex.minepiecew.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceWModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_,
			"minepiece_w");
	/**
	 * Item handles are read only inside lambdas, so their get() calls wait until the builder
	 * invokes those lambdas, after item registration.
	 */
	public static final RegistryObject<CreativeModeTab> CREATIVE_TABOF_MINE = REGISTRY.register("creative_tabof_mine",
			() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("item_group.minepiece_w.creative_tabof_mine")).m_257737_(() -> new ItemStack(
							MinepieceWModItems.KAIDO_HASSAIKAI.get()))
					.m_257501_((parameters, tabData) -> {
						// Entries are added in this order: Kaido item first, then the Shanks item.
						tabData.m_246326_(
								MinepieceWModItems.KAIDO_HASSAIKAI.get());
						tabData.m_246326_(
								MinepieceWModItems.SHANKS_GRYPHON.get());
					})
					.m_257652_());
}
