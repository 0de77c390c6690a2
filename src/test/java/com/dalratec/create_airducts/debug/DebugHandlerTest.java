/*
 * Tests the chat message sent when a player right-clicks a vent. Each check uses a fresh player,
 * so the messages come from one click only. A message is expected only for a sneaking click on the
 * server, on a vent in a level with a fan at speed 256.
 */
package com.dalratec.create_airducts.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalratec.create_airducts.TestHost;
import com.dalratec.create_airducts.index.CVBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class DebugHandlerTest {
    /**
     * The vent sits one block east of TestHost.ORIGIN.
     */
    private static final BlockPos VENT = TestHost.ORIGIN.m_121945_(Direction.EAST);

    private static List<String> messagesAfterClick(Level level, BlockPos pos, boolean sneaking) {
        Player player = new Player(level);
        // Sets whether the player is sneaking before the click, since only a sneaking click
        // reports anything.
        player.m_20260_(sneaking);
        TestHost.rightClick(player, pos);
        // Turns each chat component this player received into its plain text for comparison.
        return player.receivedMessages.stream().map(Component::getString).toList();
    }

    @Test
    void aSneakingRightClickOnAFedVentTellsItsValuesAndAPlainOneNothing() {
        ServerLevel level = TestHost.levelWithFan(Direction.EAST, 256);
        TestHost.place(level, CVBlocks.VENT_STRAIGHT, VENT, Direction.WEST);
        // FACING is EAST because the vent was placed looking WEST, and the speed 256.0 is the
        // fan's speed from levelWithFan.
        assertEquals(List.of("Facing: EAST MaxDistance = 18.5 Speed: 256.0"), messagesAfterClick(level, VENT, true));
        // The same vent clicked without sneaking sends no message.
        assertEquals(List.of(), messagesAfterClick(level, VENT, false));
    }

    @Test
    void clicksOnTheClientOrOnABlockThatIsNoVentTellNothing() {
        ServerLevel level = TestHost.levelWithFan(Direction.EAST, 256);
        // ORIGIN holds no vent, so even a sneaking click gives no message.
        assertEquals(List.of(), messagesAfterClick(level, TestHost.ORIGIN, true));
        Level client = new Level(true) {
        };
        client.m_7731_(VENT, CVBlocks.VENT_STRAIGHT.get().m_49966_(), 3);
        // On the client level a vent placed directly gives no message, even to a sneaking player.
        assertEquals(List.of(), messagesAfterClick(client, VENT, true));
    }
}
