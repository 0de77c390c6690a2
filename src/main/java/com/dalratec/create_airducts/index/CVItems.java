/*
 * Holds a Forge item DeferredRegister for the mod and, when the class loads, sets the shared
 * Registrate's creative tab to MAIN_TAB. register() does nothing beyond triggering that class
 * load.
 */
package com.dalratec.create_airducts.index;

import com.dalratec.create_airducts.Create_Airducts;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class CVItems {

    public static final DeferredRegister<Item> ITEMS;

    static {
        Create_Airducts.REGISTRATE.setCreativeTab(CVCreativeModeTabs.MAIN_TAB);
        ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "create_airducts");
    }

    public static void register() {}
}
