/*
 * Represents one upgrade definition as a holdable item. Using it spends the install cost and
 * writes a BackportDarkSteelUpgrade for the definition onto the held stack through the shared
 * registry, and only once per stack. The tooltip lists level, cost, targets, prerequisites,
 * conflicts, a fixed English description and whether the stack is already activated. Definitions
 * not marked implemented get only the description and fall back to default item use.
 */
package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

import com.enderio.armory.common.item.darksteel.upgrades.DarkSteelUpgradeRegistry;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DarkSteelUpgradeItem extends Item {
    private final DarkSteelUpgradeDefinition definition;

    public DarkSteelUpgradeItem(DarkSteelUpgradeDefinition definition, Properties properties) {
        super(properties);
        this.definition = definition;
    }

    public DarkSteelUpgradeDefinition definition() {
        return definition;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!definition.implemented()) {
            return super.m_7203_(level, player, hand);
        }
        // An activated stack falls through, so using it again never charges a second time.
        if (DarkSteelUpgradeRegistry.instance().hasUpgrade(stack)) {
            return super.m_7203_(level, player, hand);
        }

        int cost = definition.installXpCost();
        // With a cost of 10 and f_36078_ at 8, the use stops here. The message is added only on
        // the client side, and the stack is returned without any cost or upgrade being applied.
        if (!player.m_7500_() && player.f_36078_ < cost) {
            if (level.f_46443_) {
                player.m_5661_(Component.m_237110_("tooltip.eio_darksteel_backport.upgrade_not_enough_xp", cost), true);
            }
            return InteractionResultHolder.m_19096_(stack);
        }

        // The cost, upgrade data and sound all happen on the server only. The client returns the
        // same result holder without changing anything, so both sides agree on the outcome.
        if (!level.f_46443_) {
            if (!player.m_7500_()) {
                // The cost is passed negated, so m_6749_ takes it away.
                player.m_6749_(-cost);
            }
            // activate checks hasUpgrade again itself, so the write happens at most once even if
            // called from elsewhere.
            activate(stack, definition);
            // The pitch is 0.9 plus one tenth of the value from m_188501_.
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11671_, SoundSource.BLOCKS,
                    1.0F, 0.9F + level.f_46441_.m_188501_() * 0.1F);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Unimplemented definitions show only the description, with no level, cost or activation
        // lines.
        if (!definition.implemented()) {
            String description = upgradeDescription(definition);
            if (!description.isBlank()) {
                tooltip.add(Component.m_237113_(description).m_130940_(ChatFormatting.DARK_GRAY));
            }
            super.m_7373_(stack, level, tooltip, flag);
            return;
        }

        // The lines are added in a fixed order: level out of max level, XP cost, the smithing and
        // activation notes, then targets.
        tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.upgrade_level",
                definition.level(), definition.maxLevel()).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.upgrade_xp_cost",
                definition.installXpCost()).m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("tooltip.eio_darksteel_backport.upgrade_smithing").m_130940_(ChatFormatting.BLUE));
        tooltip.add(Component.m_237115_("tooltip.eio_darksteel_backport.upgrade_activation_required").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.upgrade_targets",
                Component.m_237113_(formatTargets(definition.targets()))).m_130940_(ChatFormatting.GRAY));
        // The prerequisite and conflict lines appear only when their sets are non-empty.
        if (!definition.prerequisites().isEmpty()) {
            tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.upgrade_requires",
                    Component.m_237113_(formatUpgrades(definition.prerequisites()))).m_130940_(ChatFormatting.GOLD));
        }
        if (!definition.conflicts().isEmpty()) {
            tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.upgrade_conflicts",
                    Component.m_237113_(formatUpgrades(definition.conflicts()))).m_130940_(ChatFormatting.RED));
        }
        String description = upgradeDescription(definition);
        if (!description.isBlank()) {
            tooltip.add(Component.m_237113_(description).m_130940_(ChatFormatting.DARK_GRAY));
        }
        // The activation state is read from the stack's own upgrade data through the registry, not
        // from the definition.
        if (DarkSteelUpgradeRegistry.instance().hasUpgrade(stack)) {
            tooltip.add(Component.m_237115_("tooltip.eio_darksteel_backport.upgrade_activated").m_130940_(ChatFormatting.GREEN));
        } else {
            tooltip.add(Component.m_237115_("tooltip.eio_darksteel_backport.upgrade_activate")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * Joins fixed target labels with commas, so {HELMET, BOOTS} gives "Helmet, Boots" in the set's
     * iteration order.
     */
    private static String formatTargets(Set<DarkSteelTarget> targets) {
        return targets.stream()
                .map(DarkSteelUpgradeItem::targetName)
                .collect(Collectors.joining(", "));
    }

    /**
     * Each id is looked up at level 1 and shown by its translated name. If no level-1 definition
     * exists, the raw id string is shown instead.
     */
    private static String formatUpgrades(Set<ResourceLocation> upgrades) {
        return upgrades.stream()
                .map(id -> DarkSteelBackportUpgrades.byIdAndLevel(id, 1)
                        .map(definition -> Component.m_237115_(definition.translationKey()).getString())
                        .orElse(id.toString()))
                .collect(Collectors.joining(", "));
    }

    /**
     * These English labels are fixed and not translated. The switch covers every enum value.
     */
    private static String targetName(DarkSteelTarget target) {
        return switch (target) {
            case HELMET -> "Helmet";
            case CHESTPLATE -> "Chestplate";
            case LEGGINGS -> "Leggings";
            case BOOTS -> "Boots";
            case PICKAXE -> "Pickaxe";
            case AXE -> "Axe";
            case SHOVEL -> "Shovel";
            case SWORD -> "Sword";
            case SHEARS -> "Shears";
            case BOW -> "Bow";
            case ANY_ARMOR -> "Any armor";
            case ANY_TOOL -> "Any tool";
            case ANY_DARK_STEEL -> "Any Dark Steel item";
            case END_OR_STELLAR -> "Ender or Stellar items";
        };
    }

    /**
     * Compares the id against each known upgrade in turn. Any id that matches none returns an
     * empty string, which the tooltip code skips through its isBlank check. Jump varies its text
     * by level: level 1 gets the short text and every other level gets the air-jump text. Glider
     * switches to the Elytra text at level 2 and above.
     */
    private static String upgradeDescription(DarkSteelUpgradeDefinition definition) {
        ResourceLocation id = definition.id();
        if (id.equals(DarkSteelBackportUpgrades.EMPOWERED)) {
            return "Stores FE and spends power before durability. Charged tools gain the official +2 mining efficiency bonus while powered.";
        } else if (id.equals(DarkSteelBackportUpgrades.NIGHT_VISION)) {
            return "Toggleable night vision for Dark Steel helmets.";
        } else if (id.equals(DarkSteelBackportUpgrades.SPEED)) {
            return "Toggleable leggings speed bonus while moving; consumes FE only when it helps.";
        } else if (id.equals(DarkSteelBackportUpgrades.JUMP)) {
            return switch (definition.level()) {
                case 1 -> "Boots jump higher and can spend FE to prevent fall damage.";
                default -> "Boots jump higher, prevent fall damage, and allow two extra air jumps.";
            };
        } else if (id.equals(DarkSteelBackportUpgrades.STEP_ASSIST)) {
            return "Walk up one-block ledges automatically, like stairs.";
        } else if (id.equals(DarkSteelBackportUpgrades.SWIM)) {
            return "Increases swimming speed while wearing the boots.";
        } else if (id.equals(DarkSteelBackportUpgrades.GLIDER)) {
            return definition.level() >= 2 ? "Chestplate Elytra flight. This is the upgraded form of Glider." :
                    "Toggleable chestplate gliding; disabled once upgraded to Elytra.";
        } else if (id.equals(DarkSteelBackportUpgrades.SOLAR)) {
            return "Generates FE in sunlight, then charges armor, hands, and inventory tools.";
        } else if (id.equals(DarkSteelBackportUpgrades.DIRECT)) {
            return "Sends mined blocks and mob drops directly into your inventory.";
        } else if (id.equals(DarkSteelBackportUpgrades.SPOON)) {
            return "Lets a Dark Steel pickaxe act like a shovel.";
        } else if (id.equals(DarkSteelBackportUpgrades.FORK)) {
            return "Lets a Dark Steel axe act like a hoe.";
        } else if (id.equals(DarkSteelBackportUpgrades.EXPLOSIVE)) {
            return "Breaks extra blocks around the mined block.";
        } else if (id.equals(DarkSteelBackportUpgrades.PENETRATION)) {
            return "Improves the reach and shape of Explosive mining.";
        } else if (id.equals(DarkSteelBackportUpgrades.CARPETING)) {
            return "Flattens Explosive mining into a horizontal layer.";
        } else if (id.equals(DarkSteelBackportUpgrades.DEPTH)) {
            return "Pushes Explosive mining forward, away from the player.";
        } else if (id.equals(DarkSteelBackportUpgrades.TRAVEL)) {
            return "Shift-right-click to teleport or activate a travel target.";
        } else if (id.equals(DarkSteelBackportUpgrades.INVENTORY)) {
            return "Adds or expands storage slots on Dark Steel leggings.";
        } else if (id.equals(DarkSteelBackportUpgrades.SOUND_DETECTOR)) {
            return "Highlights nearby hostile mobs while enabled.";
        } else if (id.equals(DarkSteelBackportUpgrades.PADDING)) {
            return "Muffles nearby sounds while worn on a helmet.";
        } else if (id.equals(DarkSteelBackportUpgrades.ANVIL)) {
            return "Pocket Anvil: opens an infinite portable anvil and full Dark Steel upgrade editing.";
        } else if (id.equals(DarkSteelBackportUpgrades.ANVIL_COMPONENT)
                || id.equals(DarkSteelBackportUpgrades.ANVIL_COMPONENT_2)) {
            return "Crafting component for the Pocket Anvil upgrade. Cannot be applied to equipment.";
        }
        return "";
    }

    /**
     * Does nothing if the stack already has an upgrade, so it never replaces existing upgrade data
     * with a new one.
     */
    public static void activate(ItemStack stack, DarkSteelUpgradeDefinition definition) {
        if (!DarkSteelUpgradeRegistry.instance().hasUpgrade(stack)) {
            DarkSteelUpgradeRegistry.instance().writeUpgradeToItemStack(stack, new BackportDarkSteelUpgrade(definition));
        }
    }
}
