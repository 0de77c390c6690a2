// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.foundation.blockEntity;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    protected final List<BlockEntityBehaviour> behaviours = new ArrayList<>();

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        addBehaviours(behaviours);
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    /** Called every tick by the block's ticker (IBE). */
    public void tick() {
    }

    protected void read(CompoundTag tag, boolean clientPacket) {
    }

    public void write(CompoundTag tag, boolean clientPacket) {
    }

    /** Sends this block entity to clients; the stand-in has no clients. */
    public void sendData() {
    }

    /** Virtual block entities live in Create's ponder scenes; the stand-in has none. */
    public boolean isVirtual() {
        return false;
    }

    /** Called when the block entity is removed from its level. */
    public void remove() {
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        read(tag, false);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        remove();
    }
}
