// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    /** properties */
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        f_60439_ = properties;
    }

    /** use: a block without a use of its own passes. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        private boolean requiresCorrectToolForDrops;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.requiresCorrectToolForDrops = block.f_60439_.requiresCorrectToolForDrops;
            return copy;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }
    }
}
