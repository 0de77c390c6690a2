/*
 * Runs the knee vent's block entity, a relay that takes speed, reach and direction from the
 * neighbour on its OUTPUT side and drives its own VentAirCurrent with FACING as origin side.
 * getSpeed, getMaxDistance and getAirFlowDirection each ask that neighbour, which may ask its own,
 * so a duct chain is walked recursively and the shared querying flag stops the walk if it returns
 * here. tick keeps OPEN in step with speed, rebuilds the current when flagged or on a server-side
 * cooldown, and syncs it to clients, where read rebuilds it.
 */
package com.dalratec.create_airducts.blocks.vent_knee;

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

public class KneeVentBlockEntity extends KineticBlockEntity implements VentCurrentSource{

    public VentAirCurrent airCurrent;
    public FanProcessingType procType;
    /**
     * Ticks left before the server-side refresh; it is reset to 30 and tested before decrementing,
     * so the refresh runs once every 31 ticks.
     */
    protected int airCurrentUpdateCooldown;
    /**
     * Ticks left before the next entity scan; reset to 5, so scans run every sixth tick while
     * speed is not zero.
     */
    protected int entitySearchCooldown;
    /**
     * Set when the current must be rebuilt; tick clears it, rebuilds once and sends the new data.
     */
    protected boolean updateAirFlow;
    /** Set while this vent asks its feeding neighbour. Asked again meanwhile, the ducts loop back
     * to it, and no fan feeds a loop. */
    private boolean querying;

