/*
 * Drives upgrade items through their use method and tooltip with hand-built players and levels,
 * and checks the catalogue lookups and the Ender IO registration. ENDER_IO is the one shared Ender
 * IO registry, so activation marks and per-item lists are read from it. The player helper sets
 * experience levels directly and puts the chosen upgrade in the main hand, and use then calls the
 * held item's use method and unwraps the result.
 */
package com.example.eiodarksteelbackport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.enderio.armory.common.item.darksteel.upgrades.DarkSteelUpgradeRegistry;
import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeDefinition;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.StartExample;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DarkSteelUpgradeItemTest {
    private static final DarkSteelUpgradeRegistry ENDER_IO = DarkSteelUpgradeRegistry.instance();

    @BeforeAll
    static void start() {
        StartExample.start();
    }

    @Test
    void activationPaysTheLevelsOnceAndMarksTheStack() {
        // Empowered 1 costs 4 levels: 10 becomes 6, Ender IO sees the stack as marked and the
        // server level records the sound.
        Player player = player(false, 10, "dark_steel_upgrade_empowered_1");
        Level server = new Level(false);
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);

        use(server, player);
        assertEquals(6, player.f_36078_);
        assertTrue(ENDER_IO.hasUpgrade(stack));
        assertSame(SoundEvents.f_11671_, server.playedSound());

        // Using an activated stack again passes and charges nothing more.
        assertEquals(InteractionResult.PASS, use(server, player));
        assertEquals(6, player.f_36078_);
    }

    @Test
    void tooFewLevelsChangeNothingAndTheClientShowsTheCost() {
        // 3 levels is short of the 4 needed. On a client level the cost message is shown and
        // nothing else changes.
        Player player = player(false, 3, "dark_steel_upgrade_empowered_1");

        use(new Level(true), player);
        assertEquals(3, player.f_36078_);
        assertFalse(ENDER_IO.hasUpgrade(player.m_21120_(InteractionHand.MAIN_HAND)));
        assertEquals("You need 4 experience levels to activate this upgrade", player.shownMessage().getString());
    }

    @Test
    void aCreativePlayerPaysNothing() {
        // In creative mode activation goes ahead with 0 levels and takes none.
        Player player = player(true, 0, "dark_steel_upgrade_travel");

        use(new Level(false), player);
        assertEquals(0, player.f_36078_);
        assertTrue(ENDER_IO.hasUpgrade(player.m_21120_(InteractionHand.MAIN_HAND)));
    }

    @Test
    void anUnimplementedUpgradeOnlyDescribesItselfAndIsNotActivated() {
        // The anvil upgrade is only a crafting part: use passes at no cost and the tooltip is just
        // its description.
        Player player = player(false, 10, "dark_steel_upgrade_anvil");

        assertEquals(InteractionResult.PASS, use(new Level(false), player));
        assertEquals(10, player.f_36078_);
        assertEquals(List.of("Crafting component for the Pocket Anvil upgrade. Cannot be applied to equipment."),
                tooltip(player.m_21120_(InteractionHand.MAIN_HAND)));
    }

    @Test
    void tooltipReadsInEnglishWithThePrerequisitesName() {
        // Elytra is level 2 of 2 and costs 10 levels, and its Glider prerequisite is shown by
        // English name rather than by id.
        ItemStack elytra = stack("dark_steel_upgrade_elytra");

        assertEquals(List.of("Level 2 of 2", "Activation cost: 10 levels", "Apply it to Dark Steel equipment in a smithing table",
                "Must be activated before it can be applied", "Applies to: Chestplate", "Requires: Glider",
                "Chestplate Elytra flight. This is the upgraded form of Glider.", "Right-click to activate"), tooltip(elytra));
    }

    @Test
    void catalogueFindsDefinitionsAndTheirItems() {
        // byId for Empowered and byIdAndLevel at 5 both return this level-5 record, and the item
        // built for it holds that same instance.
        DarkSteelUpgradeDefinition empoweredFive = DarkSteelBackportUpgrades.byItemName("empowered_5_upgrade").orElseThrow();

        assertEquals(empoweredFive, DarkSteelBackportUpgrades.byId(DarkSteelBackportUpgrades.EMPOWERED).orElseThrow());
        assertEquals(empoweredFive, DarkSteelBackportUpgrades.byIdAndLevel(DarkSteelBackportUpgrades.EMPOWERED, 5).orElseThrow());
        assertSame(empoweredFive, ((DarkSteelUpgradeItem) DarkSteelBackportUpgrades.itemStackFor(empoweredFive).m_41720_()).definition());
        // At level 5, capacity is 2,500,000 FE and transfer is 25,000 FE.
        assertEquals(2_500_000, DarkSteelBackportUpgrades.empoweredCapacity(empoweredFive.level()));
        assertEquals(25_000, DarkSteelBackportUpgrades.empoweredTransfer(empoweredFive.level()));
    }

    @Test
    void enderIOListsEachItemsLevelOneUpgradesOnce() {
        // The helmet's list holds Ender IO's own empowered and padding names beside the mod's own
        // ids. Ender IO's dark steel sword gets three names, and the blank upgrade item gets none.
        DarkSteelBackportUpgrades.registerWithEnderIO();

        assertEquals(Set.of("enderio.darksteel.upgrade.empowered", "eio_darksteel_backport:night_vision", "eio_darksteel_backport:solar",
                "eio_darksteel_backport:sound_detector", "enderio.darksteel.upgrade.padding"),
                ENDER_IO.getUpgradesForItem(ModItems.DARK_STEEL_HELMET.getId()));
        assertEquals(Set.of("enderio.darksteel.upgrade.empowered", "enderio.darksteel.upgrade.direct", "eio_darksteel_backport:travel"),
                ENDER_IO.getUpgradesForItem(DarkSteelBackportUpgrades.ENDERIO_DARK_STEEL_SWORD));
        assertTrue(ENDER_IO.getUpgradesForItem(ModItems.DARK_STEEL_UPGRADE_BLANK.getId()).isEmpty());
    }

    private static ItemStack stack(String itemName) {
        return DarkSteelBackportUpgrades.itemStackFor(DarkSteelBackportUpgrades.byItemName(itemName).orElseThrow());
    }

    private static Player player(boolean creative, int levels, String heldUpgrade) {
        Player player = new Player(creative);
        // The level count is set straight on the field, with no experience points involved.
        player.f_36078_ = levels;
        player.m_21008_(InteractionHand.MAIN_HAND, stack(heldUpgrade));
        return player;
    }

    private static InteractionResult use(Level level, Player player) {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        // Calls the held item's use method and keeps only the result from the holder.
        return held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_();
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Both level and flag are null here, and the components are reduced to plain strings.
        stack.m_41720_().m_7373_(stack, null, lines, null);
        return lines.stream().map(Component::getString).toList();
    }
}
