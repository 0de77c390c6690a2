/*
 * Checks VentAirCurrent through whole vents in a ticked level. A fan from TestHost feeds a vent,
 * an entity is set some blocks out along the outlet, and the test reads the velocity the entity
 * has after a tick. The helpers straightVent, entityAt and itemAt build that scene, so speed,
 * distance, blocks in the way and the infuser's TYPE are the only things each test changes. The
 * tests also cover both outlets of the two splitters and a splitter that loads data before it has
 * a level.
 */
package air;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalratec.create_airducts.TestHost;
import com.dalratec.create_airducts.blocks.vent_side_splitter.SideSplitVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_splitter.SplitterVentBlockEntity;
import com.dalratec.create_airducts.blocks.vent_straight.StraightVentBlockEntity;
import com.dalratec.create_airducts.index.CVBlockEntities;
import com.dalratec.create_airducts.index.CVBlocks;
import com.simibubi.create.content.kinetics.fan.processing.AllFanProcessingTypes;
import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

class VentAirCurrentTest {
    /**
     * EAST, one block east of ORIGIN, is where each test puts the vent that the fan at ORIGIN
     * feeds.
     */
    private static final BlockPos EAST = TestHost.ORIGIN.m_121945_(Direction.EAST);

    /** A fan at ORIGIN blowing east into a straight vent east of it. */
    private static ServerLevel straightVent(float fanSpeed) {
        ServerLevel level = TestHost.levelWithFan(Direction.EAST, fanSpeed);
        TestHost.place(level, CVBlocks.VENT_STRAIGHT, EAST, Direction.WEST);
        return level;
    }

