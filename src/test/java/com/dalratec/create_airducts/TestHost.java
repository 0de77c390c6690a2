/*
 * Acts as the game for the tests. start loads the mod once per JVM, and levelWithFan builds a
 * level with a running fan at ORIGIN. place, wrench, rightClick and tick do what a player and the
 * server loop would. Tests call levelWithFan or start before touching the vents, because the
 * vents' blocks and items come from registry entries that start fills.
 */
package com.dalratec.create_airducts;

import com.simibubi.create.content.kinetics.fan.EncasedFanBlock;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.GameData;

/** The host's part for the tests: loads the mod once per JVM, and places, clicks and ticks as a game would. */
public final class TestHost {
    public static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    /**
     * One fan block serves every level; only its state is set per level.
     */
    private static final EncasedFanBlock FAN = new EncasedFanBlock(BlockBehaviour.Properties.m_284310_());
    private static boolean started;

    private TestHost() {
    }

    /**
     * Being synchronized and checking the started flag, start constructs and registers the mod
     * once even under repeated or concurrent calls, so test classes can call it in any order.
     */
    public static synchronized void start() {
        if (started)
            return;
        FMLModContainer mod = new FMLModContainer(Create_Airducts.class);
        GameData.postRegisterEvents(mod.getEventBus());
        // The flag is set only after registration returns, so if registration throws, the next
        // call tries again.
        started = true;
    }

    /** A started mod, a server level and a fan at ORIGIN turning at the given speed. */
    public static ServerLevel levelWithFan(Direction facing, float speed) {
        start();
        ServerLevel level = new ServerLevel();
        // The fan is put at ORIGIN facing the given way, then its block entity is read back to set
        // the speed. A negative speed makes the vent in front draw, as VentAirCurrentTest checks.
        level.m_7731_(ORIGIN, FAN.m_49966_().m_61124_(EncasedFanBlock.FACING, facing), 3);
        ((EncasedFanBlockEntity) level.m_7702_(ORIGIN)).setSpeed(speed);
        return level;
    }

    /** Places a vent's item at pos, as a player looking in the given direction would. */
    public static void place(Level level, BlockEntry<?> vent, BlockPos pos, Direction looking) {
        BlockItem item = (BlockItem) vent.get().m_5456_();
        // The hit names the block below pos and its UP face, so the placement lands at pos itself;
        // each call makes a new player to place with.
        item.m_40576_(new BlockPlaceContext(level, new Player(level), InteractionHand.MAIN_HAND, new ItemStack(item),
                new BlockHitResult(Vec3.f_82478_, Direction.UP, pos.m_121945_(Direction.DOWN), false), looking));
    }

    public static void wrench(Level level, BlockPos pos, Direction clickedFace) {
        // The context carries no player and takes the clicked face in its hit result; the block at
        // pos must implement IWrenchable or the cast throws.
        UseOnContext context = new UseOnContext(level, null, InteractionHand.MAIN_HAND, ItemStack.f_41583_,
                new BlockHitResult(Vec3.f_82478_, clickedFace, pos, false));
        ((IWrenchable) level.m_8055_(pos).m_60734_()).onWrenched(level.m_8055_(pos), context);
    }

    public static InteractionResult rightClick(Player player, BlockPos pos) {
        // Clicks pos on its UP face with whatever the player holds in the main hand, in the
        // player's own level.
        return new ServerPlayerGameMode().m_7179_(player, player.m_9236_(), player.m_21120_(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false));
    }

    public static void tick(ServerLevel level, int ticks) {
        // Each pass hands the level a supplier that always returns true.
        for (int i = 0; i < ticks; i++)
            level.m_8793_(() -> true);
    }
}
