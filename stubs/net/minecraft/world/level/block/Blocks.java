// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = new AirBlock(BlockBehaviour.Properties.m_284310_());
    /** GOLD_BLOCK */
    public static final Block f_50074_ = new Block(BlockBehaviour.Properties.m_284310_().m_60999_());

    private Blocks() {
    }
}
