// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /** FACING */
    public static final DirectionProperty f_61372_ = DirectionProperty.m_61549_("facing", Direction.values());

    private BlockStateProperties() {
    }
}
