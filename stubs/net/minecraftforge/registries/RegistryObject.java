// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** A name in a registry, resolved when the registry holds it. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<?> registryKey;
    private final String name;

    private RegistryObject(ResourceKey<?> registryKey, String name) {
        this.registryKey = registryKey;
        this.name = name;
    }

    public static <T, U extends T> RegistryObject<U> create(String name, ResourceKey<? extends Registry<T>> registryKey) {
        return new RegistryObject<>(registryKey, name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) Objects.requireNonNull(GameData.get(registryKey, name), () -> "Registry Object not present: " + name);
    }
}
