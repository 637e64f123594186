// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Ingredient implements Predicate<ItemStack> {
    private final Set<Item> items;
    @Nullable
    private final TagKey<Item> tag;

    private Ingredient(Set<Item> items, @Nullable TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).collect(Collectors.toSet()), null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(Set.of(), tag);
    }

    public static Ingredient m_43917_(@Nullable JsonElement json) {
        // Rejects arrays, which the game's accepts as a list of alternatives.
        if (json == null || !json.isJsonObject()) {
            throw new JsonSyntaxException("Expected an ingredient object");
        }
        JsonObject value = json.getAsJsonObject();
        if (value.has("tag")) {
            return m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(value.get("tag").getAsString())));
        }
        return m_43929_(itemFromJson(value));
    }

    // The network form lists the items, as the game's does; an empty stack ends the list.
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        Set<Item> items = new HashSet<>();
        // The game's network form is length-prefixed rather than ended by an empty stack.
        for (ItemStack stack = buffer.m_130267_(); !stack.m_41619_(); stack = buffer.m_130267_()) {
            items.add(stack.m_41720_());
        }
        return new Ingredient(items, null);
    }

    public void m_43923_(FriendlyByteBuf buffer) {
        items().forEach(item -> buffer.m_130055_(new ItemStack(item)));
        buffer.m_130055_(ItemStack.f_41583_);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // An ingredient with no items rejects every stack here, while the game's accepts an empty
        // stack for it.
        return stack != null && !stack.m_41619_() && items().contains(stack.m_41720_());
    }

    private Set<Item> items() {
        Set<Item> all = new HashSet<>(items);
        if (tag != null) {
            all.addAll(tag.values());
        }
        return all;
    }

    static Item itemFromJson(JsonObject json) {
        String id = json.get("item").getAsString();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        return item;
    }
}
