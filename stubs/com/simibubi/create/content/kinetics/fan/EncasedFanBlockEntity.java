// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.fan;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A fan driven at the speed the host sets: it blows along FACING when positive and draws against it when negative. */
public class EncasedFanBlockEntity extends KineticBlockEntity implements IAirCurrentSource {
    public final AirCurrent airCurrent = new AirCurrent(this);

    public EncasedFanBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public AirCurrent getAirCurrent() {
        return airCurrent;
    }

    @Override
    public Direction getAirflowOriginSide() {
        return m_58900_().m_61143_(EncasedFanBlock.FACING);
    }

    @Override
    public Direction getAirFlowDirection() {
        if (speed == 0)
            return null;
        return speed > 0 ? getAirflowOriginSide() : getAirflowOriginSide().m_122424_();
    }
}
