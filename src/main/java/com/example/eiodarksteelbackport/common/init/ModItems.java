/*
 * Declares the mod's items on one DeferredRegister under the eio_darksteel_backport namespace, and
 * records each one in ORDERED_ITEMS in the order it was registered. Every registration goes
 * through item(), so the list and the register stay in step. Java runs the static field
 * initializers top to bottom and only then the static block. The armor sets, tools, upgrade blank
 * and armor upgrade items therefore come first in the list, and the items built from upgrade
 * definitions come last. Each supplier builds its item only when the register invokes it, so no
 * item constructor runs at class load.
 */
package com.example.eiodarksteelbackport.common.init;

import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelArmorItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelAxeItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelBowItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelPickaxeItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelShearsItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelShovelItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelSwordItem;
import com.example.eiodarksteelbackport.common.item.darksteel.DarkSteelArmorMaterials;
import com.example.eiodarksteelbackport.common.item.darksteel.DarkSteelTiers;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Every name passed to item() below is registered under this namespace, so "dark_steel_helmet"
     * becomes eio_darksteel_backport:dark_steel_helmet.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "eio_darksteel_backport");
    /**
     * Only item() appends to this list, so its order is registration order. It holds
     * RegistryObject handles, which cannot be resolved to items until the registry has been
     * populated.
     */
    public static final List<RegistryObject<? extends Item>> ORDERED_ITEMS = new ArrayList<>();

    /**
     * Each armor piece pairs a material with a piece type. Every supplier calls darkSteelProps()
     * itself, so each item gets its own Properties instance.
     */
    public static final RegistryObject<Item> DARK_STEEL_HELMET = item("dark_steel_helmet",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.HELMET, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_CHESTPLATE = item("dark_steel_chestplate",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.CHESTPLATE, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_LEGGINGS = item("dark_steel_leggings",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.LEGGINGS, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_BOOTS = item("dark_steel_boots",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.BOOTS, darkSteelProps()));

    /**
     * These are the same four pieces with END_STEEL, in the same helmet-to-boots order as the dark
     * steel set.
     */
    public static final RegistryObject<Item> END_STEEL_HELMET = item("end_steel_helmet",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.HELMET, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_CHESTPLATE = item("end_steel_chestplate",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.CHESTPLATE, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_LEGGINGS = item("end_steel_leggings",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.LEGGINGS, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_BOOTS = item("end_steel_boots",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.BOOTS, darkSteelProps()));

    public static final RegistryObject<Item> STELLAR_ALLOY_HELMET = item("stellar_alloy_helmet",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.HELMET, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_CHESTPLATE = item("stellar_alloy_chestplate",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.CHESTPLATE, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_LEGGINGS = item("stellar_alloy_leggings",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.LEGGINGS, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_BOOTS = item("stellar_alloy_boots",
            () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.BOOTS, darkSteelProps()));

    /**
     * Pickaxe, axe and shovel take a tier plus two numbers. The same pairs (1 and -2.8F for
     * pickaxes, 8.0F and -3.0F for axes) repeat for the END_STEEL and STELLAR_ALLOY versions, so
     * only the tier differs between them.
     */
    public static final RegistryObject<Item> DARK_STEEL_PICKAXE = item("dark_steel_pickaxe",
            () -> new BackportDarkSteelPickaxeItem(DarkSteelTiers.DARK_STEEL, 1, -2.8F, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_AXE = item("dark_steel_axe",
            () -> new BackportDarkSteelAxeItem(DarkSteelTiers.DARK_STEEL, 8.0F, -3.0F, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_SHOVEL = item("dark_steel_shovel",
            () -> new BackportDarkSteelShovelItem(DarkSteelTiers.DARK_STEEL, 1.5F, -3.0F, darkSteelProps()));
    /**
     * Shears and bows take no tier. Instead, their Properties from darkSteelProps() are extended
     * with m_41503_ and a per-item count, here 2384.
     */
    public static final RegistryObject<Item> DARK_STEEL_SHEARS = item("dark_steel_shears",
            () -> new BackportDarkSteelShearsItem(darkSteelProps().m_41503_(2384)));
    public static final RegistryObject<Item> DARK_STEEL_BOW = item("dark_steel_bow",
            () -> new BackportDarkSteelBowItem(darkSteelProps().m_41503_(768)));
    /**
     * Swords pass 3 as attackDamage and -2.4F as attackSpeed to SwordItem's constructor, together
     * with their tier.
     */
    public static final RegistryObject<Item> END_STEEL_SWORD = item("end_steel_sword",
            () -> new BackportDarkSteelSwordItem(DarkSteelTiers.END_STEEL, 3, -2.4F, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_PICKAXE = item("end_steel_pickaxe",
            () -> new BackportDarkSteelPickaxeItem(DarkSteelTiers.END_STEEL, 1, -2.8F, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_AXE = item("end_steel_axe",
            () -> new BackportDarkSteelAxeItem(DarkSteelTiers.END_STEEL, 8.0F, -3.0F, darkSteelProps()));
    /**
     * The end steel bow passes 1536, twice the 768 given to the dark steel bow.
     */
    public static final RegistryObject<Item> END_STEEL_BOW = item("end_steel_bow",
            () -> new BackportDarkSteelBowItem(darkSteelProps().m_41503_(1536)));
    public static final RegistryObject<Item> STELLAR_ALLOY_SWORD = item("stellar_alloy_sword",
            () -> new BackportDarkSteelSwordItem(DarkSteelTiers.STELLAR_ALLOY, 3, -2.4F, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_PICKAXE = item("stellar_alloy_pickaxe",
            () -> new BackportDarkSteelPickaxeItem(DarkSteelTiers.STELLAR_ALLOY, 1, -2.8F, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_AXE = item("stellar_alloy_axe",
            () -> new BackportDarkSteelAxeItem(DarkSteelTiers.STELLAR_ALLOY, 8.0F, -3.0F, darkSteelProps()));

    /**
     * The upgrade blank is built from a bare Properties rather than darkSteelProps(), so it does
     * not get the m_41486_ setting that the armor and tools get.
     */
    public static final RegistryObject<Item> DARK_STEEL_UPGRADE_BLANK = item("dark_steel_upgrade_blank",
            () -> new Item(new Item.Properties()));

    /**
     * Ender and stellar armor upgrades are plain Items whose Properties get m_41487_(1). There is
     * one for each armor piece, from helmet to boots.
     */
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_HELMET = item("ender_armor_upgrade_helmet",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_CHESTPLATE = item("ender_armor_upgrade_chestplate",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_LEGGINGS = item("ender_armor_upgrade_leggings",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_BOOTS = item("ender_armor_upgrade_boots",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_HELMET = item("stellar_armor_upgrade_helmet",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_CHESTPLATE = item("stellar_armor_upgrade_chestplate",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_LEGGINGS = item("stellar_armor_upgrade_leggings",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_BOOTS = item("stellar_armor_upgrade_boots",
            () -> new Item(new Item.Properties().m_41487_(1)));

    static {
        // bootstrap() is called before definitions() is read, so the forEach sees whatever the
        // bootstrap set up. Because this block runs after all field initializers, these items are
        // appended at the end of ORDERED_ITEMS.
        DarkSteelBackportUpgrades.bootstrap();
        // Each definition supplies its own registry name through itemName(). Two definitions with
        // the same name would make DeferredRegister reject the second registration. The supplier
        // captures the definition and hands it to the DarkSteelUpgradeItem when the item is built.
        DarkSteelBackportUpgrades.definitions().forEach(definition ->
                item(definition.itemName(), () -> new DarkSteelUpgradeItem(definition, new Item.Properties().m_41487_(1))));
    }

    /**
     * This is the shared Properties source for armor and tools: a new instance with m_41486_
     * applied on every call. Because each call returns a fresh instance, callers such as the
     * shears and bows can chain more settings without changing any other item.
     */
    private static Item.Properties darkSteelProps() {
        return new Item.Properties().m_41486_();
    }

    /**
     * This is the only registration path. It registers the supplier under the given name and
     * appends the returned handle to ORDERED_ITEMS, so nothing is registered without also being
     * listed. The supplier is stored here, not called.
     */
    private static RegistryObject<Item> item(String name, Supplier<? extends Item> supplier) {
        RegistryObject<Item> registered = ITEMS.register(name, supplier);
        ORDERED_ITEMS.add(registered);
        return registered;
    }

    private ModItems() {
    }
}
