/*
 * Builds a fixed catalogue of dark steel upgrade definitions and exposes lookups over it. A
 * synchronized one-shot bootstrap fills two shared static collections: an ordered list of every
 * level of every upgrade, and a map holding the highest level per upgrade id. Each public lookup
 * calls bootstrap first, so callers need no setup order. registerWithEnderIO then takes the
 * implemented entries, registers one factory per distinct registry name, and attaches the level-1
 * upgrade names to each armour, tool and bow item according to its target and whether it is an end
 * or stellar variant.
 */
package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

import com.enderio.armory.common.item.darksteel.upgrades.DarkSteelUpgradeRegistry;
import com.example.eiodarksteelbackport.common.init.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public final class DarkSteelBackportUpgrades {
    /**
     * The only id in the "enderio" namespace; it is used when attaching upgrade names to that
     * sword, which this class does not reach through ModItems.
     */
    public static final ResourceLocation ENDERIO_DARK_STEEL_SWORD = new ResourceLocation("enderio", "dark_steel_sword");
    /**
     * Upgrade ids built by id() share this class's own namespace, and several definitions can
     * share one id, one per level.
     */
    public static final ResourceLocation EMPOWERED = id("empowered");
    public static final ResourceLocation NIGHT_VISION = id("night_vision");
    public static final ResourceLocation SPEED = id("speed");
    public static final ResourceLocation JUMP = id("jump");
    public static final ResourceLocation STEP_ASSIST = id("step_assist");
    public static final ResourceLocation SWIM = id("swim");
    public static final ResourceLocation GLIDER = id("glider");
    public static final ResourceLocation ELYTRA = id("elytra");
    public static final ResourceLocation SOLAR = id("solar");
    public static final ResourceLocation DIRECT = id("direct");
    public static final ResourceLocation SPOON = id("spoon");
    public static final ResourceLocation FORK = id("fork");
    public static final ResourceLocation EXPLOSIVE = id("explosive");
    public static final ResourceLocation PENETRATION = id("explosive_penetration");
    public static final ResourceLocation CARPETING = id("carpeting");
    public static final ResourceLocation DEPTH = id("depth");
    public static final ResourceLocation TRAVEL = id("travel");
    public static final ResourceLocation INVENTORY = id("inventory");
    public static final ResourceLocation SOUND_DETECTOR = id("sound_detector");
    public static final ResourceLocation PADDING = id("padding");
    public static final ResourceLocation ANVIL = id("anvil");
    public static final ResourceLocation ANVIL_COMPONENT = id("anvil_component");
    public static final ResourceLocation ANVIL_COMPONENT_2 = id("anvil_component_2");

    // Highest-level definition per upgrade id
    private static final Map<ResourceLocation, DarkSteelUpgradeDefinition> BY_ID = new LinkedHashMap<>();
    /**
     * Holds every definition in registration order, including each level of a tiered upgrade.
     * Lookups by item name or by id and level return the first match in this order.
     */
    private static final List<DarkSteelUpgradeDefinition> DEFINITIONS = new ArrayList<>();
    /**
     * Set before the definitions are added, so every later bootstrap call returns at once and the
     * catalogue is built only once.
     */
    private static boolean bootstrapped;
    /**
     * Guards registerWithEnderIO so the factories and item lists are pushed to the registry once,
     * however often it is called.
     */
    private static boolean registeredWithEnderIO;

    /**
     * Synchronized so that concurrent first calls cannot both fill the shared collections. The
     * order of the calls below fixes the order of DEFINITIONS and hence of the names each item
     * receives.
     */
    public static synchronized void bootstrap() {
        if (bootstrapped) {
            return;
        }
        bootstrapped = true;

        // Expands to four definitions with item names ending in 1 to 4 and XP costs 4, 8, 12 and
        // 16, all sharing the EMPOWERED id.
        tiered(EMPOWERED, "dark_steel_upgrade_empowered_", "upgrade.eio_darksteel_backport.empowered", 4, List.of(4, 8, 12, 16),
            Ingredient.m_43929_(Items.f_42451_), Set.of(DarkSteelTarget.ANY_DARK_STEEL), Set.of(), true);
        // A fifth EMPOWERED level with its own item name. Because its level 5 exceeds the tiered
        // levels, the BY_ID merge makes it the entry byId(EMPOWERED) returns.
        simple("empowered_5_upgrade", EMPOWERED, "upgrade.eio_darksteel_backport.empowered", 5, 5, 20,
            Ingredient.m_43929_(Items.f_42686_), Set.of(DarkSteelTarget.SWORD, DarkSteelTarget.END_OR_STELLAR), Set.of(), Set.of(), true);

        simple("dark_steel_upgrade_nightvision", NIGHT_VISION, "upgrade.eio_darksteel_backport.night_vision", 1, 1, 4,
            Ingredient.m_43929_(Items.f_42589_), Set.of(DarkSteelTarget.HELMET), Set.of(), Set.of(), true);
        // The prefix has no trailing underscore, so the items are named
        // dark_steel_upgrade_speedboost1 to dark_steel_upgrade_speedboost3, costing 4, 6 and 8 XP.
        tiered(SPEED, "dark_steel_upgrade_speedboost", "upgrade.eio_darksteel_backport.speed", 3, List.of(4, 6, 8),
            Ingredient.m_43929_(Items.f_42589_), Set.of(DarkSteelTarget.LEGGINGS), Set.of(EMPOWERED), true);
        simple("dark_steel_upgrade_jump_1", JUMP, "upgrade.eio_darksteel_backport.jump", 1, 2, 4,
            Ingredient.m_43929_(Items.f_41869_), Set.of(DarkSteelTarget.BOOTS), Set.of(EMPOWERED), Set.of(), true);
        // Both jump levels share the JUMP id and therefore one registry name, so
        // registerWithEnderIO registers that name only once.
        simple("dark_steel_upgrade_jump_2", JUMP, "upgrade.eio_darksteel_backport.jump", 2, 2, 8,
            Ingredient.m_43929_(Items.f_41869_), Set.of(DarkSteelTarget.BOOTS), Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_step_assist", STEP_ASSIST, "upgrade.eio_darksteel_backport.step_assist", 1, 1, 2,
            Ingredient.m_43929_(Items.f_42460_), Set.of(DarkSteelTarget.BOOTS), Set.of(EMPOWERED, JUMP), Set.of(), true);
        simple("dark_steel_upgrade_swim", SWIM, "upgrade.eio_darksteel_backport.swim", 1, 1, 4,
            Ingredient.m_43929_(Items.f_42094_), Set.of(DarkSteelTarget.BOOTS), Set.of(), Set.of(), true);
        simple("dark_steel_upgrade_glider", GLIDER, "upgrade.eio_darksteel_backport.glider", 1, 2, 4,
            Ingredient.m_43929_(Items.f_42714_), Set.of(DarkSteelTarget.CHESTPLATE), Set.of(), Set.of(), true);
        // Registered under the GLIDER id as level 2 with GLIDER as a prerequisite, so byId(GLIDER)
        // yields this definition and byIdAndLevel(GLIDER, 2) finds it.
        simple("dark_steel_upgrade_elytra", GLIDER, "upgrade.eio_darksteel_backport.elytra", 2, 2, 10,
            Ingredient.m_43929_(Items.f_42741_), Set.of(DarkSteelTarget.CHESTPLATE), Set.of(GLIDER), Set.of(), true);
        simple("item_dark_steel_upgrade_solar", SOLAR, "upgrade.eio_darksteel_backport.solar", 1, 4, 4,
            Ingredient.m_43929_(Items.f_42152_), Set.of(DarkSteelTarget.HELMET), Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_solar_1", SOLAR, "upgrade.eio_darksteel_backport.solar", 2, 4, 8,
            Ingredient.m_43929_(Items.f_42152_), Set.of(DarkSteelTarget.HELMET), Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_solar_2", SOLAR, "upgrade.eio_darksteel_backport.solar", 3, 4, 16,
            Ingredient.m_43929_(Items.f_42152_), Set.of(DarkSteelTarget.HELMET), Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_solar_3", SOLAR, "upgrade.eio_darksteel_backport.solar", 4, 4, 24,
            Ingredient.m_43929_(Items.f_42152_), Set.of(DarkSteelTarget.HELMET), Set.of(EMPOWERED), Set.of(), true);

        simple("dark_steel_upgrade_direct", DIRECT, "upgrade.eio_darksteel_backport.direct", 1, 1, 8,
            Ingredient.m_43929_(Items.f_42584_), Set.of(DarkSteelTarget.SWORD, DarkSteelTarget.PICKAXE, DarkSteelTarget.AXE, DarkSteelTarget.SHOVEL),
            Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_spoon", SPOON, "upgrade.eio_darksteel_backport.spoon", 1, 1, 4,
            Ingredient.m_43929_(Items.f_42389_), Set.of(DarkSteelTarget.PICKAXE), Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_fork", FORK, "upgrade.eio_darksteel_backport.fork", 1, 1, 4,
            Ingredient.m_43929_(Items.f_42392_), Set.of(DarkSteelTarget.AXE), Set.of(EMPOWERED), Set.of(), true);
        // Five levels named dark_steel_upgrade_tnt1 to dark_steel_upgrade_tnt5 with XP costs 8,
        // 12, 18, 26 and 36.
        tiered(EXPLOSIVE, "dark_steel_upgrade_tnt", "upgrade.eio_darksteel_backport.explosive", 5, List.of(8, 12, 18, 26, 36),
            Ingredient.m_43929_(Items.f_41996_), Set.of(DarkSteelTarget.PICKAXE), Set.of(EMPOWERED), true);
        simple("dark_steel_upgrade_penetration_1", PENETRATION, "upgrade.eio_darksteel_backport.penetration", 1, 2, 4,
            Ingredient.m_43929_(Items.f_41999_), Set.of(DarkSteelTarget.PICKAXE), Set.of(EXPLOSIVE), Set.of(), true);
        simple("dark_steel_upgrade_penetration_2", PENETRATION, "upgrade.eio_darksteel_backport.penetration", 2, 2, 8,
            Ingredient.m_43929_(Items.f_42754_), Set.of(DarkSteelTarget.PICKAXE), Set.of(EXPLOSIVE), Set.of(), true);
        simple("dark_steel_upgrade_carpet", CARPETING, "upgrade.eio_darksteel_backport.carpeting", 1, 1, 8,
            Ingredient.m_43929_(Items.f_42130_), Set.of(DarkSteelTarget.PICKAXE), Set.of(EXPLOSIVE), Set.of(), true);
        simple("dark_steel_upgrade_depth", DEPTH, "upgrade.eio_darksteel_backport.depth", 1, 1, 8,
            Ingredient.m_43929_(Items.f_42682_), Set.of(DarkSteelTarget.PICKAXE), Set.of(EXPLOSIVE), Set.of(), true);
        simple("dark_steel_upgrade_travel", TRAVEL, "upgrade.eio_darksteel_backport.travel", 1, 1, 16,
            Ingredient.m_43929_(Items.f_42584_), Set.of(DarkSteelTarget.SWORD, DarkSteelTarget.PICKAXE), Set.of(EMPOWERED), Set.of(), true);

        simple("dark_steel_upgrade_inv", INVENTORY, "upgrade.eio_darksteel_backport.inventory", 1, 3, 12,
            Ingredient.m_43929_(Items.f_42009_), Set.of(DarkSteelTarget.LEGGINGS), Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_inv1", INVENTORY, "upgrade.eio_darksteel_backport.inventory", 2, 3, 20,
            Ingredient.m_43929_(Items.f_42009_), Set.of(DarkSteelTarget.LEGGINGS), Set.of(EMPOWERED), Set.of(), true);
        simple("dark_steel_upgrade_inv2", INVENTORY, "upgrade.eio_darksteel_backport.inventory", 3, 3, 32,
            Ingredient.m_43929_(Items.f_42108_), Set.of(DarkSteelTarget.LEGGINGS), Set.of(EMPOWERED), Set.of(), true);

        simple("dark_steel_upgrade_sounddetector", SOUND_DETECTOR, "upgrade.eio_darksteel_backport.sound_detector", 1, 1, 4,
            Ingredient.m_43929_(Items.f_41859_), Set.of(DarkSteelTarget.HELMET), Set.of(), Set.of(), true);
        simple("dark_steel_upgrade_padding", PADDING, "upgrade.eio_darksteel_backport.padding", 1, 1, 4,
            Ingredient.m_43929_(Items.f_41870_), Set.of(DarkSteelTarget.HELMET), Set.of(), Set.of(), true);
        // Both anvil component entries have no targets, a zero XP cost and implemented set to
        // false. registerWithEnderIO skips them, so they exist only in the catalogue and its
        // lookups.
        simple("dark_steel_upgrade_anvil", ANVIL_COMPONENT, "upgrade.eio_darksteel_backport.anvil_component", 1, 1, 0,
            Ingredient.m_43929_(Items.f_42398_), Set.of(), Set.of(), Set.of(), false);
        simple("dark_steel_upgrade_anvil1", ANVIL_COMPONENT_2, "upgrade.eio_darksteel_backport.anvil_component_2", 1, 1, 0,
            Ingredient.m_43929_(Items.f_42398_), Set.of(), Set.of(), Set.of(), false);
        simple("dark_steel_upgrade_anvil2", ANVIL, "upgrade.eio_darksteel_backport.anvil", 1, 1, 4,
            Ingredient.m_43929_(Items.f_42146_), Set.of(DarkSteelTarget.CHESTPLATE), Set.of(), Set.of(), true);
    }

    /**
     * The returned view cannot be modified by callers but reads through to the backing list.
     */
    public static List<DarkSteelUpgradeDefinition> definitions() {
        bootstrap();
        return Collections.unmodifiableList(DEFINITIONS);
    }

    /**
     * Scans in registration order and returns the first definition whose item name matches
     * exactly; an unknown name gives an empty Optional.
     */
    public static Optional<DarkSteelUpgradeDefinition> byItemName(String itemName) {
        bootstrap();
        return DEFINITIONS.stream().filter(definition -> definition.itemName().equals(itemName)).findFirst();
    }

    /**
     * Returns the highest-level definition for the id, e.g. the level-4 solar entry for SOLAR; an
     * unregistered id gives an empty Optional.
     */
    public static Optional<DarkSteelUpgradeDefinition> byId(ResourceLocation id) {
        bootstrap();
        return Optional.ofNullable(BY_ID.get(id));
    }

    /**
     * Linear scan for an exact id and level pair, e.g. (JUMP, 2) finds dark_steel_upgrade_jump_2,
     * while (JUMP, 3) finds nothing.
     */
    public static Optional<DarkSteelUpgradeDefinition> byIdAndLevel(ResourceLocation id, int level) {
        bootstrap();
        return DEFINITIONS.stream().filter(definition -> definition.id().equals(id) && definition.level() == level).findFirst();
    }

    /**
     * Resolves the item from the definition's item name in this mod's namespace. If the lookup
     * yields null it falls back to the ItemStack constant instead of building a stack. It does not
     * call bootstrap, since it needs only the definition passed in.
     */
    public static ItemStack itemStackFor(DarkSteelUpgradeDefinition definition) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("eio_darksteel_backport", definition.itemName()));
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    /**
     * bootstrap runs before the flag check, so DEFINITIONS is populated before anything is read
     * from it here.
     */
    public static void registerWithEnderIO() {
        bootstrap();
        if (registeredWithEnderIO) {
            return;
        }
        registeredWithEnderIO = true;

        DarkSteelUpgradeRegistry registry = DarkSteelUpgradeRegistry.instance();
        // Registry names already given a factory in this call. Insertion order is kept, though
        // only membership is tested.
        Set<String> registeredUpgradeIds = new LinkedHashSet<>();
        for (DarkSteelUpgradeDefinition definition : DEFINITIONS) {
            // Unimplemented entries get neither a factory nor a place in any item's upgrade list.
            if (!definition.implemented()) {
                continue;
            }
            String registryName = registryName(definition);
            // add returns false for a name already seen, so ids with several levels register once.
            // For example, the four SOLAR entries all map to "eio_darksteel_backport:solar", and
            // only the first creates a factory.
            if (registeredUpgradeIds.add(registryName)) {
                // The supplier runs a level-1 lookup for the id each time it is invoked and falls
                // back to the captured definition when no level-1 entry exists.
                registry.registerUpgrade(registryName, () -> new BackportDarkSteelUpgrade(byIdAndLevel(definition.id(), 1).orElse(definition)));
            }
        }

        // Upgrade names are registered above before any item list that refers to them is attached.
        // Items without the trailing true argument are treated as plain dark steel, so
        // END_OR_STELLAR targets do not apply to them.
        registerItemUpgrades(registry, ModItems.DARK_STEEL_HELMET.getId(), DarkSteelTarget.HELMET);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_CHESTPLATE.getId(), DarkSteelTarget.CHESTPLATE);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_LEGGINGS.getId(), DarkSteelTarget.LEGGINGS);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_BOOTS.getId(), DarkSteelTarget.BOOTS);
        registerItemUpgrades(registry, ModItems.END_STEEL_HELMET.getId(), DarkSteelTarget.HELMET, true);
        registerItemUpgrades(registry, ModItems.END_STEEL_CHESTPLATE.getId(), DarkSteelTarget.CHESTPLATE, true);
        registerItemUpgrades(registry, ModItems.END_STEEL_LEGGINGS.getId(), DarkSteelTarget.LEGGINGS, true);
        registerItemUpgrades(registry, ModItems.END_STEEL_BOOTS.getId(), DarkSteelTarget.BOOTS, true);
        registerItemUpgrades(registry, ModItems.STELLAR_ALLOY_HELMET.getId(), DarkSteelTarget.HELMET, true);
        registerItemUpgrades(registry, ModItems.STELLAR_ALLOY_CHESTPLATE.getId(), DarkSteelTarget.CHESTPLATE, true);
        registerItemUpgrades(registry, ModItems.STELLAR_ALLOY_LEGGINGS.getId(), DarkSteelTarget.LEGGINGS, true);
        registerItemUpgrades(registry, ModItems.STELLAR_ALLOY_BOOTS.getId(), DarkSteelTarget.BOOTS, true);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_PICKAXE.getId(), DarkSteelTarget.PICKAXE);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_AXE.getId(), DarkSteelTarget.AXE);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_SHOVEL.getId(), DarkSteelTarget.SHOVEL);
        // Uses the fixed enderio sword id rather than a ModItems entry, with the plain dark steel
        // rules.
        registerItemUpgrades(registry, ENDERIO_DARK_STEEL_SWORD, DarkSteelTarget.SWORD);
        registerItemUpgrades(registry, ModItems.END_STEEL_SWORD.getId(), DarkSteelTarget.SWORD, true);
        registerItemUpgrades(registry, ModItems.END_STEEL_PICKAXE.getId(), DarkSteelTarget.PICKAXE, true);
        registerItemUpgrades(registry, ModItems.END_STEEL_AXE.getId(), DarkSteelTarget.AXE, true);
        registerItemUpgrades(registry, ModItems.END_STEEL_BOW.getId(), DarkSteelTarget.BOW, true);
        registerItemUpgrades(registry, ModItems.STELLAR_ALLOY_SWORD.getId(), DarkSteelTarget.SWORD, true);
        registerItemUpgrades(registry, ModItems.STELLAR_ALLOY_PICKAXE.getId(), DarkSteelTarget.PICKAXE, true);
        registerItemUpgrades(registry, ModItems.STELLAR_ALLOY_AXE.getId(), DarkSteelTarget.AXE, true);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_SHEARS.getId(), DarkSteelTarget.SHEARS);
        registerItemUpgrades(registry, ModItems.DARK_STEEL_BOW.getId(), DarkSteelTarget.BOW);
    }

    /**
     * Maps tier 1 to 5 to fixed capacities; any other tier, including 0 or a negative value, gives
     * 0.
     */
    public static int empoweredCapacity(int tier) {
        return switch (tier) {
            case 1 -> 100_000;
            case 2 -> 150_000;
            case 3 -> 250_000;
            case 4 -> 1_000_000;
            case 5 -> 2_500_000;
            default -> 0;
        };
    }

    /**
     * One hundredth of the capacity, e.g. tier 3 gives 250,000 / 100 = 2,500. Unknown tiers give
     * 0.
     */
    public static int empoweredTransfer(int tier) {
        return Math.max(0, empoweredCapacity(tier) / 100);
    }

    private static void tiered(ResourceLocation id, String itemPrefix, String translationKey, int maxLevel, Ingredient ingredient,
        Set<DarkSteelTarget> targets, Set<ResourceLocation> prerequisites, boolean implemented) {
        for (int level = 1; level <= maxLevel; level++) {
            simple(itemPrefix + level, id, translationKey, level, maxLevel, ingredient, targets, prerequisites, implemented);
        }
    }

    /**
     * Creates one definition per level from 1 to maxLevel, each with the item name prefix followed
     * by the level number.
     */
    private static void tiered(ResourceLocation id, String itemPrefix, String translationKey, int maxLevel, List<Integer> xpCosts,
        Ingredient ingredient, Set<DarkSteelTarget> targets, Set<ResourceLocation> prerequisites, boolean implemented) {
        for (int level = 1; level <= maxLevel; level++) {
            // Takes the XP cost from the list by position, and falls back to level times 4 (at
            // least 1) when the list is short. For example, a two-entry list with maxLevel 3 gives
            // level 3 a cost of 12.
            int xpCost = level <= xpCosts.size() ? xpCosts.get(level - 1) : Math.max(1, level * 4);
            simple(itemPrefix + level, id, translationKey, level, maxLevel, xpCost, ingredient, targets, prerequisites, Set.of(), implemented);
        }
    }

    /**
     * Defaults the XP cost to level times 4, at least 1, e.g. 8 for level 2. It also defaults
     * conflicts to an empty set.
     */
    private static void simple(String itemName, ResourceLocation id, String translationKey, int level, int maxLevel, Ingredient ingredient,
        Set<DarkSteelTarget> targets, Set<ResourceLocation> prerequisites, boolean implemented) {
        simple(itemName, id, translationKey, level, maxLevel, Math.max(1, level * 4), ingredient, targets, prerequisites, Set.of(), implemented);
    }

    /**
     * Every definition passes through here, so the list and the map are always updated together.
     */
    private static void simple(String itemName, ResourceLocation id, String translationKey, int level, int maxLevel, int installXpCost,
        Ingredient ingredient, Set<DarkSteelTarget> targets, Set<ResourceLocation> prerequisites, Set<ResourceLocation> conflicts,
        boolean implemented) {
        DarkSteelUpgradeDefinition definition = new DarkSteelUpgradeDefinition(id, itemName, translationKey, level, maxLevel,
            installXpCost, ingredient, targets, prerequisites, conflicts, implemented);
        DEFINITIONS.add(definition);
        // On an id collision the higher level wins, and an equal level keeps the entry registered
        // first. For example, SOLAR levels 1 to 4 leave the level-4 entry in BY_ID.
        BY_ID.merge(id, definition, (existing, replacement) -> replacement.level() > existing.level() ? replacement : existing);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("eio_darksteel_backport", path);
    }

    /**
     * Treats the item as plain dark steel, without the END_OR_STELLAR match.
     */
    private static void registerItemUpgrades(DarkSteelUpgradeRegistry registry, ResourceLocation itemId, DarkSteelTarget target) {
        registerItemUpgrades(registry, itemId, target, false);
    }

    /**
     * Only level-1 implemented definitions are chosen, so each upgrade name appears at most once
     * per item and in catalogue order. The level-5 EMPOWERED entry is excluded here, but items
     * still get EMPOWERED through the ANY_DARK_STEEL target on its level-1 entry.
     */
    private static void registerItemUpgrades(DarkSteelUpgradeRegistry registry, ResourceLocation itemId, DarkSteelTarget target, boolean enderOrStellar) {
        String[] upgradeNames = DEFINITIONS.stream()
            .filter(DarkSteelUpgradeDefinition::implemented)
            .filter(definition -> definition.level() == 1)
            .filter(definition -> targetsItem(definition, target, enderOrStellar))
            .map(DarkSteelBackportUpgrades::registryName)
            .toArray(String[]::new);
        registry.addUpgradesForItem(itemId, upgradeNames);
    }

    /**
     * Ten ids map to fixed "enderio.darksteel.upgrade." names; FORK maps to the name ending in
     * "hoe" and CARPETING to the one ending in "carpet".
     */
    public static String registryName(DarkSteelUpgradeDefinition definition) {
        ResourceLocation id = definition.id();
        if (id.equals(EMPOWERED)) return "enderio.darksteel.upgrade.empowered";
        if (id.equals(SPOON)) return "enderio.darksteel.upgrade.spoon";
        if (id.equals(FORK)) return "enderio.darksteel.upgrade.hoe";
        if (id.equals(DIRECT)) return "enderio.darksteel.upgrade.direct";
        if (id.equals(EXPLOSIVE)) return "enderio.darksteel.upgrade.explosive";
        if (id.equals(PENETRATION)) return "enderio.darksteel.upgrade.explosive_penetration";
        if (id.equals(CARPETING)) return "enderio.darksteel.upgrade.carpet";
        if (id.equals(DEPTH)) return "enderio.darksteel.upgrade.depth";
        if (id.equals(PADDING)) return "enderio.darksteel.upgrade.padding";
        if (id.equals(ANVIL)) return "enderio.darksteel.upgrade.anvil";
        // Any other id falls back to its namespace:path form, e.g.
        // "eio_darksteel_backport:night_vision".
        return id.toString();
    }

    private static boolean targetsItem(DarkSteelUpgradeDefinition definition, DarkSteelTarget target) {
        return targetsItem(definition, target, false);
    }

    /**
     * Matches when the definition targets every dark steel item, or this exact slot. It also
     * matches END_OR_STELLAR, but only when the flag is set, and ANY_ARMOR or ANY_TOOL when the
     * slot belongs to that category. For example, DIRECT lists sword, pickaxe, axe and shovel, so
     * it matches an end steel pickaxe but not an end steel bow.
     */
    private static boolean targetsItem(DarkSteelUpgradeDefinition definition, DarkSteelTarget target, boolean enderOrStellar) {
        return definition.targets().contains(DarkSteelTarget.ANY_DARK_STEEL)
            || definition.targets().contains(target)
            || enderOrStellar && definition.targets().contains(DarkSteelTarget.END_OR_STELLAR)
            || isArmor(target) && definition.targets().contains(DarkSteelTarget.ANY_ARMOR)
            || isTool(target) && definition.targets().contains(DarkSteelTarget.ANY_TOOL);
    }

    /**
     * The four armour slots; every other target is not armour.
     */
    private static boolean isArmor(DarkSteelTarget target) {
        return target == DarkSteelTarget.HELMET
            || target == DarkSteelTarget.CHESTPLATE
            || target == DarkSteelTarget.LEGGINGS
            || target == DarkSteelTarget.BOOTS;
    }

    /**
     * Counts weapons, shears and bows as tools as well as digging tools, so ANY_TOOL definitions
     * reach all six of these.
     */
    private static boolean isTool(DarkSteelTarget target) {
        return target == DarkSteelTarget.PICKAXE
            || target == DarkSteelTarget.AXE
            || target == DarkSteelTarget.SHOVEL
            || target == DarkSteelTarget.SWORD
            || target == DarkSteelTarget.SHEARS
            || target == DarkSteelTarget.BOW;
    }

    /**
     * Private, because every member is static and the class is not meant to be instantiated.
     */
    private DarkSteelBackportUpgrades() {
    }
}
