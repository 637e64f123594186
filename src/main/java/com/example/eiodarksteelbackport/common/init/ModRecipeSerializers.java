/*
 * Registers two recipe serializers, one for dark steel upgrade smithing and one for tier upgrade
 * smithing, on a DeferredRegister under the eio_darksteel_backport namespace. Each serializer is
 * created from its Serializer constructor only when the register invokes the supplier.
 */
package com.example.eiodarksteelbackport.common.init;

import com.example.eiodarksteelbackport.common.recipe.DarkSteelTierUpgradeSmithingRecipe;
import com.example.eiodarksteelbackport.common.recipe.DarkSteelUpgradeSmithingRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "eio_darksteel_backport");

    /**
     * Recipe files select this serializer through its namespaced type,
     * eio_darksteel_backport:dark_steel_upgrade_smithing.
     */
    public static final RegistryObject<RecipeSerializer<?>> DARK_STEEL_UPGRADE_SMITHING =
            RECIPE_SERIALIZERS.register("dark_steel_upgrade_smithing", DarkSteelUpgradeSmithingRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<?>> DARK_STEEL_TIER_UPGRADE_SMITHING =
            RECIPE_SERIALIZERS.register("dark_steel_tier_upgrade_smithing", DarkSteelTierUpgradeSmithingRecipe.Serializer::new);

    private ModRecipeSerializers() {
    }
}
