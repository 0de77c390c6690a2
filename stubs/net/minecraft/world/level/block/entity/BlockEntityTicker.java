// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockEntityTicker<T extends BlockEntity> {
    /** tick */
    void m_155252_(Level level, BlockPos pos, BlockState state, T blockEntity);
}
