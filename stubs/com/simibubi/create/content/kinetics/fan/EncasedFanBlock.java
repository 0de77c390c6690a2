// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.fan;

import java.util.Set;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class EncasedFanBlock extends DirectionalKineticBlock implements IBE<EncasedFanBlockEntity> {
    /**
     * Each fan block instance builds its own type here, valid only for itself. Create's real fan
     * returns the encased-fan type shared from its registry.
     */
    private final BlockEntityType<EncasedFanBlockEntity> type = new BlockEntityType<>(Set.of(this));

    public EncasedFanBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.m_61143_(FACING).m_122434_();
    }

    @Override
    public Class<EncasedFanBlockEntity> getBlockEntityClass() {
        return EncasedFanBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends EncasedFanBlockEntity> getBlockEntityType() {
        return type;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EncasedFanBlockEntity(type, pos, state);
    }
}
