// Stand-in for the host (Registrate, as Create 0.5.1 uses it), not the real class: only what the mod and its tests call.
package com.tterrag.registrate.util.entry;

import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraftforge.registries.RegistryObject;

public class RegistryEntry<T> implements NonNullSupplier<T> {
    private final RegistryObject<T> delegate;

    public RegistryEntry(RegistryObject<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
