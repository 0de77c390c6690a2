/*
 * Defines a directional kinetic vent block whose state holds a facing, an OPEN flag and a
 * processing-type number, and whose block entity is a StraightVentBlockEntity taken from
 * CVBlockEntities.VENT_STRAIGHT. The block turns on the axis of its facing. It offers TYPE through
 * getProcType so that neighbouring vents can copy the processing type along a duct. Changes to the
 * block in front are passed on to the block entity, which rebuilds its air current.
 */
package com.dalratec.create_airducts.blocks.vent_straight;

import air.ProcessingTypeCarrier;

import com.dalratec.create_airducts.index.CVBlockEntities;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StraightVentBlock extends DirectionalKineticBlock implements IBE<StraightVentBlockEntity>, ProcessingTypeCarrier {
    /**
     * Written by the block entity's shutter update: true while the vent reports a nonzero speed.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    /**
     * Holds values 0 to 4 inclusive, copied from the feeding neighbour's processing-type property.
     */
    public static final IntegerProperty TYPE = IntegerProperty.m_61631_("type", 0, 4);

    public StraightVentBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StraightVentBlockEntity(CVBlockEntities.VENT_STRAIGHT.get(), pos, state);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // A vent facing north and one facing south both report the same axis.
        return state.m_61143_(FACING).m_122434_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is the reverse of the placer's looking direction, so the vent's front points
        // back toward the player.
        Direction playerFacing = context.m_7820_();
        Direction blockFacing = playerFacing.m_122424_();
        return this.m_49966_().m_61124_(FACING, blockFacing);
    }

    @Override
    public Class<StraightVentBlockEntity> getBlockEntityClass() {
        return StraightVentBlockEntity.class;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here, because reading or setting a property the
        // state does not hold throws.
        builder.m_61104_(OPEN, TYPE, FACING);
    }

    protected void notifyFanBlockEntity(LevelAccessor world, BlockPos pos) {
        // Runs only when a StraightVentBlockEntity exists at pos, and only marks air flow for a
        // rebuild on that entity's next tick.
        this.withBlockEntityDo(world, pos, StraightVentBlockEntity::blockInFrontChanged);
    }

    @Override
    public BlockEntityType<? extends StraightVentBlockEntity> getBlockEntityType() {
        return CVBlockEntities.VENT_STRAIGHT.get();
    }

    @Override
    public IntegerProperty getProcType() {
        return TYPE;
    }
}
