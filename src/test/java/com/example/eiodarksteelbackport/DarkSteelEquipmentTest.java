/*
 * Checks, through Forge's energy capability and the shared upgrade storage, how dark steel
 * equipment holds energy, gains armour only when Empowered and charged, spends energy in elytra
 * flight, and lists upgrades in tooltips. Most tests build stacks with the stack helper, which
 * sets the Empowered level first, because capacity and transfer follow that level. Energy and
 * levels are written onto stacks through the storage and read back either through the storage or
 * through the capability, so both views of one stack must agree.
 */
package com.example.eiodarksteelbackport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.item.darksteel.DarkSteelArmorMaterials;
import com.example.eiodarksteelbackport.common.item.darksteel.DarkSteelTiers;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.StartExample;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DarkSteelEquipmentTest {
    @BeforeAll
    static void start() {
        // Runs once before the class's tests, and ModItems lookups need the items it registers.
        StartExample.start();
    }

    @Test
    void chestplateEnergyStaysWithinTheTiersCapacityAndTransfer() {
        // Empowered level 1 gives this chestplate 100,000 FE of capacity and at most 1,000 FE per
        // transfer call.
        ItemStack chestplate = stack(ModItems.DARK_STEEL_CHESTPLATE, 1);
        IEnergyStorage energy = energy(chestplate);

        // A simulated receive reports the capped 1,000 of the 5,000 offered but stores nothing.
        assertEquals(1_000, energy.receiveEnergy(5_000, true));
        assertEquals(0, energy.getEnergyStored());
        assertEquals(1_000, energy.receiveEnergy(5_000, false));
        // 1,000 stored minus 400 extracted leaves 600, read back through the storage to show that
        // both views share one value.
        assertEquals(400, energy.extractEnergy(400, false));
        assertEquals(600, DarkSteelUpgradeStorage.getEnergy(chestplate));

        // With 99,800 stored, only 200 fits below the 100,000 capacity, so here the capacity limit
        // wins over the 1,000 transfer limit.
        DarkSteelUpgradeStorage.setEnergy(chestplate, 99_800);
        assertEquals(200, energy.receiveEnergy(1_000, false));
        assertEquals(100_000, energy.getMaxEnergyStored());

        // Without Empowered the capability is still there but has zero capacity and accepts
        // nothing.
        IEnergyStorage unpowered = energy(new ItemStack(ModItems.DARK_STEEL_CHESTPLATE.get()));
        assertEquals(0, unpowered.receiveEnergy(1_000, false));
        assertEquals(0, unpowered.getMaxEnergyStored());
        // A capability other than energy resolves to empty.
        assertTrue(chestplate.getCapability(new Capability<>()).resolve().isEmpty());
    }

    @Test
    void armourBonusNeedsEmpoweredAndEnergyAndStaysInItsSlot() {
        ItemStack chestplate = new ItemStack(ModItems.DARK_STEEL_CHESTPLATE.get());
        // An unupgraded chestplate gives 6.0 of f_22284_ in its own slot.
        assertEquals(6.0, sum(chestplate, EquipmentSlot.CHEST, Attributes.f_22284_));

        // Empowered without stored energy leaves the value at 6.0.
        DarkSteelUpgradeStorage.setLevel(chestplate, DarkSteelBackportUpgrades.EMPOWERED, 1);
        assertEquals(6.0, sum(chestplate, EquipmentSlot.CHEST, Attributes.f_22284_));

        // Even 10 FE turns the bonus on: 6.0 becomes 8.0 and f_22285_ reads 2.0.
        DarkSteelUpgradeStorage.setEnergy(chestplate, 10);
        assertEquals(8.0, sum(chestplate, EquipmentSlot.CHEST, Attributes.f_22284_));
        assertEquals(2.0, sum(chestplate, EquipmentSlot.CHEST, Attributes.f_22285_));
        // The modifiers belong to the chest slot only, so the head slot sums to 0.0.
        assertEquals(0.0, sum(chestplate, EquipmentSlot.HEAD, Attributes.f_22284_));

        // Asking for the legs slot selects the second armour layer, and null entity and type are
        // accepted.
        String texture = chestplate.m_41720_().getArmorTexture(chestplate, null, EquipmentSlot.LEGS, null);
        assertEquals("eio_darksteel_backport:textures/models/armor/dark_steel_layer_2.png", texture);
        // Replacing the colon turns the id into a classpath path, from
        // eio_darksteel_backport:textures/... to /assets/eio_darksteel_backport/textures/...,
        // which proves the texture is shipped.
        assertNotNull(getClass().getResource("/assets/" + texture.replace(":", "/")));
    }

    @Test
    void elytraFlightSpendsEnergyEveryTwentyTicksUntilItRunsOut() {
        ItemStack chestplate = stack(ModItems.END_STEEL_CHESTPLATE, 1);
        // Glider level 1 alone does not allow elytra flight; level 2 with energy does.
        DarkSteelUpgradeStorage.setLevel(chestplate, DarkSteelBackportUpgrades.GLIDER, 1);
        assertFalse(chestplate.m_41720_().canElytraFly(chestplate, null));

        DarkSteelUpgradeStorage.setLevel(chestplate, DarkSteelBackportUpgrades.GLIDER, 2);
        DarkSteelUpgradeStorage.setEnergy(chestplate, 60);
        assertTrue(chestplate.m_41720_().canElytraFly(chestplate, null));
        // Ticks 20 and 21 both keep flight going and together bring 60 FE down to 20. Tick 40 then
        // fails and leaves the 20 in place, so a refused charge takes nothing.
        assertTrue(chestplate.m_41720_().elytraFlightTick(chestplate, null, 20));
        assertTrue(chestplate.m_41720_().elytraFlightTick(chestplate, null, 21));
        assertEquals(20, DarkSteelUpgradeStorage.getEnergy(chestplate));
        assertFalse(chestplate.m_41720_().elytraFlightTick(chestplate, null, 40));
        assertEquals(20, DarkSteelUpgradeStorage.getEnergy(chestplate));
    }

    @Test
    void storageTooltipNamesEachUpgradeAndTheEnergy() {
        ItemStack helmet = stack(ModItems.STELLAR_ALLOY_HELMET, 2);
        DarkSteelUpgradeStorage.setLevel(helmet, DarkSteelBackportUpgrades.NIGHT_VISION, 1);
        DarkSteelUpgradeStorage.setEnergy(helmet, 500);

        // Empowered 2 raises capacity to 150,000. Set.copyOf drops line order from this check.
        assertEquals(Set.of("Empowered (level 2)", "Night Vision (level 1)", "500 / 150000 FE"), Set.copyOf(tooltip(helmet)));
    }

    @Test
    void refusedConsumeEnergyKeepsTheEnergy() {
        ItemStack boots = stack(ModItems.DARK_STEEL_BOOTS, 1);
        DarkSteelUpgradeStorage.setEnergy(boots, 30);

        // Consuming is all or nothing: taking 40 from 30 is refused with nothing removed, while
        // exactly 30 succeeds and empties the boots.
        assertFalse(DarkSteelUpgradeStorage.consumeEnergy(boots, 40));
        assertEquals(30, DarkSteelUpgradeStorage.getEnergy(boots));
        assertTrue(DarkSteelUpgradeStorage.consumeEnergy(boots, 30));
        assertEquals(0, DarkSteelUpgradeStorage.getEnergy(boots));
    }

    @Test
    void toolsHoldEnergyAndShowTheirUpgrades() {
        // Every tool kind accepts 1,000 FE at Empowered 1 and lists its upgrade line before the
        // energy line, in that order.
        for (RegistryObject<Item> tool : List.of(ModItems.DARK_STEEL_PICKAXE, ModItems.DARK_STEEL_AXE, ModItems.DARK_STEEL_SHOVEL,
                ModItems.DARK_STEEL_SHEARS, ModItems.DARK_STEEL_BOW)) {
            ItemStack stack = stack(tool, 1);
            assertEquals(1_000, energy(stack).receiveEnergy(1_000, false));
            assertEquals(List.of("Empowered (level 1)", "1000 / 100000 FE"), tooltip(stack));
        }
    }

    @Test
    void darkSteelIsRepairedWithDarkSteelIngotsOnly() {
        Item ironIngot = new Item(new Item.Properties());
        Item darkSteelIngot = new Item(new Item.Properties());
        // forge:ingots holds both items but forge:ingots/dark_steel holds only one, so a repair
        // ingredient passes this test only if it uses the narrower tag.
        TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "ingots")).bind(List.of(ironIngot, darkSteelIngot));
        TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "ingots/dark_steel")).bind(List.of(darkSteelIngot));

        // Both the armour material's repair ingredient and the tool tier's are checked.
        for (Ingredient repair : List.of(DarkSteelArmorMaterials.DARK_STEEL.m_6230_(), DarkSteelTiers.DARK_STEEL.m_6282_())) {
            assertFalse(repair.test(new ItemStack(ironIngot)));
            assertTrue(repair.test(new ItemStack(darkSteelIngot)));
        }
    }

    /**
     * Setting Empowered before returning gives the stack its capacity before any energy is added.
     */
    private static ItemStack stack(RegistryObject<Item> item, int empowered) {
        ItemStack stack = new ItemStack(item.get());
        DarkSteelUpgradeStorage.setLevel(stack, DarkSteelBackportUpgrades.EMPOWERED, empowered);
        return stack;
    }

    private static IEnergyStorage energy(ItemStack stack) {
        // orElseThrow fails the test if the stack offers no energy capability.
        return stack.getCapability(ForgeCapabilities.ENERGY).resolve().orElseThrow();
    }

    private static double sum(ItemStack stack, EquipmentSlot slot, Attribute attribute) {
        // Adds the amounts of every modifier for the attribute in that slot. An attribute with no
        // modifiers sums to 0.0.
        return stack.m_41720_().getAttributeModifiers(slot, stack).get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // The level and flag go in as null, and each component is flattened to its plain string.
        stack.m_41720_().m_7373_(stack, null, lines, null);
        return lines.stream().map(Component::getString).toList();
    }
}
