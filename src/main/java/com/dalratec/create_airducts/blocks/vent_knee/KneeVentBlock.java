/*
 * Defines a kinetic vent block that turns airflow through a corner and keeps its shape in four
 * block-state properties: OPEN, INPUT, OUTPUT and an integer TYPE. Each placed block gets a
 * KneeVentBlockEntity of the VENT_KNEE type, which reads these properties to find its feeding
 * neighbour and to set its shutter. Wrenching can move OUTPUT, and notifyFanBlockEntity asks the
 * entity to rebuild its current on its next tick.
 */
package com.dalratec.create_airducts.blocks.vent_knee;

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

public class KneeVentBlock extends DirectionalKineticBlock implements IBE<KneeVentBlockEntity>, ProcessingTypeCarrier {

    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final DirectionProperty INPUT = BlockStateProperties.f_61372_;
    /**
     * May take any of the six directions; the block entity reads its feeding neighbour from this
     * side.
     */
    public static final DirectionProperty OUTPUT = DirectionProperty.m_61549_("output", Direction.values());
    /**
     * Processing type as an index from 0 to 4; the block entity copies it from a neighbouring
     * ProcessingTypeCarrier, and getProcType exposes it to neighbours in turn.
     */
    public static final IntegerProperty TYPE = IntegerProperty.m_61631_("type", 0, 4);


    public KneeVentBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Defaults to INPUT NORTH and OUTPUT UP; placement then overrides both.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(INPUT, Direction.NORTH)
                .m_61124_(OUTPUT, Direction.UP)
        );
    }

    @Override
    public Class<KneeVentBlockEntity> getBlockEntityClass() {
        return KneeVentBlockEntity.class;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new KneeVentBlockEntity(CVBlockEntities.VENT_KNEE.get(), pPos, pState);
    }

    @Override
    public BlockEntityType<? extends KneeVentBlockEntity> getBlockEntityType() {
        return CVBlockEntities.VENT_KNEE.get();
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.m_61143_(FACING).m_122434_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction input = context.m_7820_();
        // A fresh placement sets OUTPUT equal to INPUT, so only a later wrench turns OUTPUT
        // elsewhere.
        return m_49966_().m_61124_(INPUT, input).m_61124_(OUTPUT, input);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OPEN, INPUT, OUTPUT, TYPE);
    }

    @Override
    public BlockState updateAfterWrenched(BlockState newState, UseOnContext context) {
        // OUTPUT moves only when this direction lies off INPUT's axis: a result equal to INPUT or
        // to INPUT.m_122424_ leaves OUTPUT unchanged, and any other direction becomes the new
        // OUTPUT.
        Direction clicked = context.m_43719_().m_122424_();
        if(clicked != newState.m_61143_(INPUT) && clicked != newState.m_61143_(INPUT).m_122424_()) {
            newState = newState.m_61124_(OUTPUT, clicked);
        }
        return newState;
    }

    protected void notifyFanBlockEntity(LevelAccessor world, BlockPos pos) {
        // Only raises the entity's rebuild flag; the air current is rebuilt during its next tick.
        withBlockEntityDo(world, pos, KneeVentBlockEntity::blockInFrontChanged);
    }

    @Override
    public IntegerProperty getProcType() {
        return TYPE;
    }


}
