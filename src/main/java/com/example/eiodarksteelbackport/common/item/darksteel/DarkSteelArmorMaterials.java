/*
 * Defines three armor materials, each bundling a durability multiplier, per-slot protection,
 * enchantment value, equip sound, toughness, knockback resistance and a repair ingredient drawn
 * from a forge item tag. The standard material queries read these values back. Durability is a
 * shared per-slot base times the constant's multiplier. The repair ingredient is resolved lazily
 * and cached. Extra accessors expose the bare texture name, an End Steel or Stellar Alloy test,
 * and fixed armor and toughness bonus values.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

public enum DarkSteelArmorMaterials implements ArmorMaterial {
    DARK_STEEL("dark_steel", 37, Map.of(ArmorItem.Type.BOOTS, 2, ArmorItem.Type.LEGGINGS, 5,
            ArmorItem.Type.CHESTPLATE, 6, ArmorItem.Type.HELMET, 2), 15, SoundEvents.f_11677_,
            1.0F, 0.05F, () -> Ingredient.m_204132_(forgeItemTag("ingots/dark_steel"))),
    END_STEEL("end_steel", 55, Map.of(ArmorItem.Type.BOOTS, 4, ArmorItem.Type.LEGGINGS, 7,
            ArmorItem.Type.CHESTPLATE, 10, ArmorItem.Type.HELMET, 4), 20, SoundEvents.f_11677_,
            3.0F, 0.05F, () -> Ingredient.m_204132_(forgeItemTag("ingots/end_steel"))),
    STELLAR_ALLOY("stellar_alloy", 99, Map.of(ArmorItem.Type.BOOTS, 8, ArmorItem.Type.LEGGINGS, 14,
            ArmorItem.Type.CHESTPLATE, 18, ArmorItem.Type.HELMET, 7), 25, SoundEvents.f_11679_,
            7.0F, 0.1F, () -> Ingredient.m_204132_(forgeItemTag("ingots/stellar_alloy")));

    /**
     * Base durability per slot, shared by all three constants and scaled by each one's multiplier.
     * All four armor types are filled in below, so lookups never miss.
     */
    private static final EnumMap<ArmorItem.Type, Integer> DURABILITY_BY_TYPE = new EnumMap<>(ArmorItem.Type.class);

    static {
        DURABILITY_BY_TYPE.put(ArmorItem.Type.BOOTS, 13);
        DURABILITY_BY_TYPE.put(ArmorItem.Type.LEGGINGS, 15);
        DURABILITY_BY_TYPE.put(ArmorItem.Type.CHESTPLATE, 16);
        DURABILITY_BY_TYPE.put(ArmorItem.Type.HELMET, 11);
    }

    private final String name;
    private final int durabilityMultiplier;
    private final Map<ArmorItem.Type, Integer> protectionByType;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final LazyLoadedValue<Ingredient> repairIngredient;

    DarkSteelArmorMaterials(String name, int durabilityMultiplier, Map<ArmorItem.Type, Integer> protectionByType,
                            int enchantmentValue, SoundEvent equipSound, float toughness, float knockbackResistance,
                            Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionByType = protectionByType;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        // Wraps the supplier so the tag-based ingredient is built on the first repair query and
        // reused afterwards, rather than when the enum is initialised.
        this.repairIngredient = new LazyLoadedValue<>(repairIngredient);
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Base times multiplier. For example, a Dark Steel chestplate gets 16 * 37 = 592 and
        // Stellar Alloy boots get 13 * 99 = 1287. The Integer from the map is unboxed, so a type
        // missing from the map would throw.
        return DURABILITY_BY_TYPE.get(type) * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Unboxes the value from the constant's own map. Each constant supplies all four armor
        // types.
        return protectionByType.get(type);
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        return repairIngredient.m_13971_();
    }

    @Override
    public String m_6082_() {
        // Returns the name with the mod namespace, so Dark Steel yields
        // "eio_darksteel_backport:dark_steel". textureName returns the same name without the
        // prefix.
        return "eio_darksteel_backport:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }

    public String textureName() {
        return name;
    }

    /**
     * True for END_STEEL and STELLAR_ALLOY, false for DARK_STEEL.
     */
    public boolean isEnderOrStellar() {
        return this == END_STEEL || this == STELLAR_ALLOY;
    }

    /**
     * Dark Steel and End Steel give 2.0 on the chestplate and 1.0 on the other slots. Stellar
     * Alloy gives 3.0, 4.0, 1.0 and 2.0 for helmet, chestplate, leggings and boots. Both switches
     * cover every enum value, so no default branch is needed.
     */
    public double poweredArmorBonus(ArmorItem.Type type) {
        return switch (this) {
            case DARK_STEEL -> type == ArmorItem.Type.CHESTPLATE ? 2.0D : 1.0D;
            case END_STEEL -> type == ArmorItem.Type.CHESTPLATE ? 2.0D : 1.0D;
            case STELLAR_ALLOY -> switch (type) {
                case HELMET -> 3.0D;
                case CHESTPLATE -> 4.0D;
                case LEGGINGS -> 1.0D;
                case BOOTS -> 2.0D;
            };
        };
    }

    /**
     * Stellar Alloy gets 2.0, the other two materials get 1.0.
     */
    public double poweredToughnessBonus() {
        return this == STELLAR_ALLOY ? 2.0D : 1.0D;
    }

    /**
     * Builds an item tag key in the forge namespace, so "ingots/end_steel" becomes
     * forge:ingots/end_steel.
     */
    private static TagKey<Item> forgeItemTag(String path) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", path));
    }
}
