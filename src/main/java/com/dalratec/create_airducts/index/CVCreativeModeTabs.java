/*
 * Defines the mod's creative tab through a Forge DeferredRegister. Its title comes from a
 * translation key, it is placed after a vanilla tab, its icon is an infuser vent stack, and its
 * contents are the five vent blocks in a fixed order. The register method attaches the
 * DeferredRegister to the mod event bus, which has to happen during mod setup for MAIN_TAB to be
 * created. A nested generator gathers the Registrate's block items and plain items assigned to
 * MAIN_TAB, but the tab built here fills its contents with the inline lambda instead.
 */
package com.dalratec.create_airducts.index;

import com.dalratec.create_airducts.Create_Airducts;
import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.RegistryEntry;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLinkedOpenHashSet;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CVCreativeModeTabs {

    @SuppressWarnings("unused")
    private static final DeferredRegister<CreativeModeTab> TAB_REGISTER = DeferredRegister.create(Registries.f_279569_, "create_airducts");

    /**
     * The builder supplier runs later, when Forge registers tabs, so the CVBlocks entries are read
     * through get() only then, after the blocks exist.
     */
    public static final RegistryObject<CreativeModeTab> MAIN_TAB = TAB_REGISTER.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.create_airducts.main"))
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(CVBlocks.VENT_INFS::asStack)
                    .m_257501_((params, output) -> {
                        // Items appear in the tab in this order, and a new vent block needs its
                        // own line here because the list is written out by hand.
                        output.m_246326_(CVBlocks.VENT_STRAIGHT.get());
                        output.m_246326_(CVBlocks.VENT_KNEE.get());
                        output.m_246326_(CVBlocks.VENT_SPLIT.get());
                        output.m_246326_(CVBlocks.VENT_SIDE.get());
                        output.m_246326_(CVBlocks.VENT_INFS.get());
                    })
                    .m_257652_()
    );

    /**
     * Pass the mod event bus during mod construction; without this call MAIN_TAB is never
     * registered.
     */
    public static void register(IEventBus modEventBus) {
        TAB_REGISTER.register(modEventBus);
    }

    public static class RegistrateDisplayItemsGenerator implements CreativeModeTab.DisplayItemsGenerator {

        /**
         * Walks every block the Registrate holds and keeps those assigned to the given tab. It
         * maps each to its item, then drops blocks whose item is Items.f_41852_ and any item the
         * predicate rejects.
         */
        private List<Item> collectBlocks(RegistryObject<CreativeModeTab> tab, Predicate<Item> exclusionPredicate) {
            List<Item> items = new ReferenceArrayList<>();

            for (RegistryEntry<Block> entry : Create_Airducts.REGISTRATE.getAll(Registries.f_256747_)) {
                if (!CreateRegistrate.isInCreativeTab(entry, tab))
                    continue;

                Item item = entry.get().m_5456_();
                if (item == Items.f_41852_ || exclusionPredicate.test(item)) {
                    continue;
                }

                items.add(item);
            }

            // Copying through a linked reference set removes duplicate items by identity and keeps
            // first-seen order, so [A, B, A] becomes [A, B].
            items = new ReferenceArrayList<>(new ReferenceLinkedOpenHashSet<>(items));
            return items;
        }

        private List<Item> collectItems(RegistryObject<CreativeModeTab> tab, Predicate<Item> exclusionPredicate) {
            List<Item> items = new ReferenceArrayList<>();

            for (RegistryEntry<Item> entry : Create_Airducts.REGISTRATE.getAll(Registries.f_256913_)) {
                if (!CreateRegistrate.isInCreativeTab(entry, tab))
                    continue;

                Item item = entry.get();
                // Block items are skipped because collectBlocks already gathers them; unlike that
                // method, this list is not deduplicated.
                if (item instanceof BlockItem || exclusionPredicate.test(item)) {
                    continue;
                }

                items.add(item);
            }

            return items;
        }

        private static void outputAll(CreativeModeTab.Output output, List<Item> items) {
            for (Item item : items) {
                output.m_246326_(item);
            }
        }

        @Override
        public void m_257865_(CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output) {
            outputAll(output, collectBlocks(MAIN_TAB, item -> false));
            outputAll(output, collectItems(MAIN_TAB, item -> false));
        }
    }
}
