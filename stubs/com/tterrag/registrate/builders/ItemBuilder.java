// Stand-in for the host (Registrate, as Create 0.5.1 uses it), not the real class: only what the mod and its tests call.
package com.tterrag.registrate.builders;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class ItemBuilder<I extends Item, P> {
    private final CreateRegistrate owner;
    private final P parent;
    private final String name;
    private final NonNullFunction<Item.Properties, I> factory;

    public ItemBuilder(CreateRegistrate owner, P parent, String name, NonNullFunction<Item.Properties, I> factory) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.factory = factory;
    }

    public <R> R transform(NonNullFunction<ItemBuilder<I, P>, R> func) {
        return func.apply(this);
    }

    /** Registers the item and returns to the parent builder. */
    public P build() {
        owner.register(Registries.f_256913_, name, () -> factory.apply(new Item.Properties()), RegistryEntry::new);
        return parent;
    }
}
