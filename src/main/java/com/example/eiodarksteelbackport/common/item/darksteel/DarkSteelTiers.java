/*
 * Defines three tool tiers, each storing a level, a use count, a speed, an attack damage bonus, an
 * enchantment value, a block tag and a repair-ingredient supplier, which the standard tier queries
 * return. The block tag is exposed through its own accessor rather than an override, and all three
 * tiers pass the same tag.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum DarkSteelTiers implements Tier {
    DARK_STEEL(4, 2000, 8.0F, 3.0001F, 25, BlockTags.f_144284_,
            () -> Ingredient.m_204132_(forgeItemTag("ingots/dark_steel"))),
    END_STEEL(5, 2000, 12.0F, 5.0F, 30, BlockTags.f_144284_,
            () -> Ingredient.m_204132_(forgeItemTag("ingots/end_steel"))),
    STELLAR_ALLOY(8, 5000, 16.0F, 11.0F, 25, BlockTags.f_144284_,
            () -> Ingredient.m_204132_(forgeItemTag("ingots/stellar_alloy")));

    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;
    private final TagKey<Block> incorrectBlocksForDrops;
    /**
     * Held as a plain supplier with no caching, unlike the armor materials.
     */
    private final Supplier<Ingredient> repairIngredient;

    DarkSteelTiers(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue,
                   TagKey<Block> incorrectBlocksForDrops, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        // Calls the supplier on every query, so each call builds a fresh Ingredient from the forge
        // tag.
        return repairIngredient.get();
    }

    public TagKey<Block> incorrectBlocksForDrops() {
        return incorrectBlocksForDrops;
    }

    /**
     * Builds an item tag key in the forge namespace, so "ingots/stellar_alloy" becomes
     * forge:ingots/stellar_alloy.
     */
    private static TagKey<Item> forgeItemTag(String path) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", path));
    }
}
