// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.foundation.data;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class SharedProperties {
    /** The block whose properties soft-metal blocks copy. */
    public static Block softMetal() {
        return Blocks.f_50074_;
    }
}
