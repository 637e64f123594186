// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.world.item.ItemStack;

public final class ShapedRecipe {
    public static ItemStack m_151274_(JsonObject json) {
        return new ItemStack(Ingredient.itemFromJson(json), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    private ShapedRecipe() {
    }
}
