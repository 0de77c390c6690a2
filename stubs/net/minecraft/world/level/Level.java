// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Block states, block entities and entities held by position; every position not set holds air. */
public abstract class Level implements LevelAccessor {
    /** isClientSide */
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(boolean isClientSide) {
        f_46443_ = isClientSide;
    }

    /** isClientSide() */
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * setBlock: a new block drops the old block entity and gets its own from its EntityBlock; the
     * same block with another state keeps its block entity and hands it the new state.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        states.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (old.m_60734_() == state.m_60734_() && blockEntity != null) {
            blockEntity.m_155250_(state);
            return true;
        }
        if (blockEntity != null) {
            blockEntities.remove(pos);
            blockEntity.m_7651_();
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null)
                m_151523_(created);
        }
        return true;
    }

    /** setBlockEntity */
    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** getEntities(except, box): the living entities whose box meets the given one. */
    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities)
            if (entity != except && entity.m_6084_() && entity.m_20191_().m_82381_(box))
                found.add(entity);
        return found;
    }
}
