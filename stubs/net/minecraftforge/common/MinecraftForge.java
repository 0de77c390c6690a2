// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game's bus, where @Mod.EventBusSubscriber(bus = FORGE) classes listen. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
