// Stand-in for the host (Registrate, as Create 0.5.1 uses it), not the real class: only what the mod and its tests call.
package com.tterrag.registrate.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityBuilder<T extends BlockEntity, P> {
    @FunctionalInterface
    public interface BlockEntityFactory<T extends BlockEntity> {
        T create(BlockEntityType<T> type, BlockPos pos, BlockState state);
    }

    private final CreateRegistrate owner;
    private final String name;
    private final List<NonNullSupplier<? extends Block>> validBlocks = new ArrayList<>();

    /** The factory is not kept: the blocks that use these types make their block entities themselves. */
    public BlockEntityBuilder(CreateRegistrate owner, String name, BlockEntityFactory<T> factory) {
        this.owner = owner;
        this.name = name;
    }

    @SafeVarargs
    public final BlockEntityBuilder<T, P> validBlocks(NonNullSupplier<? extends Block>... blocks) {
        validBlocks.addAll(List.of(blocks));
        return this;
    }

    public BlockEntityEntry<T> register() {
        return owner.register(Registries.f_256922_, name,
                () -> new BlockEntityType<T>(validBlocks.stream().map(Supplier::get).collect(Collectors.toSet())),
                BlockEntityEntry::new);
    }
}
