// Stand-in for the host (Registrate, as Create 0.5.1 uses it), not the real class: only what the mod and its tests call.
package com.tterrag.registrate.builders;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullSupplier;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.RegistryObject;

public class BlockBuilder<T extends Block, P> {
    private final CreateRegistrate owner;
    private final P parent;
    private final String name;
    private final NonNullFunction<BlockBehaviour.Properties, T> factory;
    private NonNullSupplier<BlockBehaviour.Properties> initialProperties = BlockBehaviour.Properties::m_284310_;
    private NonNullUnaryOperator<BlockBehaviour.Properties> propertiesCallback = properties -> properties;

    public BlockBuilder(CreateRegistrate owner, P parent, String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.factory = factory;
    }

    /** The block's properties start as a copy of this block's. */
    public BlockBuilder<T, P> initialProperties(NonNullSupplier<? extends Block> block) {
        initialProperties = () -> BlockBehaviour.Properties.m_60926_(block.get());
        return this;
    }

    public BlockBuilder<T, P> properties(NonNullUnaryOperator<BlockBehaviour.Properties> func) {
        NonNullUnaryOperator<BlockBehaviour.Properties> previous = propertiesCallback;
        propertiesCallback = properties -> func.apply(previous.apply(properties));
        return this;
    }

    /** Tags feed data generation, which the stand-in does not run. */
    @SafeVarargs
    public final BlockBuilder<T, P> tag(TagKey<Block>... tags) {
        return this;
    }

    public <R> R transform(NonNullFunction<BlockBuilder<T, P>, R> func) {
        return func.apply(this);
    }

    /** A BlockItem for this block, registered under the same name. */
    public ItemBuilder<BlockItem, BlockBuilder<T, P>> item() {
        RegistryObject<Block> block = RegistryObject.create(owner.getModid() + ":" + name, Registries.f_256747_);
        return new ItemBuilder<>(owner, this, name, properties -> new BlockItem(block.get(), properties));
    }

    /**
     * The block is built only when registration fires. Unlike Registrate, which declares a default
     * blockstate, loot table and language entry for each block it registers, this stub declares
     * none.
     */
    public BlockEntry<T> register() {
        return owner.register(Registries.f_256747_, name,
                () -> factory.apply(propertiesCallback.apply(initialProperties.get())), BlockEntry::new);
    }
}
