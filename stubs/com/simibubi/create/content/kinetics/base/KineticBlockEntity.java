// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.base;

import java.util.List;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity {
    protected float speed;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public float getSpeed() {
        return speed;
    }

    /** The kinetic network's part: sets the speed and tells the block entity when it changed. */
    public void setSpeed(float speed) {
        float previousSpeed = this.speed;
        this.speed = speed;
        if (previousSpeed != speed)
            onSpeedChanged(previousSpeed);
    }

    public void onSpeedChanged(float previousSpeed) {
    }
}
