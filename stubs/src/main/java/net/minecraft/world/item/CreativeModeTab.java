// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab: only what the dorbeno mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A creative inventory tab: title, icon, and the items its generator lists. */
public class CreativeModeTab {
    public enum TabVisibility { PARENT_AND_SEARCH_TABS, SEARCH_TAB_ONLY }

    /** Where a tab's items go (BuildCreativeModeTabContentsEvent is one). */
    public interface Output {
        /** accept(stack, visibility) */
        void m_246267_(ItemStack stack, TabVisibility visibility);
        default void accept(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        /** accept(item) */
        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
        default void accept(ItemLike item) { m_246326_(item); }
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.displayItemsGenerator = generator;
    }

    public List<ItemStack> getDisplayItems() { return displayItems; }

    /** Lists the tab's items again from its generator (then Forge's BuildCreativeModeTabContentsEvent adds its own). */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        displayItemsGenerator.accept(parameters, (stack, vis) -> { if (vis != TabVisibility.SEARCH_TAB_ONLY) displayItems.add(stack); });
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Component displayName = Component.literal("");
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder title(Component c) { displayName = c; return this; }
        public Builder icon(Supplier<ItemStack> s) { icon = s; return this; }
        public Builder displayItems(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(displayName, icon, generator); }
    }
}
