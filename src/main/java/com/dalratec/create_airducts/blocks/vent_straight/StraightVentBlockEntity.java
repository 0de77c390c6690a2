/*
 * Makes a straight vent relay an air current instead of making one from its own rotation: speed,
 * reach and flow direction are all read from the feeding neighbour, the block one step against the
 * facing. That neighbour may be a fan-like source, a splitter, a side splitter or another vent,
 * and each kind is matched by its own rule. Each tick syncs the OPEN shutter with that speed. On
 * the server, each tick also periodically forces a rebuild and copies the neighbour's TYPE, and a
 * pending rebuild is sent to clients, whose read rebuilds as well. The querying flag guards the
 * three neighbour lookups, so a closed loop of ducts gives zero or null instead of endless
 * recursion.
 */
package com.dalratec.create_airducts.blocks.vent_straight;

import air.ProcessingTypeCarrier;
import air.VentAirCurrent;
import air.VentCurrentSource;

import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlock;
import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_splitter.SplitterVentBlockEntity;
import com.dalratec.create_airducts.util.CVConfig;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.fan.IAirCurrentSource;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;
import com.simibubi.create.content.logistics.chute.ChuteBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class StraightVentBlockEntity extends KineticBlockEntity implements VentCurrentSource {
    public VentAirCurrent airCurrent = new VentAirCurrent(this);
    public FanProcessingType procType;
    /**
     * Counts down once per tick; on the server, when it is checked at zero or below it resets to
     * 30 and forces a rebuild.
     */
    protected int airCurrentUpdateCooldown;
    protected int entitySearchCooldown;
    /**
     * Starts true so the first tick builds the current; it is also set by speed changes, by
     * changes in front of the vent and by the periodic server refresh.
     */
    protected boolean updateAirFlow = true;
    /** Set while this vent asks its feeding neighbour. Asked again meanwhile, the ducts loop back
     * to it, and no fan feeds a loop. */
    private boolean querying;

    public StraightVentBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
    }

    @Override
    protected void read(CompoundTag compound, boolean clientPacket) {
        super.read(compound, clientPacket);
        // Clients rebuild on each data packet, so their current follows what the server sent with
        // sendData.
        if (clientPacket)
            airCurrent.rebuild();
    }

    @Override
    public void write(CompoundTag compound, boolean clientPacket) {
        super.write(compound, clientPacket);
    }

    @Nullable
    @Override
    public VentAirCurrent getAirCurrent() {
        return airCurrent;
    }

    @Nullable
    @Override
    public Level getAirCurrentWorld() {
        return f_58857_;
    }

    @Override
    public BlockPos getAirCurrentPos() {
        return f_58858_;
    }

    @Override
    public void onSpeedChanged(float prevSpeed) {
        super.onSpeedChanged(prevSpeed);
        updateAirFlow = true;
    }

    public void updateShutterState() {
        // Uses getSpeed, which is the neighbour's speed, not this block's own rotation; the
        // comparison below skips the state write when the shutter already matches.
        boolean openState = (this.getSpeed() != 0);
        BlockState currentState = f_58857_.m_8055_(f_58858_);
        if (currentState.m_61143_(StraightVentBlock.OPEN) != openState) {
            f_58857_.m_7731_(f_58858_, currentState.m_61124_(StraightVentBlock.OPEN, openState), 3);
        }
    }

    @Override
    public float getSpeed() {
        // A nested call made while this vent is already asking its neighbour yields 0; the finally
        // block clears the flag even if a lookup throws.
        if (querying) return 0;
        querying = true;
        try {
        BlockState state = m_58900_();
        Direction expectedInput = state.m_61143_(StraightVentBlock.FACING);
        BlockPos neighborPos = f_58858_.m_121945_(expectedInput.m_122424_());
        BlockEntity neighbor = f_58857_.m_7702_(neighborPos);

        // The checks run in order and the first match returns, so a neighbour of several kinds is
        // judged by the earliest rule it passes.
        if (neighbor instanceof IAirCurrentSource source) {
            if (source.getAirCurrent() != null && source.getAirflowOriginSide() == expectedInput) return source.getSpeed();
        }

        // A splitter feeds this vent whether its origin side equals the vent's facing or its
        // reverse.
        if (neighbor instanceof SplitterVentBlockEntity splitter) {
            if (splitter.getAirCurrent() != null) {
                if (splitter.getAirflowOriginSide() == expectedInput) return splitter.getSpeed();
                if (splitter.getAirflowOriginSide() == expectedInput.m_122424_()) return splitter.getSpeed();
            }
        }

        // A side splitter matches by origin side, or when its OUTPUT points against this vent's
        // facing; unlike the other kinds, its air current is not checked for null.
        if (neighbor instanceof SideSplitVentBlockEntity sideSplitter) {
            if (sideSplitter.getAirflowOriginSide() == expectedInput) return sideSplitter.getSpeed();
            if (sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_() == expectedInput) return sideSplitter.getSpeed();
        }

        if (neighbor instanceof VentCurrentSource ventSource) {
            if (ventSource.getAirCurrent() != null && ventSource.getAirflowOriginSide() == expectedInput) return ventSource.getSpeed();
        }

        // Any other neighbour, or none, gives no speed.
        return 0;
        } finally { querying = false; }
    }

    public void blockInFrontChanged() {
        updateAirFlow = true;
    }

    public void updateProcType(){
        BlockState state = m_58900_();
        Direction input = state.m_61143_(StraightVentBlock.FACING).m_122424_();
        BlockPos neighPos = f_58858_.m_121945_(input);
        BlockState neighState = f_58857_.m_8055_(neighPos);

        // Only a neighbour whose block carries a processing type is copied; otherwise TYPE keeps
        // its value.
        if (neighState.m_60734_() instanceof ProcessingTypeCarrier neighVent) {
            int type = neighState.m_61143_(neighVent.getProcType());
            f_58857_.m_7731_(f_58858_, state.m_61124_(StraightVentBlock.TYPE, type), 3);
        }
    }

    @Override
    public Direction getAirflowOriginSide() {
        return m_58900_().m_61143_(StraightVentBlock.FACING);
    }

    @Override
    public float getMaxDistance() {
        if (querying) return 0;
        querying = true;
        try {
        BlockState state = m_58900_();
        Direction output = state.m_61143_(StraightVentBlock.FACING);
        Direction input = output.m_122424_();

        BlockPos neighborPos = f_58858_.m_121945_(input);
        BlockEntity neighbor = f_58857_.m_7702_(neighborPos);
        // Stays 0 with no live source. If the neighbour is both kinds, the vent-source value
        // overwrites the first.
        float neighborAirflow = 0f;

        if (neighbor instanceof IAirCurrentSource source) {
            if (source.getAirCurrent() != null) {
                neighborAirflow = source.getMaxDistance();
            }
        }
        if (neighbor instanceof VentCurrentSource ventSource) {
            if (ventSource.getAirCurrent() != null) {
                neighborAirflow = ventSource.getMaxDistance();
            }
        }

        // The configured loss per vent is subtracted and clamped at zero. Example: a neighbour
        // reach of 10 and a loss of 1.5 give 8.5, while a reach of 1 gives 0.
        double loss = CVConfig.AIRFLOW_DECAY_SINGLE_OUTPUT.get();
        return (float) Math.max(0.0, neighborAirflow - loss);
        } finally { querying = false; }
    }

    @Override
    public Direction getAirFlowDirection() {
        // A loop yields no direction.
        if (querying) return null;
        querying = true;
        try {
        BlockState state = m_58900_();
        Direction input = state.m_61143_(StraightVentBlock.FACING).m_122424_();
        BlockPos neighborPos = f_58858_.m_121945_(input);
        BlockEntity neighbor = f_58857_.m_7702_(neighborPos);
        // Generic sources pass their direction through unchanged, while the splitter checks below
        // return early and override it.
        Direction neighborDir = null;

        if (neighbor instanceof IAirCurrentSource source) {
            if (source.getAirCurrent() != null) {
                neighborDir = source.getAirFlowDirection();
            }
        }
        if (neighbor instanceof VentCurrentSource ventSource) {
            if (ventSource.getAirCurrent() != null) {
                neighborDir = ventSource.getAirFlowDirection();
            }
        }

        if (neighbor instanceof SplitterVentBlockEntity splitter) {
            if (splitter.getAirCurrent() != null) {
                // An aligned splitter hands on its direction, and an anti-aligned one hands on the
                // reverse.
                if (state.m_61143_(StraightVentBlock.FACING) == splitter.getAirflowOriginSide()) return splitter.getAirFlowDirection();
                if (state.m_61143_(StraightVentBlock.FACING) == splitter.getAirflowOriginSide().m_122424_()) return splitter.getAirFlowDirection().m_122424_();
            }
        }

        if (neighbor instanceof SideSplitVentBlockEntity sideSplitter) {
            if (sideSplitter.getAirCurrent() != null) {
                if (state.m_61143_(StraightVentBlock.FACING) == sideSplitter.getAirflowOriginSide()) return sideSplitter.getAirFlowDirection();
                // For a vent on the side splitter's output side, the result is OUTPUT reversed
                // when the splitter's flow equals its origin side, and OUTPUT otherwise.
                if (state.m_61143_(StraightVentBlock.FACING) == sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_()) {
                    if (sideSplitter.getAirFlowDirection() == sideSplitter.getAirflowOriginSide()) return sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_();
                    else return sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT);
                }
            }
        }

        return neighborDir;
        } finally { querying = false; }
    }

    @Override
    public boolean isSourceRemoved() {
        // Reports the block entity's removed flag.
        return f_58859_;
    }

    @Override
    public void remove() {
        super.remove();
    }

    public void updateChute() {
        Direction direction = m_58900_().m_61143_(StraightVentBlock.FACING);
        // Acts only for vertical facings, on a chute directly in front: facing down makes it pull,
        // facing up makes it push.
        if (!direction.m_122434_().m_122478_())
            return;
        BlockEntity poweredChute = f_58857_.m_7702_(f_58858_.m_121945_(direction));
        if (!(poweredChute instanceof ChuteBlockEntity chuteBE))
            return;
        if (direction == Direction.DOWN)
            chuteBE.updatePull();
        else
            chuteBE.updatePush(1);
    }

    @Override
    public void tick() {
        // The current's index is reset to 0 at the start of each tick.
        airCurrent.setVCIndex(0);
        super.tick();
        updateShutterState();
        // True on a server level, or for a virtual block entity on either side.
        boolean server = !this.f_58857_.f_46443_ || this.isVirtual();
        // Post-decrement means the check sees the old value. Starting from 30, it reaches 0 after
        // 30 more ticks, so the refresh runs once every 31 ticks.
        if (server && airCurrentUpdateCooldown-- <= 0) {
            airCurrentUpdateCooldown = 30;
            updateAirFlow = true;
            updateProcType();
        }
        if (updateAirFlow) {
            updateAirFlow = false;
            airCurrent.rebuild();
            // Pushes the rebuilt state to clients, whose read rebuilds their copy.
            sendData();
        }
        // The rebuild above still happens at zero speed, but entity search and current ticking
        // stop, so a still vent moves nothing.
        if (getSpeed() == 0)
            return;

        // The same post-decrement pattern runs the entity search once every 6 ticks.
        if (entitySearchCooldown-- <= 0) {
            entitySearchCooldown = 5;
            airCurrent.findEntities();
        }
        airCurrent.tick();
    }
}
