// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;

/** The game's registries: filled by RegisterEvents, read by RegistryObjects. */
public final class GameData {
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(Registries.f_256747_, Registries.f_256913_,
            Registries.f_256922_, Registries.f_279569_);
    private static final Map<ResourceKey<?>, Map<String, Object>> REGISTRIES = new HashMap<>();

    private GameData() {
    }

    /** Fires registration on a mod bus, one RegisterEvent a registry: blocks first, then items, block entity types, tabs. */
    public static void postRegisterEvents(IEventBus modEventBus) {
        for (ResourceKey<? extends Registry<?>> key : ORDER)
            modEventBus.post(new RegisterEvent(key));
    }

    static void register(ResourceKey<?> registryKey, String name, Object value) {
        REGISTRIES.computeIfAbsent(registryKey, key -> new LinkedHashMap<>()).put(name, value);
    }

    static Object get(ResourceKey<?> registryKey, String name) {
        return REGISTRIES.getOrDefault(registryKey, Map.of()).get(name);
    }
}
