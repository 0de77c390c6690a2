// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** tick: every block entity through its block's ticker, then every entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.m_58900_();
            if (blockEntity.m_58901_() || !(state.m_60734_() instanceof EntityBlock block))
                continue;
            BlockEntityTicker ticker = block.m_142354_(this, state, blockEntity.m_58903_());
            if (ticker != null)
                ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
        }
        for (Entity entity : entities)
            entity.m_8119_();
    }
}