    private static Entity entityAt(ServerLevel level, BlockPos pos) {
        Entity entity = new Entity(level);
        // The entity is centred on the block in x and z, so its offset from the vent's centre
        // along an east outlet is a whole number of blocks.
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Returns the x velocity after one tick, which is strength min(|speed|/256, 1) × 0.1 times
     * falloff 1 − distance/(maxDistance + 1). At speed 256 the vent's reach is 18.5, so two blocks
     * out gives about 0.1 × (1 − 2/19.5) ≈ 0.0090.
     */
    private static double pushAfterOneTick(float fanSpeed, int blocksOut) {
        ServerLevel level = straightVent(fanSpeed);
        Entity entity = entityAt(level, EAST.m_5484_(Direction.EAST, blocksOut));
        TestHost.tick(level, 1);
        return entity.m_20184_().f_82479_;
    }

    @Test
    void aStraightVentPushesWithTheFanDrawsWhenItIsReversedAndRestsWhenItStops() {
        assertTrue(pushAfterOneTick(128, 2) > 0);
        assertTrue(pushAfterOneTick(-128, 2) < 0);
        // With speed 0, rebuild clears bounds and tick returns before touching any entity, so the
        // velocity stays exactly 0.
        assertEquals(0, pushAfterOneTick(0, 2));
    }

    @Test
    void thePushIsStrongerForAFasterFanAndWeakerFurtherOut() {
        // Speed 64 gives a quarter of 256's strength before falloff. At 256, falloff eight blocks
        // out drops to 1 − 8/19.5 ≈ 0.59, against ≈ 0.90 two blocks out.
        assertTrue(pushAfterOneTick(256, 2) > pushAfterOneTick(64, 2));
        assertTrue(pushAfterOneTick(256, 2) > pushAfterOneTick(256, 8));
    }

    @Test
    void theInfusersTypeChoosesHowItemsInFrontAreProcessed() {
        Map<AllFanProcessingTypes.RecipeTableType, Item> outputs = Map.of(AllFanProcessingTypes.BLASTING, item(),
                AllFanProcessingTypes.HAUNTING, item(), AllFanProcessingTypes.SMOKING, item(), AllFanProcessingTypes.SPLASHING, item());
        Item input = item();
        outputs.forEach((type, output) -> type.addRecipe(input, output));
        List<Item> expected = List.of(input, outputs.get(AllFanProcessingTypes.BLASTING), outputs.get(AllFanProcessingTypes.HAUNTING),
                outputs.get(AllFanProcessingTypes.SMOKING), outputs.get(AllFanProcessingTypes.SPLASHING));
        // The test expects that type right-clicks leave TYPE at type. The expected list follows
        // VentAirCurrent's table of none, blasting, haunting, smoking and splashing, so TYPE 0
        // must leave the input unchanged.
        for (int type = 0; type <= 4; type++) {
            ServerLevel level = TestHost.levelWithFan(Direction.EAST, 128);
            TestHost.place(level, CVBlocks.VENT_INFS, EAST, Direction.WEST);
            Player player = new Player(level);
            for (int use = 0; use < type; use++)
                TestHost.rightClick(player, EAST);
            ItemEntity item = itemAt(level, EAST.m_5484_(Direction.EAST, 2), input);
            TestHost.tick(level, 1);
            assertEquals(expected.get(type), item.m_32055_().m_41720_(), "TYPE " + type);
            // The stack must keep its count of 3 whether it was processed or not.
            assertEquals(3, item.m_32055_().m_41613_());
        }
    }

    @Test
    void aStraightVentAfterTheInfuserProcessesTheSameWay() {
        Item input = item(), output = item();
        AllFanProcessingTypes.SMOKING.addRecipe(input, output);
        ServerLevel level = TestHost.levelWithFan(Direction.EAST, 128);
        TestHost.place(level, CVBlocks.VENT_INFS, EAST, Direction.WEST);
        BlockPos vent = EAST.m_121945_(Direction.EAST);
        TestHost.place(level, CVBlocks.VENT_STRAIGHT, vent, Direction.WEST);
        Player player = new Player(level);
        for (int use = 0; use < 3; use++)
            TestHost.rightClick(player, EAST);
        // The 31 ticks let the straight vent copy the infuser's TYPE 3 (smoking) before the item
        // appears. The item is then spawned two blocks past the straight vent, not past the
        // infuser.
        TestHost.tick(level, 31);
        ItemEntity item = itemAt(level, vent.m_5484_(Direction.EAST, 2), input);
        TestHost.tick(level, 6);
        assertEquals(output, item.m_32055_().m_41720_());
    }

    @Test
    void splittersBlowOutOfBothOutletsWithTheirReach() {
        // Each splitter is placed looking north and wrenched on its east face, so both blow north
        // first. The splitter's second outlet is opposite its FACING, which gives south. The side
        // splitter's is opposite its OUTPUT, so the expected east means these steps leave OUTPUT
        // at west.
        Map<BlockEntry<?>, Direction> secondOutlets = Map.of(CVBlocks.VENT_SPLIT, Direction.SOUTH, CVBlocks.VENT_SIDE, Direction.EAST);
        secondOutlets.forEach((splitter, second) -> {
            ServerLevel level = TestHost.levelWithFan(Direction.EAST, 256);
            TestHost.place(level, splitter, EAST, Direction.NORTH);
            TestHost.wrench(level, EAST, Direction.EAST);
            Entity north = entityAt(level, EAST.m_5484_(Direction.NORTH, 2));
            Entity out = entityAt(level, EAST.m_5484_(second, 2));
            TestHost.tick(level, 1);
            // North is negative z, so an entity pushed two blocks north gets a negative z
            // velocity.
            assertTrue(north.m_20184_().f_82481_ < 0);
            // Projects the velocity onto the second outlet's direction; a positive result means
            // the entity is pushed outward.
            assertTrue(out.m_20184_().f_82479_ * second.m_122429_() + out.m_20184_().f_82481_ * second.m_122431_() > 0);
            List<VentAirCurrent> currents = splitter == CVBlocks.VENT_SPLIT
                    ? ((SplitterVentBlockEntity) level.m_7702_(EAST)).getAirCurrents()
                    : ((SideSplitVentBlockEntity) level.m_7702_(EAST)).getAirCurrents();
            assertEquals(List.of(Direction.NORTH, second), currents.stream().map(current -> current.direction).toList());
            // Each outlet gets the splitter's full reach: the 20 that the fan feeds at speed 256,
            // times the default 75 percent share, is 15.
            assertEquals(List.of(15f, 15f), currents.stream().map(current -> current.maxDistance).toList());
        });
    }

    @Test
    void aBlockInTheWayCutsTheCurrentShort() {
        ServerLevel level = straightVent(256);
        Block stone = new Block(BlockBehaviour.Properties.m_284310_());
        // The stone sits three blocks out. reachUntilBlocked meets it at i = 3 and returns
        // min(reach, 2), so the bounds end two blocks out.
        level.m_7731_(EAST.m_5484_(Direction.EAST, 3), stone.m_49966_(), 3);
        Entity before = entityAt(level, EAST.m_5484_(Direction.EAST, 2));
        Entity beyond = entityAt(level, EAST.m_5484_(Direction.EAST, 5));
        TestHost.tick(level, 1);
        assertEquals(2, ((StraightVentBlockEntity) level.m_7702_(EAST)).airCurrent.maxDistance);
        assertTrue(before.m_20184_().f_82479_ > 0);
        // The entity five blocks out lies outside those bounds and is never moved. The entity two
        // blocks out gets 0.1 × (1 − 2/3) ≈ 0.033.
        assertEquals(0, beyond.m_20184_().f_82479_);
    }

    @Test
    void aSplitterLoadedFromASaveBeforeItHasALevelHasNoCurrent() {
        TestHost.start();
        SplitterVentBlockEntity splitter = new SplitterVentBlockEntity(CVBlockEntities.VENT_SPLIT.get(), EAST,
                CVBlocks.VENT_SPLIT.get().m_49966_());
        // If loading rebuilds the currents, rebuild sees a null level, clears bounds and returns.
        // The test asks only that no exception escapes and that bounds stay null.
        assertDoesNotThrow(() -> splitter.m_142466_(new CompoundTag()));
        assertNull(splitter.airCurrentAux.bounds);
    }

    private static Item item() {
        return new Item(new Item.Properties());
    }

    private static ItemEntity itemAt(ServerLevel level, BlockPos pos, Item item) {
        // Stacks of 3 let the infuser test confirm that processing keeps the count.
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, new ItemStack(item, 3));
        level.m_7967_(entity);
        return entity;
    }
}
