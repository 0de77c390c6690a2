// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    /** The wrench's use on a block: the block rewrites its state and the level takes it (no rotation here). */
    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        context.m_43725_().m_7731_(context.m_8083_(), updateAfterWrenched(state, context), 3);
        return InteractionResult.SUCCESS;
    }

    default BlockState updateAfterWrenched(BlockState newState, UseOnContext context) {
        return newState;
    }
}
