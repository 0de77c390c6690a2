// Stand-in for the host (Minecraft 1.20.1 with Forge), not the real class: only what the mod and its tests call.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    /** useItemOn: a right-click on a block posts Forge's RightClickBlock, then uses the block. */
    public InteractionResult m_7179_(Player player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit));
        return level.m_8055_(hit.m_82425_()).m_60664_(level, player, hand, hit);
    }
}
