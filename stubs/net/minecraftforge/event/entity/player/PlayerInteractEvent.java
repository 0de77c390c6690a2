// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final BlockPos pos;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public Player getEntity() {
        return player;
    }

    public Level getLevel() {
        return player.m_9236_();
    }

    public BlockPos getPos() {
        return pos;
    }

    /** Fired on the Forge bus before a right-clicked block is used. */
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
            super(player, hand, pos);
        }
    }
}
