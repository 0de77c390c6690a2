/*
 * Declares the straight splitter vent block, laid out like the side splitter with INPUT, a
 * wrench-set OUTPUT, an OPEN flag and a TYPE of 0 to 4. Each block is backed by a
 * SplitterVentBlockEntity of the VENT_SPLIT type, which finds its feeder through OUTPUT, sets OPEN
 * from the speed it gets and copies TYPE from that feeder.
 */
package com.dalratec.create_airducts.blocks.vent_splitter;

import air.ProcessingTypeCarrier;

import com.dalratec.create_airducts.index.CVBlockEntities;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SplitterVentBlock extends DirectionalKineticBlock implements IBE<SplitterVentBlockEntity>, ProcessingTypeCarrier{
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final DirectionProperty INPUT = BlockStateProperties.f_61372_;
    public static final DirectionProperty OUTPUT = DirectionProperty.m_61549_("output", Direction.values());
    /**
     * Range 0 to 4, matching the side splitter's TYPE, so values copied between the two always
     * fit.
     */
    public static final IntegerProperty TYPE = IntegerProperty.m_61631_("type", 0, 4);
    

    public SplitterVentBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Unplaced defaults: INPUT NORTH, OUTPUT UP.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(INPUT, Direction.NORTH).m_61124_(OUTPUT, Direction.UP));

    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SplitterVentBlockEntity(CVBlockEntities.VENT_SPLIT.get(), pPos, pState);
    }

    public Direction.Axis getRotationAxis(BlockState state) {
        return state.m_61143_(FACING).m_122434_();
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        Direction direction = pContext.m_7820_();
        // INPUT and OUTPUT receive the same direction; they diverge once updateAfterWrenched moves
        // OUTPUT.
        return this.m_49966_().m_61124_(INPUT, direction).m_61124_(OUTPUT, direction);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(OPEN);
        // The entity sets OPEN and TYPE at runtime, so both belong in this definition.
        pBuilder.m_61104_(INPUT, OUTPUT, TYPE);
    }

    public BlockState updateAfterWrenched(BlockState newState, UseOnContext context) {
        Direction clicked = context.m_43719_().m_122424_();
        // Clicks resolving to INPUT or INPUT.m_122424_() leave OUTPUT as it was; any other side
        // becomes OUTPUT.
        if (clicked != newState.m_61143_(INPUT) && clicked != newState.m_61143_(INPUT).m_122424_()) {
            newState = newState.m_61124_(OUTPUT, clicked);
        }

        return newState;
    }

    public Class<SplitterVentBlockEntity> getBlockEntityClass() {
        return SplitterVentBlockEntity.class;
    }

    protected void notifyFanBlockEntity(LevelAccessor world, BlockPos pos) {
        // Just marks the entity for an airflow rebuild on its next tick.
        this.withBlockEntityDo(world, pos, SplitterVentBlockEntity::blockInFrontChanged);
    }

    public BlockEntityType<? extends SplitterVentBlockEntity> getBlockEntityType() {
        return CVBlockEntities.VENT_SPLIT.get();
    }

	@Override
	public IntegerProperty getProcType() {
		// Vents fed by this one read TYPE through here in updateProcType.
		return TYPE;
	}
    
}
