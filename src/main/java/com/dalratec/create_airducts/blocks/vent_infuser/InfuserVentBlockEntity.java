/*
 * Passes air along for a kinetic vent that takes its speed, range and flow direction from the
 * block entity behind it, on the side opposite FACING. It does not use its own rotation for this.
 * Each of the three queries sets the querying flag while it asks that neighbour, so a loop of
 * vents asking one another ends with 0 or null. On each tick the entity mirrors its speed into the
 * OPEN state and rebuilds its VentAirCurrent when flagged or every 31 ticks on the server. While
 * it is fed, it searches for entities every 6 ticks and ticks the current.
 */
package com.dalratec.create_airducts.blocks.vent_infuser;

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

public class InfuserVentBlockEntity extends KineticBlockEntity implements VentCurrentSource {
    /**
     * The current is built with this entity as its source, so its speed, range and direction come
     * from the queries below.
     */
    public VentAirCurrent airCurrent;
    public FanProcessingType procType;
    /**
     * Counts down once per server tick and forces an airflow rebuild when it runs out.
     */
    protected int airCurrentUpdateCooldown;
    protected int entitySearchCooldown;
    /**
     * Set by the constructor, by speed changes, by blockInFrontChanged and by the cooldown, then
     * cleared by tick before it rebuilds.
     */
    protected boolean updateAirFlow;
    /** Set while this vent asks its feeding neighbour. Asked again meanwhile, the ducts loop back
     * to it, and no fan feeds a loop. */
    private boolean querying;

