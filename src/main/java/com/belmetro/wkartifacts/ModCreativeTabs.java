/*
 * Registers the mod's single creative tab during the registry event on the mod bus. The tab is
 * built from a stack of ARTIFACT_CORE, a component made from the key itemGroup.wkartifacts_tab,
 * and a callback that passes 26 of the mod's items to the output in a fixed order. The builder
 * chain is finished by m_257652_ before the helper receives the result.
 */
package com.belmetro.wkartifacts;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "wkartifacts", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeTabs {
    @SubscribeEvent
    public static void registerTabs(RegisterEvent event) {
        // RegisterEvent fires once for each registry. Passing this key makes the callback run only
        // for the event whose registry matches Registries.f_279569_, and it is skipped for every
        // other registry.
        event.register(Registries.f_279569_, helper -> {
            // The tab is registered under the id wkartifacts:wkartifacts_tab, which combines the
            // mod namespace with the path given here.
            helper.register(new ResourceLocation("wkartifacts", "wkartifacts_tab"),
                CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(WKArtifacts.ARTIFACT_CORE.get()))
                    .m_257941_(Component.m_237115_("itemGroup.wkartifacts_tab"))
                    .m_257501_((parameters, output) -> {
                        // Every .get() call sits inside this callback, so each item is looked up
                        // when the callback runs rather than when the tab is registered. Items
                        // reach the output in the order written, one call per item.
                        output.m_246326_(WKArtifacts.REBAR_SPEAR.get());
                        output.m_246326_(WKArtifacts.TRANSLOCATOR.get());
                        output.m_246326_(WKArtifacts.TIMEPIECE.get());
                        output.m_246326_(WKArtifacts.GLOVE.get());
                        output.m_246326_(WKArtifacts.REMOTE.get());
                        output.m_246326_(WKArtifacts.RAPIER.get());
                        output.m_246326_(WKArtifacts.CLEAVER.get());
                        output.m_246326_(WKArtifacts.MEAT.get());
                        output.m_246326_(WKArtifacts.REBAR.get());
                        output.m_246326_(WKArtifacts.NOTE.get());
                        output.m_246326_(WKArtifacts.GLYPH_CANVAS.get());
                        output.m_246326_(WKArtifacts.ARTIFACT_CORE.get());
                        output.m_246326_(WKArtifacts.ARTIFACT_FRAGMENT.get());
                        output.m_246326_(WKArtifacts.THE_BETA.get());
                        output.m_246326_(WKArtifacts.MOON_ROCKS.get());
                        output.m_246326_(WKArtifacts.CARABINER.get());
                        output.m_246326_(WKArtifacts.CHALK.get());
                        output.m_246326_(WKArtifacts.EMPLOYEE_ID.get());
                        output.m_246326_(WKArtifacts.MASS_DAMPER.get());
                        output.m_246326_(WKArtifacts.HELMET.get());
                        output.m_246326_(WKArtifacts.CLIMBING_SHOES.get());
                        output.m_246326_(WKArtifacts.YEARNING_PHOTO.get());
                        output.m_246326_(WKArtifacts.TRINKET_GOLD_NUGGET.get());
                        output.m_246326_(WKArtifacts.CALMING_BUDDY.get());
                        output.m_246326_(WKArtifacts.HEAD_LAMP.get());
                        output.m_246326_(WKArtifacts.POUCH.get());
                    })
                    .m_257652_());
        });
    }
}
