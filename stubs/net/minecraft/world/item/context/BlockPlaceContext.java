// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** The stand-in has no camera: the host hands in the direction the player looks nearest to. */
public class BlockPlaceContext extends UseOnContext {
    private final Direction nearestLookingDirection;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult,
            Direction nearestLookingDirection) {
        super(level, player, hand, stack, hitResult);
        this.nearestLookingDirection = nearestLookingDirection;
    }

    /** getClickedPos: the block beside the clicked face. */
    @Override
    public BlockPos m_8083_() {
        return super.m_8083_().m_121945_(m_43719_());
    }

    /** getNearestLookingDirection */
    public Direction m_7820_() {
        return nearestLookingDirection;
    }
}
