// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.fan.processing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Create's five fan processing types, in the order Create registers them; recipes come from a table the host fills. */
public final class AllFanProcessingTypes {
    public static final RecipeTableType NONE = new RecipeTableType();
    public static final RecipeTableType BLASTING = new RecipeTableType();
    public static final RecipeTableType HAUNTING = new RecipeTableType();
    public static final RecipeTableType SMOKING = new RecipeTableType();
    public static final RecipeTableType SPLASHING = new RecipeTableType();

    private AllFanProcessingTypes() {
    }

    /** Turns a stack of one item into a stack of the same size of another. */
    public static class RecipeTableType implements FanProcessingType {
        private final Map<Item, Item> recipes = new HashMap<>();

        public void addRecipe(Item input, Item output) {
            recipes.put(input, output);
        }

        @Override
        public boolean canProcess(ItemStack stack, Level level) {
            return recipes.containsKey(stack.m_41720_());
        }

        @Override
        public List<ItemStack> process(ItemStack stack, Level level) {
            Item output = recipes.get(stack.m_41720_());
            return output == null ? null : List.of(new ItemStack(output, stack.m_41613_()));
        }
    }
}
