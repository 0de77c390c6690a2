/*
 * Handles Forge right-click-block events. After the guard checks, it looks up the block entity at
 * the clicked position. Only when that entity is both a Create kinetic block entity and a
 * VentCurrentSource does it send the clicking entity a one-line message with the vent's airflow
 * origin side, maximum distance and speed.
 */
package com.dalratec.create_airducts.debug;

import air.VentCurrentSource;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_airducts", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DebugHandler {

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Stops when there is no entity or when the level's m_5776_ check is true, so the lookup
        // below runs only in the other case.
        if (event.getEntity() == null||event.getLevel().m_5776_()) return;

        // Only a sneaking player's click reports the vent's values.
        if (!event.getEntity().m_6047_()) {
            return;
        }
        BlockPos pos = event.getPos();
        Level world = event.getLevel();
        BlockEntity be = world.m_7702_(pos);

        // Both type checks must pass: a vent source that is not kinetic, or a kinetic block that
        // is not a vent, prints nothing.
        if(be instanceof KineticBlockEntity&&(be instanceof VentCurrentSource ventSource)) {
           String message = "Facing: " + ventSource.getAirflowOriginSide() + " MaxDistance = " + ventSource.getMaxDistance() + " Speed: " + ventSource.getSpeed();
            event.getEntity().m_213846_(Component.m_237113_(message));
        }
    }
}