    public InfuserVentBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.airCurrent = new VentAirCurrent(this);
        this.updateAirFlow = true;
    }

    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
    }

    protected void read(CompoundTag compound, boolean clientPacket) {
        super.read(compound, clientPacket);
        // Client packets rebuild the current so the client's copy follows the synced state.
        if (clientPacket) {
            this.airCurrent.rebuild();
        }

    }

    public void write(CompoundTag compound, boolean clientPacket) {
        super.write(compound, clientPacket);



    }

    @Nullable
    public VentAirCurrent getAirCurrent() {
        return this.airCurrent;
    }

    @Nullable
    public Level getAirCurrentWorld() {
        return this.f_58857_;
    }

    public BlockPos getAirCurrentPos() {
        return this.f_58858_;
    }

    /**
     * A change in speed changes the current's strength, so the current is rebuilt on the next
     * tick.
     */
    public void onSpeedChanged(float prevSpeed) {
        super.onSpeedChanged(prevSpeed);
        this.updateAirFlow = true;
    }

    public void updateShutterState() {

        // OPEN follows the fed speed from getSpeed, not the entity's own shaft rotation.
        boolean openState = this.getSpeed() != 0.0F;
        BlockState currentState = this.f_58857_.m_8055_(this.f_58858_);
        // The state is written only when OPEN differs, which avoids a block update on every tick.
        if (currentState.m_61143_(InfuserVentBlock.OPEN) != openState) {
            this.f_58857_.m_7731_(this.f_58858_, currentState.m_61124_(InfuserVentBlock.OPEN, openState), 3);
        }

    }

    @Override
    public float getSpeed() {
        // A repeat call during a query means the ducts loop back here, so it reports no speed.
        if (querying) return 0;
        querying = true;
        // The finally block clears the guard on every return path, including exceptions.
        try {
        BlockState state = this.m_58900_();
        Direction output = state.m_61143_(InfuserVentBlock.FACING);
        Direction input = output.m_122424_();
        BlockPos neighborPos = this.f_58858_.m_121945_(input);
        BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);
        
        // This is FACING itself, so a plain source counts only if its own origin side points the
        // same way as this vent.
        Direction expectedInput = state.m_61143_(InfuserVentBlock.FACING);
        
        // The checks run in order and the first match wins. A neighbour that matches none of them
        // leaves the speed at 0.
        if (neighbor instanceof IAirCurrentSource airSource) {
            if(airSource.getAirCurrent() != null){
                if (airSource.getAirflowOriginSide() == expectedInput) {
                    return airSource.getSpeed();
                }
            }
        }
        if (neighbor instanceof SplitterVentBlockEntity splitter) {
            if (splitter.getAirCurrent()!=null) {
                // A straight splitter feeds from either end, so both its origin side and the
                // opposite side are accepted.
                if(splitter.getAirflowOriginSide() == expectedInput || splitter.getAirflowOriginSide() == expectedInput.m_122424_()){
                    return splitter.getSpeed();
                }
            }
        }
        if (neighbor instanceof SideSplitVentBlockEntity sideSplitter) {
            // The side splitter is also accepted when its reversed OUTPUT equals FACING, and this
            // branch has no null-current check.
            if(sideSplitter.getAirflowOriginSide() == expectedInput || sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_() == expectedInput){
                return sideSplitter.getSpeed();
            }
        }

        if (neighbor instanceof VentCurrentSource currentSource) {
            if(currentSource.getAirCurrent() != null){
                if (currentSource.getAirflowOriginSide() == expectedInput) {
                    return currentSource.getSpeed();
                }
            }
        }
        return 0.0f;
        } finally { querying = false; }
    }

    public void blockInFrontChanged() {
        this.updateAirFlow = true;
    }

    @Override
    public Direction getAirflowOriginSide() {
        return m_58900_().m_61143_(InfuserVentBlock.FACING);
    }

    /**
     * Range is the neighbour's range minus the single-output decay, never below 0. For example, a
     * loss of 2 turns 20 into 18 and turns 1 into 0. No neighbour at all gives 0 minus the loss,
     * which also gives 0.
     */
    public float getMaxDistance() {
        if (querying) return 0;
        querying = true;
        try {
        BlockState state = this.m_58900_();
        Direction output = state.m_61143_(InfuserVentBlock.FACING);
        Direction input = output.m_122424_();
        BlockPos neighborPos = this.f_58858_.m_121945_(input);
        BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);

        float neighborAirflow = 0.0f;
        // Unlike getSpeed, this does not check the neighbour's facing.
        if(neighbor instanceof IAirCurrentSource airSource){
            if(airSource.getAirCurrent() != null){
                neighborAirflow = airSource.getMaxDistance();
            }
        }
        // A neighbour that implements both interfaces gets this later value, which overrides the
        // earlier one.
        if(neighbor instanceof VentCurrentSource currentSource){
            if(currentSource.getAirCurrent() != null){
                neighborAirflow = currentSource.getMaxDistance();
            }
        }

        double loss = CVConfig.AIRFLOW_DECAY_SINGLE_OUTPUT.get();
        return (float) Math.max(0, neighborAirflow - loss);
        } finally { querying = false; }
    }

    @Override
    public Direction getAirFlowDirection() {
        // Returns null on a loop, which is the same result as having no source.
        if (querying) return null;
        querying = true;
        try {
        BlockState state = this.m_58900_();
        Direction input = state.m_61143_(InfuserVentBlock.FACING).m_122424_();
        BlockPos neighborPos = this.f_58858_.m_121945_(input);
        BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);
        Direction neighborDir = null;
        // Plain sources only record a direction. A matching splitter branch below returns first,
        // and otherwise the recorded value is returned.
        if (neighbor instanceof IAirCurrentSource airSource) {
            if (airSource.getAirCurrent() != null) {
                neighborDir = airSource.getAirFlowDirection();
            }
        }
        if (neighbor instanceof VentCurrentSource currentSource) {
            if(currentSource.getAirCurrent() != null){
                neighborDir = currentSource.getAirFlowDirection();
            }
        }
        if (neighbor instanceof SplitterVentBlockEntity splitter) {
            if (splitter.getAirCurrent()!=null) {
                if(state.m_61143_(InfuserVentBlock.FACING) == splitter.getAirflowOriginSide()){
                    return splitter.getAirFlowDirection();
                }else if(state.m_61143_(InfuserVentBlock.FACING) == splitter.getAirflowOriginSide().m_122424_()){
                    // A vent on the splitter's far side gets the splitter's direction reversed.
                    return splitter.getAirFlowDirection().m_122424_();
                }
            }
        }
        if (neighbor instanceof SideSplitVentBlockEntity sideSplitter) {
            if (sideSplitter.getAirCurrent()!=null) {
                if(state.m_61143_(InfuserVentBlock.FACING) == sideSplitter.getAirflowOriginSide()){
                    return sideSplitter.getAirFlowDirection();
                }else if(state.m_61143_(InfuserVentBlock.FACING) == sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_()){
                    // The value depends on which way the side splitter's air runs. If it flows
                    // along its origin side, the reversed OUTPUT is returned, and otherwise OUTPUT
                    // itself.
                    if(sideSplitter.getAirFlowDirection() == sideSplitter.getAirflowOriginSide()){
                        return sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_();
                    }else{
                        return sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT);
                    }
                }
            }
        }

        return neighborDir;
        } finally { querying = false; }
    }

    @Override
    public boolean isSourceRemoved() {
        // Reports the base block entity's removed flag.
        return this.f_58859_;
    }

    public void remove() {
        super.remove();
    }

    public void updateChute() {
        Direction direction = this.m_58900_().m_61143_(InfuserVentBlock.FACING);
        // Only an up or down facing can reach a chute.
        if (!direction.m_122434_().m_122478_()) {
            return;
        } else {
            BlockEntity poweredChute = this.f_58857_.m_7702_(this.f_58858_.m_121945_(direction));
            if (poweredChute instanceof ChuteBlockEntity chuteBE) {
                // A downward vent makes the chute below pull. An upward vent makes the chute above
                // push, with the argument 1.
                if (direction == Direction.DOWN) {
                    chuteBE.updatePull();
                } else {
                    chuteBE.updatePush(1);
                }

            }
        }
    }

    public void tick() {
        // Resets the current's index to 0 at the start of every tick, before the base kinetic tick
        // runs.
        this.airCurrent.setVCIndex(0);
        super.tick();
        updateShutterState();

        // Virtual instances run the server-side cooldown even on the client.
        boolean server = !this.f_58857_.f_46443_ || this.isVirtual();
        if (server) {
            // Because the decrement comes after the check, a reset to 30 fires again on the 31st
            // tick: checks 30 down to 0 are 31 ticks.
            if (this.airCurrentUpdateCooldown-- <= 0) {
                this.airCurrentUpdateCooldown = 30;
                this.updateAirFlow = true;
            }
        }

        if (this.updateAirFlow) {
            // The flag is cleared before the rebuild, so a request made during the rebuild
            // survives to the next tick.
            this.updateAirFlow = false;
            this.airCurrent.rebuild();
            this.sendData();
        }

        // This asks the neighbour again. An unfed vent skips the entity search and the current
        // tick.
        if (getSpeed() == 0) return;
        // The same pattern as the airflow cooldown: resetting to 5 means a search every 6 ticks.
        if (this.entitySearchCooldown-- <= 0) {
            this.entitySearchCooldown = 5;
            this.airCurrent.findEntities();

        }
        this.airCurrent.tick();
    }
}
