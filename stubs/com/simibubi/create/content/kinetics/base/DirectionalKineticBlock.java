// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalKineticBlock extends KineticBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public DirectionalKineticBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}
