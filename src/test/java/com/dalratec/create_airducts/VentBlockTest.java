/*
 * Tests how the vent blocks react to placement, wrenching and right-clicks. Each test places vents
 * at one fixed position through TestHost, acts on them with TestHost's wrench or right-click
 * helpers, and reads the resulting block-state properties back from the level. TestHost.start runs
 * once before any test.
 */
package com.dalratec.create_airducts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalratec.create_airducts.blocks.vent_infuser.InfuserVentBlock;
import com.dalratec.create_airducts.blocks.vent_knee.KneeVentBlock;
import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlock;
import com.dalratec.create_airducts.blocks.vent_splitter.SplitterVentBlock;
import com.dalratec.create_airducts.blocks.vent_straight.StraightVentBlock;
import com.dalratec.create_airducts.index.CVBlocks;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VentBlockTest {
    /**
     * Every test places its vents here, and each assertion reads whatever state was last placed at
     * this position.
     */
    private static final BlockPos POS = new BlockPos(5, 64, 5);

    @BeforeAll
    static void start() {
        TestHost.start();
    }

    @Test
    void placingSetsFacingOrInputAndOutputFromTheLookingDirection() {
        ServerLevel level = new ServerLevel();
        // The player looks WEST and the straight vent faces EAST, so a straight vent faces
        // opposite the look direction.
        TestHost.place(level, CVBlocks.VENT_STRAIGHT, POS, Direction.WEST);
        assertEquals(Direction.EAST, level.m_8055_(POS).m_61143_(StraightVentBlock.FACING));
        // The infuser follows the same rule vertically: looking UP gives FACING DOWN.
        TestHost.place(level, CVBlocks.VENT_INFS, POS, Direction.UP);
        assertEquals(Direction.DOWN, level.m_8055_(POS).m_61143_(InfuserVentBlock.FACING));
        // Bent vents differ from straight ones: both INPUT and OUTPUT take the look direction
        // itself, so looking SOUTH gives SOUTH for both, not its opposite.
        Map<BlockEntry<?>, List<DirectionProperty>> bent = Map.of(CVBlocks.VENT_KNEE, List.of(KneeVentBlock.INPUT, KneeVentBlock.OUTPUT),
                CVBlocks.VENT_SPLIT, List.of(SplitterVentBlock.INPUT, SplitterVentBlock.OUTPUT),
                CVBlocks.VENT_SIDE, List.of(SideSplitVentBlock.INPUT, SideSplitVentBlock.OUTPUT));
        // All three vents share one level and POS, and each placement is checked right after it is
        // made, so the unspecified iteration order of Map.of does not matter.
        bent.forEach((vent, properties) -> {
            TestHost.place(level, vent, POS, Direction.SOUTH);
            for (DirectionProperty property : properties)
                assertEquals(Direction.SOUTH, level.m_8055_(POS).m_61143_(property));
        });
    }

    @Test
    void wrenchingMovesOutputOppositeTheClickedFaceOnlyOffTheInputAxis() {
        Map<BlockEntry<?>, DirectionProperty> outputs = Map.of(CVBlocks.VENT_KNEE, KneeVentBlock.OUTPUT,
                CVBlocks.VENT_SPLIT, SplitterVentBlock.OUTPUT, CVBlocks.VENT_SIDE, SideSplitVentBlock.OUTPUT);
        outputs.forEach((vent, output) -> {
            // Each vent gets a fresh level so the previous vent's wrenched state cannot leak into
            // the next check.
            ServerLevel level = new ServerLevel();
            // After this placement INPUT and OUTPUT are both NORTH, as the placement test shows.
            TestHost.place(level, vent, POS, Direction.NORTH);
            // Clicking the EAST face moves OUTPUT to the opposite side, WEST, because EAST is off
            // the north-south input axis.
            TestHost.wrench(level, POS, Direction.EAST);
            assertEquals(Direction.WEST, level.m_8055_(POS).m_61143_(output));
            // SOUTH and NORTH lie on the input axis, so these two clicks must leave OUTPUT at
            // WEST.
            TestHost.wrench(level, POS, Direction.SOUTH);
            TestHost.wrench(level, POS, Direction.NORTH);
            assertEquals(Direction.WEST, level.m_8055_(POS).m_61143_(output));
            // FACING keeps the placement direction NORTH through all three wrenches.
            assertEquals(Direction.NORTH, level.m_8055_(POS).m_61143_(SplitterVentBlock.FACING));
        });
    }

    @Test
    void emptyHandUseStepsTheInfuserTypeAroundAndAnItemInHandPasses() {
        ServerLevel level = new ServerLevel();
        TestHost.place(level, CVBlocks.VENT_INFS, POS, Direction.WEST);
        Player player = new Player(level);
        // Five empty-hand clicks step TYPE through 1, 2, 3 and 4 and then wrap back to 0, so TYPE
        // starts at 0 and has five values.
        for (int expected : new int[] {1, 2, 3, 4, 0}) {
            assertEquals(InteractionResult.SUCCESS, TestHost.rightClick(player, POS));
            assertEquals(expected, level.m_8055_(POS).m_61143_(InfuserVentBlock.TYPE));
        }
        // Puts a knee-vent item in the main hand, so the next click is no longer empty-handed.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CVBlocks.VENT_KNEE.get()));
        // With an item in hand the infuser returns PASS and leaves TYPE at 0, where the cycle
        // above ended.
        assertEquals(InteractionResult.PASS, TestHost.rightClick(player, POS));
        assertEquals(0, level.m_8055_(POS).m_61143_(InfuserVentBlock.TYPE));
    }

    @Test
    void onTheClientTheInfuserLeavesItsTypeToTheServer() {
        // Constructed with true, the level stands for the client side.
        Level client = new Level(true) {
        };
        // Sets the infuser's default state directly, without TestHost.place, so TYPE starts at 0.
        client.m_7731_(POS, CVBlocks.VENT_INFS.get().m_49966_(), 3);
        assertEquals(InteractionResult.SUCCESS, TestHost.rightClick(new Player(client), POS));
        // The click still reports SUCCESS, but TYPE stays 0 because only the server changes it.
        assertEquals(0, client.m_8055_(POS).m_61143_(InfuserVentBlock.TYPE));
    }
}
