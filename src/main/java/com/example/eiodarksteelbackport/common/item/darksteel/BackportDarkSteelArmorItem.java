/*
 * Armor item for the dark steel family whose behaviour is read from per-stack upgrade state in
 * DarkSteelUpgradeStorage. The tooltip lists the stack's upgrades, and each stack gets a
 * DarkSteelEnergyProvider capability. The EMPOWERED upgrade adds armor and toughness modifiers
 * while the stack holds energy. The GLIDER upgrade at level 2 or higher allows elytra flight,
 * which charges energy every 20 ticks and ends once a charge cannot be paid. Material-specific
 * numbers come from DarkSteelArmorMaterials, with fixed fallbacks for any other material.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import com.example.eiodarksteelbackport.common.capability.DarkSteelEnergyProvider;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

public class BackportDarkSteelArmorItem extends ArmorItem implements IDarkSteelBackportItem {
    /**
     * There is one fixed UUID per armor type, picked by the type's ordinal in
     * getAttributeModifiers. Each piece's bonus thus keeps the same identity every time the map is
     * rebuilt, and pieces worn together use different ids.
     */
    private static final UUID[] POWERED_ARMOR_UUIDS = {
            UUID.fromString("9a99d940-67ec-43d5-8fa3-6c4ad25f2321"),
            UUID.fromString("e0e7332e-d61a-420e-b392-a0576f98dd37"),
            UUID.fromString("f4c7c91b-7e03-49e8-bcd4-bdf4c6935f0b"),
            UUID.fromString("bb20a9a7-64c9-4079-93dc-1558c9a8d5cf")
    };
    private static final UUID[] POWERED_TOUGHNESS_UUIDS = {
            UUID.fromString("9325a3ef-538b-4cd2-9072-f6f32354f061"),
            UUID.fromString("6aa28994-0f45-4204-9ee5-33e11f452a4c"),
            UUID.fromString("a9642e40-c1f7-4f65-82bf-d5f938950b09"),
            UUID.fromString("1261d8b7-9695-4388-b49c-5e89e06b8594")
    };

    /**
     * The material is kept in its own field so the instanceof checks below can reach the
     * DarkSteelArmorMaterials accessors.
     */
    private final ArmorMaterial armorMaterial;

    public BackportDarkSteelArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
        this.armorMaterial = material;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Any material that is not a DarkSteelArmorMaterials falls back to the dark_steel texture
        // name.
        String texture = armorMaterial instanceof DarkSteelArmorMaterials material
                ? material.textureName()
                : "dark_steel";
        // Only the LEGS slot uses layer 2. For example, leggings with the fallback name resolve to
        // eio_darksteel_backport:textures/models/armor/dark_steel_layer_2.png, while every other
        // slot gets the _layer_1 file.
        return "eio_darksteel_backport:textures/models/armor/" + texture + "_layer_" + (slot == EquipmentSlot.LEGS ? "2" : "1") + ".png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Upgrade lines are added before the superclass runs, so they appear above whatever it
        // adds.
        DarkSteelUpgradeStorage.appendTooltip(stack, tooltip);
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // A new provider is created for each stack from that stack; the nbt argument is not read
        // here.
        return new DarkSteelEnergyProvider(stack);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> base = super.getAttributeModifiers(slot, stack);
        // Bonuses apply only in the slot this piece belongs to, which is derived from m_266204_()
        // via m_266308_(). Any other slot gets the base map unchanged.
        if (slot != m_266204_().m_266308_()) {
            return base;
        }
        // Both conditions must hold: an EMPOWERED level above zero and positive stored energy. A
        // piece without the upgrade, or one with empty energy, keeps only its base modifiers.
        if (DarkSteelUpgradeStorage.getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED) <= 0 || DarkSteelUpgradeStorage.getEnergy(stack) <= 0) {
            return base;
        }
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Base entries are copied first, so the result keeps them and adds the two bonuses on top
        // as ADDITION modifiers.
        builder.putAll(base);
        int index = m_266204_().ordinal();
        builder.put(Attributes.f_22284_, new AttributeModifier(POWERED_ARMOR_UUIDS[index], "Dark Steel powered armor bonus",
                poweredArmorBonus(), AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(POWERED_TOUGHNESS_UUIDS[index], "Dark Steel powered toughness bonus",
                poweredToughnessBonus(), AttributeModifier.Operation.ADDITION));
        return builder.build();
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // The glider must be at level 2 or higher and also switched on. Level 1 alone does not
        // allow flight.
        return DarkSteelUpgradeStorage.getLevel(stack, DarkSteelBackportUpgrades.GLIDER) >= 2
                && DarkSteelUpgradeStorage.isEnabled(stack, DarkSteelBackportUpgrades.GLIDER);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Switching the glider off mid-flight ends the flight on the next tick, whatever energy
        // the stack holds.
        if (!DarkSteelUpgradeStorage.isEnabled(stack, DarkSteelBackportUpgrades.GLIDER)) {
            return false;
        }
        // Whenever flightTicks is a multiple of 20 (0, 20, 40 and so on), 40 energy is charged,
        // which comes to 40 per 20 ticks. A failed charge returns false and ends the flight. Ticks
        // between charges cost nothing.
        if (flightTicks % 20 == 0) {
            if (!DarkSteelUpgradeStorage.consumeEnergy(stack, 40)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The bonus comes from the material per piece type. For any other material it is 2.0 for a
     * chestplate and 1.0 for every other piece.
     */
    private double poweredArmorBonus() {
        if (armorMaterial instanceof DarkSteelArmorMaterials material) {
            return material.poweredArmorBonus(m_266204_());
        }
        return m_266204_() == ArmorItem.Type.CHESTPLATE ? 2.0 : 1.0;
    }

    /**
     * The toughness bonus does not vary by piece: it is the material's single value, or 1.0 for
     * other materials.
     */
    private double poweredToughnessBonus() {
        if (armorMaterial instanceof DarkSteelArmorMaterials material) {
            return material.poweredToughnessBonus();
        }
        return 1.0;
    }

    /**
     * Returns false for any material that is not a DarkSteelArmorMaterials.
     */
    public boolean isEnderOrStellar() {
        return armorMaterial instanceof DarkSteelArmorMaterials material && material.isEnderOrStellar();
    }
}
