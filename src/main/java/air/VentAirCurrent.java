package air;

import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlock;
import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlockEntity;
import com.simibubi.create.content.kinetics.fan.processing.AllFanProcessingTypes;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessing;
import com.simibubi.create.content.kinetics.fan.processing.FanProcessingType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The air a vent blows out of one outlet, or draws in through it: what Create's AirCurrent is to a
 * fan. Index 0 is the outlet at the vent's FACING; index 1 is a splitter's second outlet.
 */
public class VentAirCurrent {
    /** TYPE 0 to 4, in the order Create registers its fan processing types. */
    private static final FanProcessingType[] PROCESSING_TYPES = {AllFanProcessingTypes.NONE, AllFanProcessingTypes.BLASTING,
            AllFanProcessingTypes.HAUNTING, AllFanProcessingTypes.SMOKING, AllFanProcessingTypes.SPLASHING};

    private final VentCurrentSource source;
    public Direction direction;
    public boolean pushing;
    public float maxDistance;
    /** The space the current fills, from the vent out to maxDistance; null while there is no current. */
    @Nullable
    public AABB bounds;
    private FanProcessingType processingType = AllFanProcessingTypes.NONE;
    private final List<Entity> caughtEntities = new ArrayList<>();
    private int index;

    public VentAirCurrent(VentCurrentSource source) {
        this.source = source;
    }

    public void setVCIndex(int index) {
        this.index = index;
    }

    public void rebuild() {
        Level level = source.getAirCurrentWorld();
        Direction flow = source.isSourceRemoved() || level == null || source.getSpeed() == 0 ? null : source.getAirFlowDirection();
        if (flow == null) {
            bounds = null;
            caughtEntities.clear();
            return;
        }
        direction = index == 0 ? source.getAirflowOriginSide() : secondOutlet();
        pushing = flow == source.getAirflowOriginSide();
        BlockPos start = source.getAirCurrentPos();
        maxDistance = reachUntilBlocked(level, start, source.getMaxDistance());
        bounds = new AABB(start).m_82363_(direction.m_122429_() * maxDistance, direction.m_122430_() * maxDistance,
                direction.m_122431_() * maxDistance);
        BlockState state = level.m_8055_(start);
        processingType = state.m_60734_() instanceof ProcessingTypeCarrier carrier
                ? PROCESSING_TYPES[state.m_61143_(carrier.getProcType())] : AllFanProcessingTypes.NONE;
    }

    /**
     * The splitter's second outlet is opposite its FACING; the side splitter's is opposite its
     * OUTPUT. These are the sides at which the other vents read a splitter's output.
     */
    private Direction secondOutlet() {
        if (source instanceof SideSplitVentBlockEntity sideSplitter)
            return sideSplitter.m_58900_().m_61143_(SideSplitVentBlock.OUTPUT).m_122424_();
        return source.getAirflowOriginSide().m_122424_();
    }

    /** The reach, cut short at the first block out of the outlet that is not air. */
    private float reachUntilBlocked(Level level, BlockPos start, float reach) {
        for (int i = 1; i - 1 < reach; i++)
            if (!level.m_8055_(start.m_5484_(direction, i)).m_60795_())
                return Math.min(reach, i - 1);
        return reach;
    }

    public void findEntities() {
        caughtEntities.clear();
        if (bounds != null)
            caughtEntities.addAll(source.getAirCurrentWorld().m_45933_(null, bounds));
    }

    /**
     * Moves each caught entity still inside along the outlet, away from the vent when pushing and
     * toward it when pulling: more for a higher speed, less further out. Caught items are
     * processed by the current's type; TYPE 0 processes nothing.
     */
    public void tick() {
        if (bounds == null)
            return;
        double strength = Math.min(Math.abs(source.getSpeed()) / 256f, 1) * (pushing ? 0.1 : -0.1);
        BlockPos pos = source.getAirCurrentPos();
        Vec3 flow = new Vec3(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
        for (Iterator<Entity> iterator = caughtEntities.iterator(); iterator.hasNext();) {
            Entity entity = iterator.next();
            if (!entity.m_6084_() || !entity.m_20191_().m_82381_(bounds)) {
                iterator.remove();
                continue;
            }
            Vec3 offset = entity.m_20182_().m_82520_(-pos.m_123341_() - 0.5, -pos.m_123342_() - 0.5, -pos.m_123343_() - 0.5);
            double distance = Math.abs(offset.f_82479_ * flow.f_82479_ + offset.f_82480_ * flow.f_82480_ + offset.f_82481_ * flow.f_82481_);
            double falloff = Math.max(0, 1 - distance / (maxDistance + 1));
            entity.m_20256_(entity.m_20184_().m_82549_(flow.m_82490_(strength * falloff)));
            if (processingType != AllFanProcessingTypes.NONE && entity instanceof ItemEntity item)
                FanProcessing.applyProcessing(item, processingType);
        }
    }
}
