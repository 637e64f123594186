/*
 * A smithing recipe that checks its template, base and addition ingredients against container
 * slots 0, 1 and 2. It builds its output from the configured result stack, carrying over the base
 * item's tag data, installed dark steel upgrade levels, energy and upgrade inventory. The nested
 * serializer reads the three ingredients and the result from JSON or from a buffer, and writes
 * them back in the same order.
 */
package com.example.eiodarksteelbackport.common.recipe;

import com.example.eiodarksteelbackport.common.init.ModRecipeSerializers;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeDefinition;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DarkSteelTierUpgradeSmithingRecipe extends SmithingTransformRecipe {
    /**
     * Kept beside the values given to super so the slot tests and the nested serializer can reach
     * them directly.
     */
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final ItemStack result;

    public DarkSteelTierUpgradeSmithingRecipe(ResourceLocation id, Ingredient template, Ingredient base,
            Ingredient addition, ItemStack result) {
        super(id, template, base, addition, result);
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        return this.template.test(stack);
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        return this.base.test(stack);
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return this.addition.test(stack);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return this.template.test(container.m_8020_(0))
                && this.base.test(container.m_8020_(1))
                && this.addition.test(container.m_8020_(2));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        // Starts from the configured result passed through m_41777_, the same call m_8043_ uses.
        ItemStack upgraded = this.result.m_41777_();
        ItemStack source = container.m_8020_(1);
        // Upgrades, energy and inventory are read from the base stack first, so they can be
        // written again through the storage setters after the tag copy below.
        List<DarkSteelUpgradeDefinition> installedUpgrades = DarkSteelUpgradeStorage.getInstalledDefinitions(source);
        int energy = DarkSteelUpgradeStorage.getEnergy(source);
        CompoundTag inventory = DarkSteelUpgradeStorage.getInventoryTag(source).m_6426_();

        // The base's tag is copied across only when m_41782_ is true for it; otherwise the output
        // keeps only the result's own data before the upgrade writes.
        if (source.m_41782_()) {
            upgraded.m_41751_(source.m_41783_().m_6426_());
        }
        // Each installed definition is written by id and level; an empty list writes nothing.
        for (DarkSteelUpgradeDefinition definition : installedUpgrades) {
            DarkSteelUpgradeStorage.setLevel(upgraded, definition.id(), definition.level());
        }
        // Energy is always written, even when it is zero, but the inventory is written only when
        // its copied tag is not empty.
        DarkSteelUpgradeStorage.setEnergy(upgraded, energy);
        if (!inventory.m_128456_()) {
            DarkSteelUpgradeStorage.setInventoryTag(upgraded, inventory);
        }

        // The output count is set to 1 whatever count the result was given.
        upgraded.m_41764_(1);
        return upgraded;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.result.m_41777_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.DARK_STEEL_TIER_UPGRADE_SMITHING.get();
    }

    public static class Serializer implements RecipeSerializer<DarkSteelTierUpgradeSmithingRecipe> {
        @Override
        public DarkSteelTierUpgradeSmithingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Ingredient template = Ingredient.m_43917_(GsonHelper.m_13930_(json, "template"));
            Ingredient base = Ingredient.m_43917_(GsonHelper.m_13930_(json, "base"));
            Ingredient addition = Ingredient.m_43917_(GsonHelper.m_13930_(json, "addition"));
            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            return new DarkSteelTierUpgradeSmithingRecipe(id, template, base, addition, result);
        }

        @Nullable
        @Override
        public DarkSteelTierUpgradeSmithingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            Ingredient template = Ingredient.m_43940_(buffer);
            Ingredient base = Ingredient.m_43940_(buffer);
            Ingredient addition = Ingredient.m_43940_(buffer);
            ItemStack result = buffer.m_130267_();
            return new DarkSteelTierUpgradeSmithingRecipe(id, template, base, addition, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, DarkSteelTierUpgradeSmithingRecipe recipe) {
            recipe.template.m_43923_(buffer);
            recipe.base.m_43923_(buffer);
            recipe.addition.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
        }
    }
}
