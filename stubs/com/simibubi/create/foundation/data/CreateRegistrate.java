// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.foundation.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BlockEntityBuilder;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares entries in order, each remembering the creative tab current at its declaration, and
 * builds them when the host fires registration on the bus handed to registerEventListeners.
 */
public class CreateRegistrate {
    private record Registration(ResourceKey<?> key, String id, Supplier<?> factory, RegistryEntry<?> entry) {
    }

    private static final Map<RegistryEntry<?>, RegistryObject<CreativeModeTab>> TAB_LOOKUP = new IdentityHashMap<>();
    private final String modid;
    private final List<Registration> registrations = new ArrayList<>();
    private RegistryObject<CreativeModeTab> currentTab;

    private CreateRegistrate(String modid) {
        this.modid = modid;
    }

    public static CreateRegistrate create(String modid) {
        return new CreateRegistrate(modid);
    }

    public String getModid() {
        return modid;
    }

    /**
     * Only Forge's RegisterEvent is listened for here, whereas Registrate also hooks data
     * generation and other mod-bus events on the bus it is given.
     */
    public CreateRegistrate registerEventListeners(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::onRegister);
        return this;
    }

    public CreateRegistrate setCreativeTab(RegistryObject<CreativeModeTab> tab) {
        currentTab = tab;
        return this;
    }

    public static boolean isInCreativeTab(RegistryEntry<?> entry, RegistryObject<CreativeModeTab> tab) {
        return TAB_LOOKUP.get(entry) == tab;
    }

    public <T extends Block> BlockBuilder<T, CreateRegistrate> block(String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(this, this, name, factory);
    }

    public <T extends BlockEntity> BlockEntityBuilder<T, CreateRegistrate> blockEntity(String name,
            BlockEntityBuilder.BlockEntityFactory<T> factory) {
        return new BlockEntityBuilder<>(this, name, factory);
    }

    /** The entries declared for a registry, in declaration order. */
    @SuppressWarnings("unchecked")
    public <R> Collection<RegistryEntry<R>> getAll(ResourceKey<? extends Registry<R>> type) {
        List<RegistryEntry<R>> entries = new ArrayList<>();
        for (Registration registration : registrations)
            if (registration.key() == type)
                entries.add((RegistryEntry<R>) registration.entry());
        return entries;
    }

    /** Called by the builders. */
    public <R, T extends R, E extends RegistryEntry<T>> E register(ResourceKey<? extends Registry<R>> key, String name,
            Supplier<T> factory, NonNullFunction<RegistryObject<T>, E> entryFactory) {
        String id = modid + ":" + name;
        E entry = entryFactory.apply(RegistryObject.create(id, key));
        registrations.add(new Registration(key, id, factory, entry));
        TAB_LOOKUP.put(entry, currentTab);
        return entry;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onRegister(RegisterEvent event) {
        for (Registration registration : registrations)
            event.register((ResourceKey) registration.key(), registration.id(), (Supplier) registration.factory());
    }
}
