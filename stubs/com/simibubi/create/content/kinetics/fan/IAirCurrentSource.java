// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.fan;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;

public interface IAirCurrentSource {
    @Nullable
    AirCurrent getAirCurrent();

    float getSpeed();

    Direction getAirflowOriginSide();

    @Nullable
    Direction getAirFlowDirection();

    /** Reach in blocks: 3 at the slowest, growing with |speed| to 20 at 256 rpm and beyond. */
    default float getMaxDistance() {
        float factor = Math.min(Math.abs(getSpeed()) / 256f, 1);
        return 3 + factor * 17;
    }
}
