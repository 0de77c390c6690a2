/*
 * Runs the straight splitter vent's main and aux air currents. Each time speed, range or flow
 * direction is needed, it asks the neighbour in the OUTPUT direction. querying marks a lookup in
 * progress, so a chain that leads back to this vent gets a neutral answer. Each tick refreshes
 * OPEN. On the server a 30-step countdown also forces a rebuild and recopies TYPE. A pending
 * rebuild refreshes both currents and sends data, and non-zero speed ticks both currents, with
 * entity searches on a 5-step countdown.
 */
package com.dalratec.create_airducts.blocks.vent_splitter;

import air.ProcessingTypeCarrier;
import air.VentAirCurrent;
import air.VentCurrentSource;

import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlock;
import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlockEntity;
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

public class SplitterVentBlockEntity extends KineticBlockEntity implements VentCurrentSource {
	   /**
	    * Given index 0 at the top of each tick, and airCurrentAux index 1, the same order
	    * getAirCurrents returns.
	    */
	   public VentAirCurrent airCurrent;
	   public VentAirCurrent airCurrentAux;
	   /**
	    * Checked before decrementing: seeing 0 resets it to 30, so the forced refresh repeats
	    * every 31 server ticks.
	    */
	   protected int airCurrentUpdateCooldown;
	   /**
	    * Only counts down while speed is non-zero, giving one search per six such ticks.
	    */
	   protected int entitySearchCooldown;
	   protected boolean updateAirFlow;
	   /** Set while this vent asks its feeding neighbour. Asked again meanwhile, the ducts loop back
	    * to it, and no fan feeds a loop. */
	   private boolean querying;

	   public int counter = 0;
		
	   public SplitterVentBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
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
	      // A client packet also rebuilds airCurrent; airCurrentAux rebuilds on every read.
	      if (clientPacket) {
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
			// OPEN mirrors whether any speed reaches the vent, and the state is only set when it
			// changes.
			boolean openState = getSpeed() != 0;
			BlockState currentState = f_58857_.m_8055_(f_58858_);
			if (currentState.m_61143_(SplitterVentBlock.OPEN) != openState)
				f_58857_.m_7731_(f_58858_, currentState.m_61124_(SplitterVentBlock.OPEN, openState), 3);
		}


