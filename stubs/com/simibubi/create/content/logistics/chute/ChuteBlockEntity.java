// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.logistics.chute;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A chute that records the air updates it is given instead of moving items with them. */
public class ChuteBlockEntity extends SmartBlockEntity {
    public int pullUpdates;
    public final List<Integer> pushUpdates = new ArrayList<>();

    public ChuteBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public void updatePull() {
        pullUpdates++;
    }

    public void updatePush(int branchCount) {
        pushUpdates.add(branchCount);
    }
}
