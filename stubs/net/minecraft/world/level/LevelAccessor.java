// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity */
    BlockEntity m_7702_(BlockPos pos);
}
