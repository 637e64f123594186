/*
 * Smithing recipe that installs one dark steel upgrade level on a base item and carries no data
 * but its id. Slot 0 must be empty. Slot 1 holds a base whose item DarkSteelUpgradeRegistry lists
 * upgrades for. Slot 2 holds an upgrade item accepted by activatedDefinition. m_5818_ checks the
 * upgrade against the base's stored levels, and m_5874_ then writes the new level into a copy of
 * the base.
 */
package com.example.eiodarksteelbackport.common.recipe;

import com.enderio.armory.common.item.darksteel.upgrades.DarkSteelUpgradeRegistry;
import com.example.eiodarksteelbackport.common.init.ModRecipeSerializers;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeDefinition;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeItem;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;
import com.google.gson.JsonObject;

import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class DarkSteelUpgradeSmithingRecipe implements SmithingRecipe {
    private final ResourceLocation id;

    public DarkSteelUpgradeSmithingRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        // Empty stacks yield an empty set, so they never qualify.
        return !upgradesFor(stack).isEmpty();
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return activatedDefinition(stack) != null;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        ItemStack base = container.m_8020_(1);
        DarkSteelUpgradeDefinition definition = activatedDefinition(container.m_8020_(2));
        // Availability is checked by the definition's registry name, while prerequisite, conflict
        // and level checks read stored ids.
        return container.m_8020_(0).m_41619_()
                && definition != null
                && upgradesFor(base).contains(DarkSteelBackportUpgrades.registryName(definition))
                && definition.prerequisites().stream().allMatch(prerequisite -> DarkSteelUpgradeStorage.getLevel(base, prerequisite) > 0)
                && definition.conflicts().stream().noneMatch(conflict -> DarkSteelUpgradeStorage.getLevel(base, conflict) > 0)
                && DarkSteelUpgradeStorage.getLevel(base, definition.id()) == definition.level() - 1;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        // Works on a copy, so the base in slot 1 is left untouched.
        ItemStack upgraded = container.m_8020_(1).m_41777_();
        // This cast is unchecked and relies on m_5818_ having accepted slot 2; any other item
        // there throws ClassCastException.
        DarkSteelUpgradeDefinition definition = ((DarkSteelUpgradeItem) container.m_8020_(2).m_41720_()).definition();
        // Overwrites only this id's level; other upgrades come along in the copied tag.
        DarkSteelUpgradeStorage.setLevel(upgraded, definition.id(), definition.level());
        // Gives one result even when the base slot holds several.
        upgraded.m_41764_(1);
        return upgraded;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        // There is no fixed result, since the output depends on the base stack.
        return ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.DARK_STEEL_UPGRADE_SMITHING.get();
    }

    private static Set<String> upgradesFor(ItemStack stack) {
        return stack.m_41619_()
                ? Set.of()
                : DarkSteelUpgradeRegistry.instance().getUpgradesForItem(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    @Nullable
    private static DarkSteelUpgradeDefinition activatedDefinition(ItemStack stack) {
        // Null unless the item is a DarkSteelUpgradeItem, its definition is implemented and the
        // registry's hasUpgrade accepts the stack.
        return stack.m_41720_() instanceof DarkSteelUpgradeItem item && item.definition().implemented()
                && DarkSteelUpgradeRegistry.instance().hasUpgrade(stack) ? item.definition() : null;
    }

    public static class Serializer implements RecipeSerializer<DarkSteelUpgradeSmithingRecipe> {
        @Override
        public DarkSteelUpgradeSmithingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new DarkSteelUpgradeSmithingRecipe(id);
        }

        @Override
        public DarkSteelUpgradeSmithingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new DarkSteelUpgradeSmithingRecipe(id);
        }

        /**
         * Writes nothing because m_8005_ reads nothing; adding recipe fields would need both sides
         * changed together.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, DarkSteelUpgradeSmithingRecipe recipe) {
        }
    }
}
