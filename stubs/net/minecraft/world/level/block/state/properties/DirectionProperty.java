// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    private DirectionProperty(String name, List<Direction> values) {
        super(name);
        this.values = values;
    }

    /** create */
    public static DirectionProperty m_61549_(String name, Direction... values) {
        return new DirectionProperty(name, List.of(values));
    }

    @Override
    public Collection<Direction> m_6908_() {
        return values;
    }
}
