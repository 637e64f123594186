/*
 * Loads the mod's smithing recipe JSON from the classpath, parses it with its registered
 * serializer and runs it on hand-built containers. Slot 0 is the template, slot 1 the equipment
 * and slot 2 the addition, and the upgrade recipe is matched with an empty template. Upgrade items
 * must be activated before use, which the activated helper does with the item's own definition.
 * The tests check that levels stack one at a time, that unfit upgrades are refused, and that the
 * tier recipe carries upgrades, energy and inventory across a network round trip.
 */
package com.example.eiodarksteelbackport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeDefinition;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeItem;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.StartExample;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DarkSteelSmithingTest {
    @BeforeAll
    static void start() {
        StartExample.start();
    }

    @Test
    void empoweredOneGoesOntoACleanHelmetThenTwoOntoOne() throws Exception {
        Recipe<Container> recipe = shippedRecipe("dark_steel_upgrade_smithing");
        ItemStack helmet = new ItemStack(ModItems.DARK_STEEL_HELMET.get());

        // Smithing returns a new stack: the result gains level 1 while the input helmet stays at
        // 0.
        ItemStack levelOne = smith(recipe, helmet, activated("dark_steel_upgrade_empowered_1"));
        assertEquals(1, DarkSteelUpgradeStorage.getLevel(levelOne, DarkSteelBackportUpgrades.EMPOWERED));
        assertEquals(0, DarkSteelUpgradeStorage.getLevel(helmet, DarkSteelBackportUpgrades.EMPOWERED));
        // Energy put on the level-one result must survive the next upgrade.
        DarkSteelUpgradeStorage.setEnergy(levelOne, 70);

        // Level 2 goes onto level 1, and the result keeps its 70 FE and stays a single item.
        ItemStack levelTwo = smith(recipe, levelOne, activated("dark_steel_upgrade_empowered_2"));
        assertEquals(2, DarkSteelUpgradeStorage.getLevel(levelTwo, DarkSteelBackportUpgrades.EMPOWERED));
        assertEquals(70, DarkSteelUpgradeStorage.getEnergy(levelTwo));
        assertEquals(1, levelTwo.m_41613_());
    }

    @Test
    void upgradesThatDoNotFitAreRefused() throws Exception {
        Recipe<Container> recipe = shippedRecipe("dark_steel_upgrade_smithing");
        ItemStack boots = new ItemStack(ModItems.DARK_STEEL_BOOTS.get());
        DarkSteelUpgradeStorage.setLevel(boots, DarkSteelBackportUpgrades.EMPOWERED, 1);

        // Swim is offered without activation and the rest are activated, yet only jump_1 matches.
        // jump_2 fails where jump_1 passes, so a level cannot be skipped, and empowered_1 fails on
        // boots that already hold that level.
        assertFalse(matches(recipe, boots, stack("dark_steel_upgrade_swim")));
        assertFalse(matches(recipe, boots, activated("dark_steel_upgrade_nightvision")));
        assertFalse(matches(recipe, boots, activated("dark_steel_upgrade_step_assist")));
        assertFalse(matches(recipe, boots, activated("dark_steel_upgrade_jump_2")));
        assertFalse(matches(recipe, boots, activated("dark_steel_upgrade_empowered_1")));
        assertTrue(matches(recipe, boots, activated("dark_steel_upgrade_jump_1")));
    }

    @Test
    void shippedTierRecipeKeepsUpgradesEnergyAndInventoryAcrossTheNetwork() throws Exception {
        // A plain item registered under the enderio id and bound to forge:ingots/end_steel serves
        // as the addition.
        Item endSteelIngot = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("enderio", "end_steel_ingot"), endSteelIngot);
        TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "ingots/end_steel")).bind(List.of(endSteelIngot));
        Recipe<Container> recipe = shippedRecipe("end_steel_chestplate_smithing");
        ItemStack source = new ItemStack(ModItems.DARK_STEEL_CHESTPLATE.get());
        DarkSteelUpgradeStorage.setLevel(source, DarkSteelBackportUpgrades.EMPOWERED, 2);
        DarkSteelUpgradeStorage.setLevel(source, DarkSteelBackportUpgrades.GLIDER, 1);
        DarkSteelUpgradeStorage.setEnergy(source, 1234);
        // An inventory tag holding one int is a third kind of data that must carry over.
        CompoundTag inventory = new CompoundTag();
        inventory.m_128405_("slots", 3);
        DarkSteelUpgradeStorage.setInventoryTag(source, inventory);

        // Writing the recipe to a buffer and reading it back under the same id imitates sending it
        // to a client, and the loop below demands that both copies behave alike.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        @SuppressWarnings("unchecked")
        RecipeSerializer<Recipe<Container>> serializer = (RecipeSerializer<Recipe<Container>>) recipe.m_7707_();
        serializer.m_6178_(buffer, recipe);
        Recipe<Container> received = serializer.m_8005_(recipe.m_6423_(), buffer);

        for (Recipe<Container> tierUpgrade : List.of(recipe, received)) {
            // Template, dark steel chestplate and end steel ingot, in smithing order.
            Container container = container(new ItemStack(ModItems.ENDER_ARMOR_UPGRADE_CHESTPLATE.get()), source, new ItemStack(endSteelIngot));
            assertTrue(tierUpgrade.m_5818_(container, new Level(false)));
            ItemStack result = tierUpgrade.m_5874_(container, null);
            // The result changes item to the end steel chestplate but keeps Empowered 2, Glider 1,
            // 1234 FE and the 3-slot inventory tag.
            assertSame(ModItems.END_STEEL_CHESTPLATE.get(), result.m_41720_());
            assertEquals(List.of(2, 1), List.of(DarkSteelUpgradeStorage.getLevel(result, DarkSteelBackportUpgrades.EMPOWERED),
                    DarkSteelUpgradeStorage.getLevel(result, DarkSteelBackportUpgrades.GLIDER)));
            assertEquals(1234, DarkSteelUpgradeStorage.getEnergy(result));
            assertEquals(3, DarkSteelUpgradeStorage.getInventoryTag(result).m_128451_("slots"));
        }
    }

    @SuppressWarnings("unchecked")
    private static Recipe<Container> shippedRecipe(String name) throws Exception {
        // A name such as dark_steel_upgrade_smithing maps to
        // /data/eio_darksteel_backport/recipes/dark_steel_upgrade_smithing.json.
        String path = "/data/eio_darksteel_backport/recipes/" + name + ".json";
        // A missing resource gives a null stream, and the reader constructor then throws.
        try (Reader reader = new InputStreamReader(DarkSteelSmithingTest.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // The JSON's type field picks the serializer from the registry.
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            // The recipe is parsed under an id in the mod's namespace named after the file.
            return (Recipe<Container>) serializer.m_6729_(new ResourceLocation("eio_darksteel_backport", name), json);
        }
    }

    private static ItemStack stack(String upgradeItemName) {
        // Finds the definition by item name and returns a fresh stack of its upgrade item; an
        // unknown name throws.
        return DarkSteelBackportUpgrades.itemStackFor(DarkSteelBackportUpgrades.byItemName(upgradeItemName).orElseThrow());
    }

    private static ItemStack activated(String upgradeItemName) {
        ItemStack stack = stack(upgradeItemName);
        // Activation uses the definition the item carries, so the stack and the definition match.
        DarkSteelUpgradeDefinition definition = ((DarkSteelUpgradeItem) stack.m_41720_()).definition();
        DarkSteelUpgradeItem.activate(stack, definition);
        return stack;
    }

    private static Container container(ItemStack template, ItemStack base, ItemStack addition) {
        // Only item lookup is supplied. Slots 0 to 2 map to template, base and addition, and any
        // other slot throws from List.get.
        return slot -> List.of(template, base, addition).get(slot);
    }

    private static boolean matches(Recipe<Container> recipe, ItemStack base, ItemStack addition) {
        // Upgrade recipes are tried with an empty template and a server-side level.
        return recipe.m_5818_(container(ItemStack.f_41583_, base, addition), new Level(false));
    }

    private static ItemStack smith(Recipe<Container> recipe, ItemStack base, ItemStack addition) {
        // Asserting a match first keeps assembly from running on inputs the recipe would refuse.
        assertTrue(matches(recipe, base, addition));
        return recipe.m_5874_(container(ItemStack.f_41583_, base, addition), null);
    }
}
