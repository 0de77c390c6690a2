/*
 * Drives a side-splitting vent's two air currents from whatever block entity sits in the direction
 * held by the block's OUTPUT property. Speed, range and flow direction are not stored; each call
 * asks that neighbour again, so a chain of vents answers by recursing toward its source, and
 * querying cuts the recursion short. tick ties it together: a server-side cooldown schedules
 * rebuilds and copies the neighbour's TYPE, a flagged rebuild refreshes both currents and sends
 * data, and a non-zero speed ticks both currents and periodically searches for entities.
 */
package com.dalratec.create_airducts.blocks.vent_side_splitter;

import air.ProcessingTypeCarrier;
import air.VentAirCurrent;
import air.VentCurrentSource;

import com.dalratec.create_airducts.blocks.vent_splitter.SplitterVentBlockEntity;
import com.dalratec.create_airducts.util.CVConfig;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.fan.IAirCurrentSource;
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

public class SideSplitVentBlockEntity extends KineticBlockEntity implements VentCurrentSource{
   /**
    * Index 0 goes to airCurrent and 1 to airCurrentAux at the start of every tick, matching their
    * order in getAirCurrents.
    */
   public VentAirCurrent airCurrent;
   public VentAirCurrent airCurrentAux;
   /**
    * Checked before it is decremented on each server tick; a check that sees 0 or less resets it
    * to 30, so the refresh fires once every 31 ticks, starting on the first.
    */
   protected int airCurrentUpdateCooldown;
   /**
    * Same pattern with 5, counted only while speed is non-zero: one search every six such ticks.
    */
   protected int entitySearchCooldown;
   /**
    * Raised by construction, speed changes, blockInFrontChanged and the cooldown; the next tick
    * clears it and rebuilds.
    */
   protected boolean updateAirFlow;
   /** Set while this vent asks its feeding neighbour. Asked again meanwhile, the ducts loop back
    * to it, and no fan feeds a loop. */
   private boolean querying;

   public int counter = 0;
	
