// The example plays the host's part (Forge loading the mod, a player, a level that ticks) on the stand-in in stubs/.
package example;

import com.dalratec.create_airducts.Create_Airducts;
import com.dalratec.create_airducts.blocks.vent_infuser.InfuserVentBlock;
import com.dalratec.create_airducts.blocks.vent_straight.StraightVentBlockEntity;
import com.dalratec.create_airducts.index.CVBlocks;
import com.dalratec.create_airducts.index.CVCreativeModeTabs;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlock;
import com.simibubi.create.content.kinetics.fan.EncasedFanBlockEntity;
import com.simibubi.create.content.kinetics.fan.processing.AllFanProcessingTypes;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.GameData;

/**
 * Runs one scenario from start to end and prints what it finds. The scenario covers the mod's
 * creative tab, an infuser and a straight vent fed by an east-facing fan, a gravel stack caught in
 * the current, and the message that a sneaking right-click on the vent gives.
 */
public class Example {
    public static void main(String[] args) {
        // The mod container is built and registration is fired on its event bus before anything
        // below calls get() on a registry entry, so the blocks, items and tab exist by then.
        FMLModContainer mod = new FMLModContainer(Create_Airducts.class);
        GameData.postRegisterEvents(mod.getEventBus());

        CreativeModeTab tab = CVCreativeModeTabs.MAIN_TAB.get();
        // Labels each vent item for printing. Map.of throws IllegalArgumentException on duplicate
        // keys, so this line also fails if two vents ever shared one item.
        Map<Item, String> names = Map.of(CVBlocks.VENT_STRAIGHT.get().m_5456_(), "vent_straight",
                CVBlocks.VENT_KNEE.get().m_5456_(), "vent_knee", CVBlocks.VENT_SPLIT.get().m_5456_(), "vent_splitter",
                CVBlocks.VENT_SIDE.get().m_5456_(), "vent_side_splitter", CVBlocks.VENT_INFS.get().m_5456_(), "vent_infuser");
        System.out.print("Tab " + tab.m_40786_().getString() + ", icon " + names.get(tab.m_40787_().m_41720_()) + ":");
        // Prints the tab's items in the order the tab yields them; an item missing from names
        // would print as null.
        tab.m_260957_().forEach(stack -> System.out.print(" " + names.get(stack.m_41720_())));
        System.out.println();

        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        BlockPos fanPos = new BlockPos(0, 64, 0);
        EncasedFanBlock fanBlock = new EncasedFanBlock(BlockBehaviour.Properties.m_284310_());
        // The fan sits at 0, 64, 0 facing east, so its air runs toward the vents placed next.
        level.m_7731_(fanPos, fanBlock.m_49966_().m_61124_(EncasedFanBlock.FACING, Direction.EAST), 3);
        // The player looks west and places an infuser, then a straight vent, east of the fan.
        place(level, player, CVBlocks.VENT_INFS.get().m_5456_(), fanPos);
        // The second placement clicks against the infuser's block, so the straight vent lands two
        // blocks east of the fan; ventPos below is computed the same way.
        place(level, player, CVBlocks.VENT_STRAIGHT.get().m_5456_(), fanPos.m_121945_(Direction.EAST));
        BlockPos infuserPos = fanPos.m_121945_(Direction.EAST), ventPos = infuserPos.m_121945_(Direction.EAST);

        ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
        BlockHitResult onInfuser = new BlockHitResult(Vec3.f_82478_, Direction.UP, infuserPos, false);
        // The tests expect each empty-hand use to step the infuser's TYPE by one. Four uses should
        // therefore print 4, which VentAirCurrent's table maps to splashing.
        for (int use = 0; use < 4; use++)
            gameMode.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, onInfuser);
        System.out.println("Infuser TYPE after four empty-hand uses: " + level.m_8055_(infuserPos).m_61143_(InfuserVentBlock.TYPE));

        Item gravel = new Item(new Item.Properties()), clay = new Item(new Item.Properties());
        AllFanProcessingTypes.SPLASHING.addRecipe(gravel, clay);
        // The gravel is centred on the block two east of the vent: x is the vent's corner plus 2.5
        // and z its corner plus 0.5, so it sits along the vent's east outlet.
        ItemEntity item = new ItemEntity(level, ventPos.m_123341_() + 2.5, ventPos.m_123342_(), ventPos.m_123343_() + 0.5,
                new ItemStack(gravel, 3));
        level.m_7967_(item);

        ((EncasedFanBlockEntity) level.m_7702_(fanPos)).setSpeed(128);
        // Forty ticks cover the 31 that a vent after the infuser needs to copy its TYPE, as
        // RelayTest checks. That gives the straight vent's current time to splash the gravel into
        // clay before the printout.
        for (int tick = 0; tick < 40; tick++)
            level.m_8793_(() -> true);

        StraightVentBlockEntity vent = (StraightVentBlockEntity) level.m_7702_(ventPos);
        System.out.println("Straight vent: " + level.m_8055_(ventPos) + ", speed " + vent.getSpeed() + ", reach "
                + vent.getMaxDistance() + ", flow " + vent.getAirFlowDirection());
        // pushing comes out true when the vent's flow equals its airflow origin side, which is how
        // rebuild decides it.
        System.out.println("Its current: " + (vent.airCurrent.pushing ? "pushes " : "pulls ") + vent.airCurrent.direction
                + " over " + vent.airCurrent.maxDistance + " blocks");
        System.out.println("The item: " + item.m_32055_().m_41613_() + " x " + (item.m_32055_().m_41720_() == clay ? "clay" : "gravel")
                + " at " + item.m_20182_() + ", moving " + item.m_20184_());

        player.m_20260_(true);
        gameMode.m_7179_(player, level, ItemStack.f_41583_, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, ventPos, false));
        player.receivedMessages.forEach(message -> System.out.println("Sneaking right-click tells: " + message.getString()));
    }

    /**
     * Clicks the EAST face of against, so the block is placed one step east of it; WEST is passed
     * as the direction the player looks.
     */
    private static void place(ServerLevel level, Player player, Item item, BlockPos against) {
        ItemStack stack = new ItemStack(item);
        ((BlockItem) item).m_40576_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(Vec3.f_82478_, Direction.EAST, against, false), Direction.WEST));
    }
}
