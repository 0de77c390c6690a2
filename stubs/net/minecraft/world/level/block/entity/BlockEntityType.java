// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The blocks a block entity type is valid for; the vent blocks make their block entities themselves. */
public class BlockEntityType<T extends BlockEntity> {
    private final Set<Block> validBlocks;

    public BlockEntityType(Set<Block> validBlocks) {
        this.validBlocks = validBlocks;
    }

    /** isValid */
    public boolean m_155262_(BlockState state) {
        return validBlocks.contains(state.m_60734_());
    }
}
