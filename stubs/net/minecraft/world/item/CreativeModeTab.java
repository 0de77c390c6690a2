// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

/** A tab with a title, an icon and a generator of its items; the stand-in runs the generator on request. */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        displayName = builder.displayName;
        iconGenerator = builder.iconGenerator;
        displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** getDisplayName */
    public Component m_40786_() {
        return displayName;
    }

    /** getIconItem */
    public ItemStack m_40787_() {
        return iconGenerator.get();
    }

    /** getDisplayItems */
    public Collection<ItemStack> m_260957_() {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.m_257865_(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> iconGenerator;
        private DisplayItemsGenerator displayItemsGenerator = (params, output) -> {
        };

        /** title */
        public Builder m_257941_(Component title) {
            displayName = title;
            return this;
        }

        /** Forge: the tabs listed before this one; their order is a screen's concern, not kept here. */
        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            iconGenerator = icon;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    public interface Output {
        /** accept(ItemLike) */
        void m_246326_(ItemLike item);
    }

    public static class ItemDisplayParameters {
    }
}