	   public float getSpeed() {
	      if (querying) return 0;
	      // Reset in finally, so the flag is up only while this lookup is running.
	      querying = true;
	      try {
	      BlockState state = this.m_58900_();
	      Direction input = state.m_61143_(SplitterVentBlock.OUTPUT);
	      Direction expectedInput = input.m_122424_();
	      BlockPos neighborPos = this.f_58858_.m_121945_(input);
	      BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);

	      // Unlike the side splitter, a failed direction test does not return 0 but drops to the
	      // next branch, so a neighbour that fits several types gets every test in turn; a plain
	      // source needs origin side input.m_122424_().
	      if (neighbor instanceof IAirCurrentSource currentSource) {
	         if (currentSource.getAirCurrent() != null) {
	            if(currentSource.getAirflowOriginSide() == input.m_122424_()){
	              return currentSource.getSpeed();
	            }
	         }
	      }
	 
	      if (neighbor instanceof SplitterVentBlockEntity splitter) {
	         if (splitter.getAirCurrent() != null) {
	            // A splitter passes with origin side input or input.m_122424_().
	            if(splitter.getAirflowOriginSide() == input.m_122424_() || splitter.getAirflowOriginSide() == input){
	               return splitter.getSpeed();
	            }
	         }
	      }
	 
	      if (neighbor instanceof SideSplitVentBlockEntity sideSplitter) {
	         // A side splitter passes when its origin side is expectedInput or when the
	         // m_122424_() of its OUTPUT is expectedInput.
	         if(sideSplitter.getAirflowOriginSide() == expectedInput || sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_() == expectedInput){
	            return sideSplitter.getSpeed();
	         }
	      }
	 
	      if (neighbor instanceof VentCurrentSource vcSource) {
	         if (vcSource.getAirCurrent() != null) {
	            if(vcSource.getAirflowOriginSide() == input.m_122424_()){
	               return vcSource.getSpeed();
	            }
	         }
	      }
	      // No matching neighbour means no speed.
	      return 0F;
	      } finally { querying = false; }
	   }



	   public void blockInFrontChanged() {
	      this.updateAirFlow = true;
	   }

	   public void updateProcType() {
	      // Get the type of the block putting out air
	      BlockState state = this.m_58900_();
	      Direction input = state.m_61143_(SplitterVentBlock.OUTPUT);
	      BlockPos neighPos = this.f_58858_.m_121945_(input);
	      BlockState neighState = f_58857_.m_8055_(neighPos);

	      // Only a ProcessingTypeCarrier block is copied from; any other neighbour leaves TYPE
	      // unchanged.
	      if(neighState.m_60734_() instanceof ProcessingTypeCarrier neighVent){
	         int type = neighState.m_61143_(neighVent.getProcType());
	         f_58857_.m_7731_(f_58858_, state.m_61124_(SplitterVentBlock.TYPE, type), 3);
	      }

	   }

		@Override
		public Direction getAirflowOriginSide() {
			return m_58900_().m_61143_(SplitterVentBlock.FACING);
		}
		
	   public float getMaxDistance() {
	      if (querying) return 0;
	      querying = true;
	      try {
	      BlockState state = this.m_58900_();
	      Direction input = state.m_61143_(SplitterVentBlock.OUTPUT);
	      BlockPos neighborPos = this.f_58858_.m_121945_(input);
	      BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);
	      // returns the neighbors range
	      float neighborAirflow = 0F;
	      // A percentage applied once per vent: at 80, a feeder range of 10 gives 8 here, and the
	      // next splitter along gets 6.4.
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

	      // Clamps to 0 if the product is negative.
	      return Math.max(0,neighborAirflow);
	      } finally { querying = false; }
	   }

		@Override
		public Direction getAirFlowDirection() {
	    	// A nested call during its own lookup returns FACING.m_122424_(), which is also what a
	    	// vent with no feeding neighbour returns.
	    	if (querying) return this.m_58900_().m_61143_(SplitterVentBlock.FACING).m_122424_();
	    	querying = true;
	    	try {
	    	BlockState state = this.m_58900_();
	    	Direction input = state.m_61143_(SplitterVentBlock.OUTPUT);
			Direction output = state.m_61143_(SplitterVentBlock.FACING);
			BlockPos neighborPos = this.f_58858_.m_121945_(input);
		    BlockEntity neighbor = this.f_58857_.m_7702_(neighborPos);

		    Direction neighborDir = null;
		    Direction neighborFlw = null;
		    // If both checks match, the second overwrites the first. The result is FACING only
		    // when the neighbour's origin side and flow direction are the same; otherwise, or with
		    // no neighbour or a null current, it is FACING.m_122424_().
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
	      // Only the cooldown block depends on server; OPEN, rebuilds and current ticks run on
	      // either side.
	      boolean server = !this.f_58857_.f_46443_ || this.isVirtual();
	      //If we have not updated in a while
	      this.updateShutterState();
	      if (server && this.airCurrentUpdateCooldown-- <= 0) {
	         this.airCurrentUpdateCooldown = 30;
	         this.updateAirFlow = true;
	         
	         // TYPE therefore follows the neighbour within 31 ticks of a change.
	         this.updateProcType();
	      }

	      if (this.updateAirFlow) {
	         // Cleared before the rebuild, so a request raised during it is kept for the next
	         // tick.
	         this.updateAirFlow = false;
	         this.airCurrent.rebuild();
			 this.airCurrentAux.rebuild();

	         this.sendData();
	      }

	      // A second chain walk this tick, after the one in updateShutterState.
	      if (this.getSpeed() != 0.0F) {
	         // don't find entities each tick
	         if (this.entitySearchCooldown-- <= 0) {
	            this.entitySearchCooldown = 5;
	            this.airCurrent.findEntities();
			      this.airCurrentAux.findEntities();
	         }

	         // Both currents tick on every tick that has speed, whether or not entities were
	         // searched.
	         this.airCurrent.tick();
			 this.airCurrentAux.tick();
	      }

	     

	   }
}
