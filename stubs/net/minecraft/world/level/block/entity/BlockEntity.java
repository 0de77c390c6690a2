// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    /** level */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    /** remove */
    protected boolean f_58859_;
    private final BlockEntityType<?> type;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        f_58858_ = pos;
        blockState = state;
    }

    /** getType */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return f_58858_;
    }

    /** getBlockState: the state cached from the level. */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState */
    public void m_155250_(BlockState state) {
        blockState = state;
    }

    /** setLevel */
    public void m_142339_(Level level) {
        f_58857_ = level;
    }

    /** load: reading a saved block entity, as a save load does before the level is set. */
    public void m_142466_(CompoundTag tag) {
    }

    /** isRemoved */
    public boolean m_58901_() {
        return f_58859_;
    }

    /** setRemoved */
    public void m_7651_() {
        f_58859_ = true;
    }
}
