/*
 * Mod entry point: adds the mod's item and recipe-serializer registers to the mod event bus, then
 * subscribes this instance on that same bus, so common setup later runs
 * DarkSteelBackportUpgrades.registerWithEnderIO and the creative-tab event receives the items in
 * ORDERED_ITEMS order.
 */
package com.example.eiodarksteelbackport;

import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.init.ModRecipeSerializers;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("eio_darksteel_backport")
public final class EioDarkSteelBackport {
    public EioDarkSteelBackport() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modEventBus);
        ModRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        // Without this neither handler below fires, since both listen to mod-bus events.
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the call on the main thread after the parallel setup phase.
        event.enqueueWork(DarkSteelBackportUpgrades::registerWithEnderIO);
    }

    @SubscribeEvent
    public void buildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            ModItems.ORDERED_ITEMS.forEach(event::accept);
        }
    }
}
