/*
 * Checks how a vent takes speed, reach and flow direction from the block that feeds it and passes
 * them on. The cases are a straight vent in front of a fan, a knee turning the flow upward, the
 * splitters' share of reach, and vents facing each other with no fan. The copying of an infuser's
 * TYPE and the chute updates are checked too. Reach figures start from a fan reach of 20 at speed
 * 256. Each single-outlet vent subtracts AIRFLOW_DECAY_SINGLE_OUTPUT, and a splitter multiplies by
 * AIRFLOW_DECAY_MULTIPLE_OUTPUT percent.
 */
package com.dalratec.create_airducts;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalratec.create_airducts.blocks.vent_infuser.InfuserVentBlock;
import com.dalratec.create_airducts.blocks.vent_infuser.InfuserVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_knee.KneeVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_straight.StraightVentBlock;
import com.dalratec.create_airducts.blocks.vent_straight.StraightVentBlockEntity;
import com.dalratec.create_airducts.index.CVBlocks;
import com.dalratec.create_airducts.util.CVConfig;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import com.simibubi.create.content.logistics.chute.ChuteBlockEntity;
import com.tterrag.registrate.util.entry.BlockEntry;

import air.VentCurrentSource;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.junit.jupiter.api.Test;

class RelayTest {
    private static final BlockPos EAST = TestHost.ORIGIN.m_121945_(Direction.EAST);

    @Test
    void straightVentBeforeARunningFanOpensRelaysItsAirAndClosesWhenItStops() {
        ServerLevel level = TestHost.levelWithFan(Direction.EAST, 256);
        TestHost.place(level, CVBlocks.VENT_STRAIGHT, EAST, Direction.WEST);
        TestHost.tick(level, 1);
        StraightVentBlockEntity vent = (StraightVentBlockEntity) level.m_7702_(EAST);
        // One tick after placement, the vent has read the running fan and set OPEN.
        assertTrue(level.m_8055_(EAST).m_61143_(StraightVentBlock.OPEN));
        assertEquals(256, vent.getSpeed());
        // The 20 fed by the fan, less the default single-output decay of 1.5, is 18.5.
        assertEquals(20 - 1.5f, vent.getMaxDistance());
        assertEquals(Direction.EAST, vent.getAirFlowDirection());

        ((EncasedFanBlockEntity) level.m_7702_(TestHost.ORIGIN)).setSpeed(0);
        TestHost.tick(level, 1);
        // One tick with the fan at speed 0 is enough for OPEN to clear.
        assertFalse(level.m_8055_(EAST).m_61143_(StraightVentBlock.OPEN));
    }

    @Test
    void kneeFedAtItsOutputSidePassesTheCurrentAlongFacing() {
        ServerLevel level = TestHost.levelWithFan(Direction.EAST, 256);
        // The knee is placed looking up and wrenched on its east face, which the test name calls
        // feeding it at its output side; the fan's air then leaves it upward.
        TestHost.place(level, CVBlocks.VENT_KNEE, EAST, Direction.UP);
        TestHost.wrench(level, EAST, Direction.EAST);
        BlockPos above = EAST.m_121945_(Direction.UP);
        TestHost.place(level, CVBlocks.VENT_STRAIGHT, above, Direction.DOWN);
        TestHost.tick(level, 1);
        KneeVentBlockEntity knee = (KneeVentBlockEntity) level.m_7702_(EAST);
        assertEquals(Direction.UP, knee.getAirFlowDirection());
        // pushing is true because the flow, UP, equals the knee's airflow origin side, which is
        // what rebuild compares.
        assertTrue(knee.airCurrent.pushing);
        assertEquals(Direction.UP, knee.airCurrent.direction);
        StraightVentBlockEntity vent = (StraightVentBlockEntity) level.m_7702_(above);
        assertEquals(256, vent.getSpeed());
        // Each single-outlet vent takes 1.5 off: 20 − 1.5 at the knee, then another 1.5 at the
        // straight vent above, gives 17.
        assertEquals(20 - 1.5f - 1.5f, vent.getMaxDistance());
    }

    @Test
    void splittersPassTheConfiguredShareOfTheReach() {
        for (BlockEntry<?> splitter : List.of(CVBlocks.VENT_SPLIT, CVBlocks.VENT_SIDE)) {
            ServerLevel level = TestHost.levelWithFan(Direction.EAST, 256);
            TestHost.place(level, splitter, EAST, Direction.NORTH);
            TestHost.wrench(level, EAST, Direction.EAST);
            VentCurrentSource vent = (VentCurrentSource) level.m_7702_(EAST);
            assertEquals(256, vent.getSpeed());
            // 20 × 75 percent is 15. With the share set to 50, the same call gives 10 without any
            // tick, so the reach is worked out from the config on each call.
            assertEquals(15, vent.getMaxDistance());
            CVConfig.AIRFLOW_DECAY_MULTIPLE_OUTPUT.set(50);
            try {
                assertEquals(10, vent.getMaxDistance());
            } finally {
                // The config value is static and shared by every test in the JVM. It goes back to
                // its default even when the assertion fails, or later tests would see 50.
                CVConfig.AIRFLOW_DECAY_MULTIPLE_OUTPUT.set(75);
            }
        }
    }

