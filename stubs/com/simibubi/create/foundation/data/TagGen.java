// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;

import net.minecraft.world.level.block.Block;

public class TagGen {
    /** Tags the block as mined with a pickaxe; tags feed data generation, which the stand-in does not run. */
    public static <T extends Block, P> NonNullUnaryOperator<BlockBuilder<T, P>> pickaxeOnly() {
        return builder -> builder;
    }
}
