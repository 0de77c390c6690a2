package air;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A vent block whose TYPE property holds a processing type (0 to 4) that vents downstream copy.
 */
public interface ProcessingTypeCarrier {
    IntegerProperty getProcType();
}