    @Test
    void ventsThatDrawFromEachOtherStayStillInsteadOfAskingEachOtherWithoutEnd() {
        // There is no fan here, so the mod is started directly before a bare level is built.
        TestHost.start();
        for (BlockEntry<?> vent : List.of(CVBlocks.VENT_STRAIGHT, CVBlocks.VENT_KNEE, CVBlocks.VENT_SPLIT, CVBlocks.VENT_SIDE,
                CVBlocks.VENT_INFS)) {
            ServerLevel level = new ServerLevel();
            // Two vents of the same kind face each other with nothing else to feed them. The test
            // demands zero speed and zero reach, and that reading the flow direction returns
            // normally.
            TestHost.place(level, vent, TestHost.ORIGIN, Direction.EAST);
            TestHost.place(level, vent, EAST, Direction.WEST);
            TestHost.tick(level, 1);
            VentCurrentSource source = (VentCurrentSource) level.m_7702_(TestHost.ORIGIN);
            assertEquals(0, source.getSpeed());
            assertEquals(0, source.getMaxDistance());
            assertDoesNotThrow(source::getAirFlowDirection);
        }
    }

    @Test
    void aVentAfterTheInfuserCopiesItsTypeWithin31Ticks() {
        ServerLevel level = TestHost.levelWithFan(Direction.EAST, 256);
        TestHost.place(level, CVBlocks.VENT_INFS, EAST, Direction.WEST);
        BlockPos next = EAST.m_121945_(Direction.EAST);
        TestHost.place(level, CVBlocks.VENT_STRAIGHT, next, Direction.WEST);
        // The first tick settles the chain before the infuser is clicked.
        TestHost.tick(level, 1);
        Player player = new Player(level);
        TestHost.rightClick(player, EAST);
        TestHost.rightClick(player, EAST);
        // Two clicks change the infuser at once, but the vent after it still shows TYPE 0 until
        // the following ticks.
        assertEquals(0, level.m_8055_(next).m_61143_(StraightVentBlock.TYPE));
        TestHost.tick(level, 31);
        assertEquals(2, level.m_8055_(EAST).m_61143_(InfuserVentBlock.TYPE));
        // Within 31 ticks the straight vent shows the infuser's TYPE 2, the value that
        // VentAirCurrent maps to haunting.
        assertEquals(2, level.m_8055_(next).m_61143_(StraightVentBlock.TYPE));
    }

    @Test
    void updateChutePullsAChuteBelowPushesOneAboveAndLeavesSidewaysAlone() {
        TestHost.start();
        for (BlockEntry<?> vent : List.of(CVBlocks.VENT_STRAIGHT, CVBlocks.VENT_KNEE, CVBlocks.VENT_INFS)) {
            boolean knee = vent == CVBlocks.VENT_KNEE;
            ServerLevel level = new ServerLevel();
            ChuteBlockEntity below = chute(level, TestHost.ORIGIN.m_121945_(Direction.DOWN));
            ChuteBlockEntity above = chute(level, TestHost.ORIGIN.m_121945_(Direction.UP));
            ChuteBlockEntity beside = chute(level, TestHost.ORIGIN.m_121945_(Direction.EAST));
            // Each vent is set at ORIGIN three times with a different look, the knee with the
            // opposite look of the others, and updateChute runs after each. Across the three runs,
            // the chute below must be pulled once, the chute above pushed once with 1, and the
            // chute beside never touched.
            TestHost.place(level, vent, TestHost.ORIGIN, knee ? Direction.DOWN : Direction.UP);
            updateChute(level);
            TestHost.place(level, vent, TestHost.ORIGIN, knee ? Direction.UP : Direction.DOWN);
            updateChute(level);
            TestHost.place(level, vent, TestHost.ORIGIN, knee ? Direction.EAST : Direction.WEST);
            updateChute(level);
            assertEquals(1, below.pullUpdates);
            assertEquals(List.of(), below.pushUpdates);
            assertEquals(List.of(1), above.pushUpdates);
            assertEquals(0, above.pullUpdates);
            assertEquals(List.of(), beside.pushUpdates);
            assertEquals(0, beside.pullUpdates);
        }
    }

    private static ChuteBlockEntity chute(ServerLevel level, BlockPos pos) {
        // The chute has an empty block entity type set and an air state, and is added to the level
        // as a block entity only; its pullUpdates and pushUpdates record what the vents ask of it.
        ChuteBlockEntity chute = new ChuteBlockEntity(new BlockEntityType<>(Set.of()), pos, Blocks.f_50016_.m_49966_());
        level.m_151523_(chute);
        return chute;
    }

    private static void updateChute(ServerLevel level) {
        // The call is dispatched by class. Anything that is neither a straight nor a knee vent is
        // cast to InfuserVentBlockEntity, which throws ClassCastException for any other type.
        Object vent = level.m_7702_(TestHost.ORIGIN);
        if (vent instanceof StraightVentBlockEntity straight)
            straight.updateChute();
        else if (vent instanceof KneeVentBlockEntity knee)
            knee.updateChute();
        else
            ((InfuserVentBlockEntity) vent).updateChute();
    }
}
