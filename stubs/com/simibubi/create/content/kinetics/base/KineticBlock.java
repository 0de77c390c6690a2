// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class KineticBlock extends Block implements IWrenchable {
    public KineticBlock(Properties properties) {
        super(properties);
    }

    public abstract Direction.Axis getRotationAxis(BlockState state);
}
