// Stand-in for the game's start (Minecraft 1.20.1 with Forge 47): plays the host's part for the mod, and no more.
package net.minecraftforge.fml;

import com.enderio.armory.common.item.darksteel.upgrades.DarkSteelUpgradeRegistry;
import com.example.eiodarksteelbackport.EioDarkSteelBackport;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class StartExample {
    public static void main(String[] args) {
        start();
        ForgeRegistries.ITEMS.getKeys().forEach(id -> System.out.println("item " + id));
        ForgeRegistries.RECIPE_SERIALIZERS.getKeys().forEach(id -> System.out.println("recipe serializer " + id));
        List<ResourceLocation> itemIds = new ArrayList<>(ForgeRegistries.ITEMS.getKeys());
        itemIds.add(DarkSteelBackportUpgrades.ENDERIO_DARK_STEEL_SWORD);
        for (ResourceLocation id : itemIds) {
            System.out.println("upgrades for " + id + ": " + DarkSteelUpgradeRegistry.instance().getUpgradesForItem(id));
        }
    }

    public static void start() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        new EioDarkSteelBackport();
        // Only two registries receive a RegisterEvent here, whereas Forge posts one for every
        // registry, so listeners for other registries never run.
        modEventBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modEventBus.post(new RegisterEvent(ForgeRegistries.RECIPE_SERIALIZERS));
        modEventBus.post(new FMLCommonSetupEvent());
        // The tab event is posted for one tab only, whereas Forge posts it for each tab.
        modEventBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_));
    }

    private StartExample() {
    }
}