    public KneeVentBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
        // Starts true so the first tick builds the current.
        this.updateAirFlow = true;
        this.airCurrent = new VentAirCurrent(this);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
    }

    @Override
    protected void read(CompoundTag compound, boolean clientPacket) {
        super.read(compound, clientPacket);
        // Only the client rebuilds on a sync packet, because the periodic refresh in tick runs
        // only where server holds.
        if (clientPacket) {
            this.airCurrent.rebuild();
        }
    }

    @Override
    public void write(CompoundTag compound, boolean clientPacket) {
        super.write(compound, clientPacket);
    }

    @Override
    public VentAirCurrent getAirCurrent() {
        return this.airCurrent;
    }

    @Override
    @Nullable
    public Level getAirCurrentWorld() {
        return this.f_58857_;
    }

    @Override
    public BlockPos getAirCurrentPos() {
        return this.f_58858_;
    }

    @Override
    public void onSpeedChanged(float prevSpeed) {
        super.onSpeedChanged(prevSpeed);
        this.updateAirFlow = true;
    }

    public void updateProcType()
    {
        BlockState state = this.m_58900_();
        // Despite the local name, this is the OUTPUT side, the same side getSpeed treats as
        // upstream.
        Direction input = state.m_61143_(KneeVentBlock.OUTPUT);
        BlockPos neighPos = this.f_58858_.m_121945_(input);
        BlockState neighState = this.f_58857_.m_8055_(neighPos);

        if(neighState.m_60734_() instanceof ProcessingTypeCarrier neighVent)
        {
            int type = neighState.m_61143_(neighVent.getProcType());
            this.f_58857_.m_7731_(this.f_58858_, state.m_61124_(KneeVentBlock.TYPE, type), 3);
        }
    }


    public void updateShutterState() {
        // getSpeed walks the upstream chain, so the shutter follows whatever reaches this vent;
        // the state is written only when it differs, avoiding needless block updates.
        boolean openState = this.getSpeed() != 0;
        BlockState currentState = this.f_58857_.m_8055_(this.f_58858_);
        if (currentState.m_61143_(KneeVentBlock.OPEN) != openState) {
            this.f_58857_.m_7731_(this.f_58858_, currentState.m_61124_(KneeVentBlock.OPEN, openState), 3);
        }
    }

    public float getSpeed(){
        // A re-entered call yields 0 rather than recursing forever, and finally clears the flag
        // even if a neighbour throws.
        if (querying) return 0;
        querying = true;
        try {
        BlockState state = this.m_58900_();
        Direction input = state.m_61143_(KneeVentBlock.OUTPUT);
        BlockPos neighborPos = this.f_58858_.m_121945_(input);
        BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);

        // Same value as input.m_122424_; a plain IAirCurrentSource or VentCurrentSource counts
        // only when its airflow origin side equals it.
        Direction expectedInput = state.m_61143_(KneeVentBlock.OUTPUT).m_122424_();

        // Checks run in order: a plain source failing its side test falls through, but both
        // splitter branches return, so a rejected splitter gives 0 without reaching the generic
        // VentCurrentSource check.
        if(neighbor instanceof IAirCurrentSource source){
          if(source.getAirCurrent() != null && source.getAirflowOriginSide() == expectedInput){
              return source.getSpeed();
          }
        }

        if(neighbor instanceof SplitterVentBlockEntity splitter) {
            if(splitter.getAirCurrent() == null){
              return 0;
            }

            // A splitter is accepted with its origin side at either end of this axis.
            if(splitter.getAirflowOriginSide() == input.m_122424_() || splitter.getAirflowOriginSide() == input){
                return splitter.getSpeed();
            }else{
                return 0;
            }

        }

        if(neighbor instanceof SideSplitVentBlockEntity sideSplitter){
            if(sideSplitter.getAirCurrent() == null){
                return 0;
            }

            // A side splitter counts if its origin side is input.m_122424_ or its own OUTPUT
            // property equals input.
            if(sideSplitter.getAirflowOriginSide() == input.m_122424_() || sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT) == input){
                return sideSplitter.getSpeed();
            }else{
                return 0;
            }

        }

        if(neighbor instanceof VentCurrentSource currentSource){
            if(currentSource.getAirCurrent() != null && currentSource.getAirflowOriginSide() == expectedInput){
                return currentSource.getSpeed();
            }
        }


        return 0;
        } finally { querying = false; }
    }

    public void blockInFrontChanged() {
        this.updateAirFlow = true;
    }


    @Override
    public Direction getAirflowOriginSide() {
        return this.m_58900_().m_61143_(KneeVentBlock.FACING);
    }

    @Override
    public float getMaxDistance() {
        // A loop reports no reach.
        if (querying) return 0;
        querying = true;
        try {
        BlockState state = this.m_58900_();
        Direction input = state.m_61143_(KneeVentBlock.OUTPUT);
        BlockPos neighborPos = this.f_58858_.m_121945_(input);
        BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);

        float neighborAirflow = 0;

        if(neighbor instanceof IAirCurrentSource source){
            if(source.getAirCurrent() != null) {
                neighborAirflow = source.getMaxDistance();
            }
        }

        // Checked after IAirCurrentSource, so a neighbour that is both takes this value; unlike
        // getSpeed, no side test is made.
        if(neighbor instanceof VentCurrentSource currentSource){
            if(currentSource.getAirCurrent() != null) {
                neighborAirflow = currentSource.getMaxDistance();
            }
        }

        // Each knee subtracts the configured decay and floors at zero: neighbour reach 12 with
        // loss 2 gives 10, reach 1 gives 0, so reach shrinks along a chain.
        double loss = CVConfig.AIRFLOW_DECAY_SINGLE_OUTPUT.get();
        return (float) Math.max(0.0, neighborAirflow - loss);
        } finally { querying = false; }
    }

    @Override
    public Direction getAirFlowDirection() {
        // A loop gives FACING.m_122424_, the same answer as having no usable neighbour.
        if (querying) return this.m_58900_().m_61143_(KneeVentBlock.FACING).m_122424_();
        querying = true;
        try {
        BlockState state = this.m_58900_();
        Direction input = state.m_61143_(KneeVentBlock.OUTPUT);
        Direction output = state.m_61143_(KneeVentBlock.FACING);
        BlockPos neighborPos = this.f_58858_.m_121945_(input);
        BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);

        Direction neighborDir = null;
        Direction neighborFlw = null;

        if(neighbor instanceof IAirCurrentSource source){
            if(source.getAirCurrent() != null) {
                neighborFlw = source.getAirFlowDirection();
                neighborDir = source.getAirflowOriginSide();
            }
        }

        if(neighbor instanceof VentCurrentSource currentSource){
            if(currentSource.getAirCurrent() != null) {
                neighborFlw = currentSource.getAirFlowDirection();
                neighborDir = currentSource.getAirflowOriginSide();
            }
        }

        // FACING is returned only when the neighbour reports equal origin side and flow direction;
        // a missing neighbour, a null current or a mismatch all give FACING.m_122424_.
        return ((neighborDir == null || neighborFlw == null) || neighborDir != neighborFlw)?output.m_122424_():output;
        } finally { querying = false; }
    }

    @Override
    public boolean isSourceRemoved() {
        return f_58859_;
    }

    @Override
    public void remove() {
        super.remove();
    }

    public void updateChute() {
        Direction direction = this.m_58900_().m_61143_(KneeVentBlock.FACING);
        // Acts only when FACING's axis passes m_122478_; DOWN makes the chute at FACING pull, any
        // other direction makes it push with 1.
        if (!direction.m_122434_().m_122478_()) {
            return;
        } else {
            BlockEntity outputBlockEntity = this.f_58857_.m_7702_(this.f_58858_.m_121945_(direction));
            if (outputBlockEntity instanceof ChuteBlockEntity chuteBlockEntity) {
                if (direction == Direction.DOWN) {
                    chuteBlockEntity.updatePull();
                } else {
                    chuteBlockEntity.updatePush(1);
                }

            }
        }
    }

    public void tick() {
        super.tick();
        // server is true unless the level's f_46443_ flag is set, and always true for a virtual
        // entity; only then does the cooldown run.
        boolean server = !this.f_58857_.f_46443_ || this.isVirtual();
        // Runs on both sides every tick, so OPEN follows speed without waiting for the cooldown.
        this.updateShutterState();

        if (server && this.airCurrentUpdateCooldown-- <= 0) {
            this.airCurrentUpdateCooldown = 30;
            this.updateAirFlow = true;
            // A TYPE change at the OUTPUT-side neighbour reaches this vent within 31 ticks.
            updateProcType();
        }

        if (this.updateAirFlow) {
            this.updateAirFlow = false;
            // sendData pushes the state to clients, whose read rebuilds their own copy of the
            // current.
            this.airCurrent.rebuild();
            this.sendData();
        }

        // getSpeed walks the chain again here; with no upstream speed the current neither scans
        // nor ticks.
        if (this.getSpeed() != 0) {
            if (this.entitySearchCooldown-- <= 0) {
                this.entitySearchCooldown = 5;
                // The scan runs only on its cooldown, while airCurrent.tick below runs on every
                // tick with non-zero speed.
                this.airCurrent.findEntities();
            }

            this.airCurrent.tick();
        }
    }

}
