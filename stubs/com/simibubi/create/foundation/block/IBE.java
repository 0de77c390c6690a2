// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.foundation.block;

import java.util.function.Consumer;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> extends EntityBlock {
    Class<T> getBlockEntityClass();

    BlockEntityType<? extends T> getBlockEntityType();

    default void withBlockEntityDo(LevelAccessor world, BlockPos pos, Consumer<T> action) {
        BlockEntity blockEntity = world.m_7702_(pos);
        if (getBlockEntityClass().isInstance(blockEntity))
            action.accept(getBlockEntityClass().cast(blockEntity));
    }

    /** A smart block entity is ticked through its tick(). */
    @Override
    default <S extends BlockEntity> BlockEntityTicker<S> m_142354_(Level level, BlockState state, BlockEntityType<S> type) {
        if (!SmartBlockEntity.class.isAssignableFrom(getBlockEntityClass()))
            return null;
        return (tickLevel, pos, tickState, blockEntity) -> ((SmartBlockEntity) blockEntity).tick();
    }
}
