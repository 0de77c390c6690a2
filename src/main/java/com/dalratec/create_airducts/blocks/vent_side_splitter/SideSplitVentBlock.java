/*
 * Declares the side-splitting vent block: a directional kinetic block whose state holds INPUT, a
 * separate OUTPUT side, an OPEN flag and a processing TYPE of 0 to 4. Placement fills INPUT and
 * OUTPUT with the same direction, and a wrench can then move OUTPUT. Every block is backed by a
 * SideSplitVentBlockEntity of the VENT_SIDE type, which does the airflow work. Changes in front of
 * the block reach that entity through notifyFanBlockEntity, and getProcType exposes TYPE so
 * neighbouring vents can copy it.
 */
package com.dalratec.create_airducts.blocks.vent_side_splitter;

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

public class SideSplitVentBlock extends DirectionalKineticBlock implements IBE<SideSplitVentBlockEntity>, ProcessingTypeCarrier{
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final DirectionProperty INPUT = BlockStateProperties.f_61372_;
    public static final DirectionProperty OUTPUT = DirectionProperty.m_61549_("output", Direction.values());
    /**
     * Five values, 0 through 4; the block entity overwrites it with the value read from the
     * neighbour that OUTPUT points to.
     */
    public static final IntegerProperty TYPE = IntegerProperty.m_61631_("type", 0, 4);
    

    public SideSplitVentBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Before placement INPUT is NORTH and OUTPUT is UP.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(INPUT, Direction.NORTH).m_61124_(OUTPUT, Direction.UP));

    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SideSplitVentBlockEntity(CVBlockEntities.VENT_SIDE.get(), pPos, pState);
    }

    public Direction.Axis getRotationAxis(BlockState state) {
        return state.m_61143_(FACING).m_122434_();
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        Direction direction = pContext.m_7820_();
        // Both properties get the same direction, so a new vent looks for its feeder on the INPUT
        // side until OUTPUT is wrenched elsewhere.
        return this.m_49966_().m_61124_(INPUT, direction).m_61124_(OUTPUT, direction);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(OPEN);
        // The block entity writes OPEN and TYPE on its ticks and refreshes, so both must stay
        // registered here.
        pBuilder.m_61104_(INPUT, OUTPUT, TYPE);
    }

    public BlockState updateAfterWrenched(BlockState newState, UseOnContext context) {
        Direction clicked = context.m_43719_().m_122424_();
        // OUTPUT changes only when clicked is neither INPUT nor INPUT.m_122424_(); for those two
        // sides the wrenched state keeps its OUTPUT.
        if (clicked != newState.m_61143_(INPUT) && clicked != newState.m_61143_(INPUT).m_122424_()) {
            newState = newState.m_61124_(OUTPUT, clicked);
        }

        return newState;
    }

    public Class<SideSplitVentBlockEntity> getBlockEntityClass() {
        return SideSplitVentBlockEntity.class;
    }

    protected void notifyFanBlockEntity(LevelAccessor world, BlockPos pos) {
        // Only flags the entity; the rebuild itself waits for its next tick.
        this.withBlockEntityDo(world, pos, SideSplitVentBlockEntity::blockInFrontChanged);
    }

    public BlockEntityType<? extends SideSplitVentBlockEntity> getBlockEntityType() {
        return CVBlockEntities.VENT_SIDE.get();
    }

	@Override
	public IntegerProperty getProcType() {
		return TYPE;
	}
    
}
