// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    /** Registers the value under name ("modid:path") when this event is for that registry, and ignores it otherwise. */
    public <T> void register(ResourceKey<? extends Registry<T>> key, String name, Supplier<T> valueSupplier) {
        if (key == registryKey)
            GameData.register(key, name, valueSupplier.get());
    }
}
