// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.fan;

/** A fan's air current. The vents only ask whether a fan has one; it moves nothing in the stand-in. */
public class AirCurrent {
    public AirCurrent(IAirCurrentSource source) {
    }
}
