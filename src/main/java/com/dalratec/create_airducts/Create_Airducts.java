package com.dalratec.create_airducts;

import com.dalratec.create_airducts.index.CVBlockEntities;
import com.dalratec.create_airducts.index.CVBlocks;
import com.dalratec.create_airducts.index.CVCreativeModeTabs;
import com.dalratec.create_airducts.index.CVItems;
import com.dalratec.create_airducts.util.CVConfig;
import com.simibubi.create.foundation.data.CreateRegistrate;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Create_Airducts.MODID)
public class Create_Airducts {
    public static final String MODID = "create_airducts";
    public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(MODID);

    /**
     * Forge constructs the mod once. The mod bus goes to Registrate and to the tab register, so
     * their entries are built when registration fires on it.
     */
    public Create_Airducts() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        REGISTRATE.registerEventListeners(modEventBus);
        CVCreativeModeTabs.register(modEventBus);
        CVBlocks.register();
        CVBlockEntities.register();
        CVItems.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CVConfig.SPEC);
    }
}
