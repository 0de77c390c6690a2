/*
 * Checks what registration leaves behind once the mod is started. Each of the five vents must have
 * its own block item and a matching block entity type. The main creative tab must show its title,
 * the infuser as its icon and the vent items in VENTS order.
 */
package com.dalratec.create_airducts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalratec.create_airducts.index.CVBlockEntities;
import com.dalratec.create_airducts.index.CVBlocks;
import com.dalratec.create_airducts.index.CVCreativeModeTabs;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * The order matters: the type list in the first test and both tab checks compare against it.
     */
    private static final List<BlockEntry<?>> VENTS = List.of(CVBlocks.VENT_STRAIGHT, CVBlocks.VENT_KNEE, CVBlocks.VENT_SPLIT,
            CVBlocks.VENT_SIDE, CVBlocks.VENT_INFS);

    @BeforeAll
    static void start() {
        // Runs once before these tests; TestHost.start returns at once if another test class
        // already started the mod.
        TestHost.start();
    }

    private static List<Item> ventItems() {
        return VENTS.stream().map(vent -> vent.get().m_5456_()).toList();
    }

    @Test
    void registrationGivesTheFiveVentsTheirItemsAndBlockEntityTypes() {
        List<BlockEntityEntry<?>> types = List.of(CVBlockEntities.VENT_STRAIGHT, CVBlockEntities.VENT_KNEE,
                CVBlockEntities.VENT_SPLIT, CVBlockEntities.VENT_SIDE, CVBlockEntities.VENT_INFS);
        // Pairs each vent with its type by index, so both lists must stay in the same order.
        for (int i = 0; i < VENTS.size(); i++) {
            assertInstanceOf(BlockItem.class, VENTS.get(i).get().m_5456_());
            assertTrue(types.get(i).get().m_155262_(VENTS.get(i).get().m_49966_()));
        }
        // Five distinct items means no two vents share one.
        assertEquals(5, ventItems().stream().distinct().count());
    }

    @Test
    void mainTabHasItsTitleTheInfuserIconAndTheVentsInOrder() {
        CreativeModeTab tab = CVCreativeModeTabs.MAIN_TAB.get();
        assertEquals("itemGroup.create_airducts.main", tab.m_40786_().getString());
        assertEquals(CVBlocks.VENT_INFS.get().m_5456_(), tab.m_40787_().m_41720_());
        assertEquals(ventItems(), tab.m_260957_().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void displayItemsGeneratorOutputsEachRegisteredVentItemOnceInOrder() {
        List<ItemLike> output = new ArrayList<>();
        // output::add collects exactly what the generator emits, duplicates included, so the
        // equality checks both the order and that each item appears once.
        new CVCreativeModeTabs.RegistrateDisplayItemsGenerator().m_257865_(new CreativeModeTab.ItemDisplayParameters(), output::add);
        assertEquals(ventItems(), output);
    }
}
