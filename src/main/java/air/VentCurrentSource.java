package air;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/**
 * A vent's block entity as the source of its air currents: what Create's IAirCurrentSource is to a
 * fan. Speed, reach and flow direction come from the vent's feeding neighbour.
 */
public interface VentCurrentSource {
    @Nullable
    VentAirCurrent getAirCurrent();

    @Nullable
    Level getAirCurrentWorld();

    BlockPos getAirCurrentPos();

    float getSpeed();

    Direction getAirflowOriginSide();

    @Nullable
    Direction getAirFlowDirection();

    float getMaxDistance();

    boolean isSourceRemoved();
}
