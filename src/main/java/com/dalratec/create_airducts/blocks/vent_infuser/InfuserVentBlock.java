/*
 * Defines a directional kinetic vent block whose state holds a facing, an OPEN flag and a TYPE
 * from 0 to 4. TYPE is the property this block reports as its processing type, and empty-handed
 * use on the server steps it forward, wrapping from 4 back to 0. Each block gets an
 * InfuserVentBlockEntity. Neighbour changes reach that entity through notifyFanBlockEntity, which
 * marks its airflow for a rebuild.
 */
package com.dalratec.create_airducts.blocks.vent_infuser;

import air.ProcessingTypeCarrier;

import com.dalratec.create_airducts.index.CVBlockEntities;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class InfuserVentBlock extends DirectionalKineticBlock implements IBE<InfuserVentBlockEntity>, ProcessingTypeCarrier {

    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    /**
     * The range 0 to 4 gives five values, and the use handler wraps past the top value.
     */
    public static final IntegerProperty TYPE = IntegerProperty.m_61631_("type", 0, 4);

    public InfuserVentBlock(BlockBehaviour.Properties properties){
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new InfuserVentBlockEntity(CVBlockEntities.VENT_INFS.get(), blockPos, blockState);
    }

    public Direction.Axis getRotationAxis(BlockState state) {
        // The kinetic axis is the axis of FACING, so the shaft lines up with the way the vent
        // points.
        return state.m_61143_(FACING).m_122434_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The vent faces the reverse of this direction.
        Direction playerFacing = pContext.m_7820_();
        Direction blockFacing = playerFacing.m_122424_();
        return this.m_49966_().m_61124_(FACING, blockFacing);
    }

    @Override
    public Class<InfuserVentBlockEntity> getBlockEntityClass() {
        return InfuserVentBlockEntity.class;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property that is read or set elsewhere must be registered here, or the block state
        // would not carry it.
        builder.m_61104_(OPEN, TYPE, FACING);
    }

    protected void notifyFanBlockEntity(LevelAccessor level, BlockPos pos) {
        // This only sets the entity's updateAirFlow flag, so the rebuild happens on that entity's
        // next tick.
        this.withBlockEntityDo(level, pos, InfuserVentBlockEntity::blockInFrontChanged);
    }

    @Override
    public BlockEntityType<? extends InfuserVentBlockEntity> getBlockEntityType() {
        return CVBlockEntities.VENT_INFS.get();
    }
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Only the server changes the state. The client takes no action and still returns SUCCESS.
        if (!level.f_46443_) {
            // A held item returns PASS, which leaves the interaction free for the item.
            if(!player.m_21120_(hand).m_41619_()){
                return InteractionResult.PASS;
            }
            // Empty-handed use cycles through the processing types
            BlockState cState = level.m_8055_(pos);
            // For example, TYPE 2 becomes 3, and TYPE 4 wraps to 0. Flag 3 both updates neighbours
            // and sends the change to clients.
            if(cState.m_61143_(TYPE) < 4){
                level.m_7731_(pos, cState.m_61124_(TYPE, cState.m_61143_(TYPE) + 1), 3);
            }else{
                level.m_7731_(pos, cState.m_61124_(TYPE, 0), 3);
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public IntegerProperty getProcType() {
        return TYPE;
    }
}
