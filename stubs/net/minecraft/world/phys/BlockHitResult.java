// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    /** getBlockPos */
    public BlockPos m_82425_() {
        return blockPos;
    }

    /** getDirection: the face that was hit */
    public Direction m_82434_() {
        return direction;
    }
}
