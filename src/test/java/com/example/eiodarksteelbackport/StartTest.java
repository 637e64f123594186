/*
 * After startup, checks what the mod put into the registries and onto the mod event bus: 73 items
 * all in the mod's namespace, exactly two recipe serializers, a creative tab filled in
 * ModItems.ORDERED_ITEMS order, and upgrade names in the Ender IO registry.
 */
package com.example.eiodarksteelbackport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.enderio.armory.common.item.darksteel.upgrades.DarkSteelUpgradeRegistry;
import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.StartExample;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() {
        StartExample.start();
    }

    @Test
    void theStartedModRegistersItemsSerializersTabAndEnderIOUpgrades() {
        // Exact counts and sets, not containment, so any extra or missing item or serializer
        // fails.
        assertEquals(73, ForgeRegistries.ITEMS.getKeys().size());
        assertTrue(ForgeRegistries.ITEMS.getKeys().stream().allMatch(id -> id.toString().startsWith("eio_darksteel_backport:")));
        assertEquals(Set.of(new ResourceLocation("eio_darksteel_backport:dark_steel_upgrade_smithing"),
                new ResourceLocation("eio_darksteel_backport:dark_steel_tier_upgrade_smithing")), ForgeRegistries.RECIPE_SERIALIZERS.getKeys());

        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        // Posting a tab-contents event on the mod bus lets the mod's listener fill it, and the
        // entries are compared item by item in order.
        FMLJavaModLoadingContext.get().getModEventBus().post(tab);
        assertEquals(ModItems.ORDERED_ITEMS.stream().map(RegistryObject::get).toList(),
                tab.getEntries().stream().map(ItemStack::m_41720_).toList());

        DarkSteelUpgradeRegistry registry = DarkSteelUpgradeRegistry.instance();
        // Entries for both the helmet and Ender IO's sword show that startup has already
        // registered with Ender IO.
        assertTrue(registry.getUpgradesForItem(ModItems.DARK_STEEL_HELMET.getId()).contains("eio_darksteel_backport:night_vision"));
        assertTrue(registry.getUpgradesForItem(DarkSteelBackportUpgrades.ENDERIO_DARK_STEEL_SWORD).contains("enderio.darksteel.upgrade.direct"));
    }
}