   public SideSplitVentBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
      super(type, pos, state);
      this.airCurrent = new VentAirCurrent(this);
      this.airCurrentAux = new VentAirCurrent(this);
      this.updateAirFlow = true;
   }

   public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
      super.addBehaviours(behaviours);
   }

   protected void read(CompoundTag compound, boolean clientPacket) {
      super.read(compound, clientPacket);
      if (clientPacket) {
         // Only a client packet rebuilds the main current, while the aux current is rebuilt on
         // every read.
         this.airCurrent.rebuild();
      }
      this.airCurrentAux.rebuild();
   }

   public void write(CompoundTag compound, boolean clientPacket) {
      super.write(compound, clientPacket);
   }
	
   public VentAirCurrent getAirCurrent() {
      return this.airCurrent;
   }
   
	public List<VentAirCurrent> getAirCurrents() {
		return List.of(airCurrent, airCurrentAux);
	}

   @Nullable
   public Level getAirCurrentWorld() {
      return this.f_58857_;
   }

   public BlockPos getAirCurrentPos() {
      return this.f_58858_;
   }

   public void onSpeedChanged(float prevSpeed) {
      super.onSpeedChanged(prevSpeed);
      this.updateAirFlow = true;
   }

	public void updateShutterState() {
		// getSpeed walks the feeding chain, so OPEN shows whether air reaches this vent; the state
		// is only set again when the flag actually differs.
		boolean openState = getSpeed() != 0;
		BlockState currentState = f_58857_.m_8055_(f_58858_);
		if (currentState.m_61143_(SideSplitVentBlock.OPEN) != openState)
			f_58857_.m_7731_(f_58858_, currentState.m_61124_(SideSplitVentBlock.OPEN, openState), 3);
	}


   public float getSpeed() {
      if (querying) return 0;
      // The finally block resets the flag on every return path, so only calls nested inside this
      // lookup see it set.
      querying = true;
      try {
      BlockState state = this.m_58900_();
      Direction input = state.m_61143_(SideSplitVentBlock.OUTPUT);
      BlockPos neighborPos = this.f_58858_.m_121945_(input);
      BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);
      // The first type that matches with a non-null current settles the answer, either its speed
      // or 0, and later branches are not tried. A plain source must report input.m_122424_() as
      // its origin side.
      if (neighbor instanceof IAirCurrentSource currentSource) {
         if (currentSource.getAirCurrent() != null) {
            if(currentSource.getAirflowOriginSide() == input.m_122424_()){
              return currentSource.getSpeed();
            }
            else{
               return 0F;
            }
         }
      }
 
      if (neighbor instanceof SplitterVentBlockEntity splitter) {
         if (splitter.getAirCurrent() != null) {
            // A splitter passes with origin side input.m_122424_() or input itself.
            if(splitter.getAirflowOriginSide() == input.m_122424_() || splitter.getAirflowOriginSide() == input){
               return splitter.getSpeed();
            }
            else{
               return 0F;
            }
         }
      }
 
      if (neighbor instanceof SideSplitVentBlockEntity sideSplitter) {
         if (sideSplitter.getAirCurrent() != null) {
            // A side splitter passes with origin side input.m_122424_(), or when its own OUTPUT
            // holds the same direction as this vent's.
            if(sideSplitter.getAirflowOriginSide() == input.m_122424_() || sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT) == input){
               return sideSplitter.getSpeed();
            }
            else{
               return 0F;
            }
         }
      }
 
      if (neighbor instanceof VentCurrentSource vcSource) {
         if (vcSource.getAirCurrent() != null) {
            if(vcSource.getAirflowOriginSide() == input.m_122424_()){
               return vcSource.getSpeed();
            }
            else{
               return 0F;
            }
         }
      }
      return 0F;
      } finally { querying = false; }
   }



   public void blockInFrontChanged() {
      this.updateAirFlow = true;
   }

   public void updateProcType() {
      // Get the type of the block putting out air
      BlockState state = this.m_58900_();
      Direction input = state.m_61143_(SideSplitVentBlock.OUTPUT);
      BlockPos neighPos = this.f_58858_.m_121945_(input);
      BlockState neighState = f_58857_.m_8055_(neighPos);
      // A block that is not a ProcessingTypeCarrier leaves TYPE at its last value.
      if(neighState.m_60734_() instanceof ProcessingTypeCarrier neighVent){
         int type = neighState.m_61143_(neighVent.getProcType());
         f_58857_.m_7731_(f_58858_, state.m_61124_(SideSplitVentBlock.TYPE, type), 3);
      }

   }
   
	@Override
	public Direction getAirflowOriginSide() {
		return m_58900_().m_61143_(SideSplitVentBlock.FACING);
	}

   public float getMaxDistance() {
      if (querying) return 0;
      querying = true;
      try {
      BlockState state = this.m_58900_();
      Direction input = state.m_61143_(SideSplitVentBlock.OUTPUT);
      BlockPos neighborPos = this.f_58858_.m_121945_(input);
      BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);
      // returns the neighbors range
      float neighborAirflow = 0F;
      // The config value is a percentage and applies once per vent, so at 50 a feed range of 20 is
      // 10 here and 5 one splitter further on.
      float loss = CVConfig.AIRFLOW_DECAY_MULTIPLE_OUTPUT.get() / 100.0F;
      if (neighbor instanceof IAirCurrentSource currentSource) {
         if (currentSource.getAirCurrent() != null) {
            neighborAirflow = currentSource.getMaxDistance() * loss;
         }
      }
      if (neighbor instanceof VentCurrentSource vcSource) {
         if (vcSource.getAirCurrent() != null) {
            neighborAirflow = vcSource.getMaxDistance() * loss;
         }
      }

      return Math.max(0,neighborAirflow);
      } finally { querying = false; }
   }

	@Override
	public Direction getAirFlowDirection() {
    	// Re-entered mid-lookup, it returns FACING.m_122424_(), the same result as having no
    	// feeding neighbour.
    	if (querying) return this.m_58900_().m_61143_(SideSplitVentBlock.FACING).m_122424_();
    	querying = true;
    	try {
    	BlockState state = this.m_58900_();
    	Direction input = state.m_61143_(SideSplitVentBlock.OUTPUT);
		Direction output = state.m_61143_(SideSplitVentBlock.FACING);
		BlockPos neighborPos = this.f_58858_.m_121945_(input);
	    BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);

	    Direction neighborDir = null;
	    Direction neighborFlw = null;
	    // When both checks match, the second overwrites the first. FACING is kept only when the
	    // neighbour's origin side equals its flow direction; a missing neighbour, a null current
	    // or a mismatch returns FACING.m_122424_().
	    if (neighbor instanceof IAirCurrentSource currentSource) {
	        if (currentSource.getAirCurrent() != null) {
	        	neighborFlw = currentSource.getAirFlowDirection();
	        	neighborDir = currentSource.getAirflowOriginSide();
	        }
	    }
	   	if (neighbor instanceof VentCurrentSource vcSource) {
	        if (vcSource.getAirCurrent() != null) {
	        	neighborFlw = vcSource.getAirFlowDirection();
	        	neighborDir = vcSource.getAirflowOriginSide();
	        }
		}
	   	// Change airflow orientation based on changing neighbor
		return neighborDir != null && neighborFlw != null && neighborDir == neighborFlw ? output : output.m_122424_();
    	} finally { querying = false; }
	}

   public boolean isSourceRemoved() {
      return this.f_58859_;
   }

   public void remove() {
      super.remove();
   }

   public void tick() {
      // Set index first
      airCurrent.setVCIndex(0);
      airCurrentAux.setVCIndex(1);
      super.tick();
      // server gates only the cooldown block; updateShutterState, the rebuild and the current
      // ticks run on both sides.
      boolean server = !this.f_58857_.f_46443_ || this.isVirtual();
      //If we have not updated in a while
      this.updateShutterState();
      if (server && this.airCurrentUpdateCooldown-- <= 0) {
         this.airCurrentUpdateCooldown = 30;
         this.updateAirFlow = true;
         
         this.updateProcType();
      }

      if (this.updateAirFlow) {
         // Clearing the flag before rebuilding lets a flag raised during the rebuild survive to
         // the next tick.
         this.updateAirFlow = false;
         this.airCurrent.rebuild();
		   this.airCurrentAux.rebuild();


         this.sendData();
      }

      // getSpeed runs again here after updateShutterState, so the feeding chain is walked at least
      // twice per tick.
      if (this.getSpeed() != 0.0F) {
         // don't find entities each tick
         if (this.entitySearchCooldown-- <= 0) {
            this.entitySearchCooldown = 5;
            this.airCurrent.findEntities();
		      this.airCurrentAux.findEntities();
         }

         // The currents tick on every tick that has speed, even on ticks that skip the entity
         // search.
         this.airCurrent.tick();
		   this.airCurrentAux.tick();
      }

     

   }
}
