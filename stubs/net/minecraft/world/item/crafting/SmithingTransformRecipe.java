// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class SmithingTransformRecipe implements SmithingRecipe {
    private final ResourceLocation id;

    /**
     * Keeps only the id; the game's stores every argument.
     */
    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
}
