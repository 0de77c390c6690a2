// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.foundation.blockEntity.behaviour;

public abstract class BlockEntityBehaviour {
}
