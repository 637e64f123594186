// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_41859_ = item();
    public static final Item f_41869_ = item();
    public static final Item f_41870_ = item();
    public static final Item f_41996_ = item();
    public static final Item f_41999_ = item();
    public static final Item f_42009_ = item();
    public static final Item f_42094_ = item();
    public static final Item f_42108_ = item();
    public static final Item f_42130_ = item();
    public static final Item f_42146_ = item();
    public static final Item f_42152_ = item();
    public static final Item f_42389_ = item();
    public static final Item f_42392_ = item();
    public static final Item f_42398_ = item();
    public static final Item f_42451_ = item();
    public static final Item f_42460_ = item();
    public static final Item f_42584_ = item();
    public static final Item f_42589_ = item();
    public static final Item f_42682_ = item();
    public static final Item f_42686_ = item();
    public static final Item f_42714_ = item();
    public static final Item f_42741_ = item();
    public static final Item f_42754_ = item();

    /**
     * Builds each item with default properties and registers none, whereas the game's Items
     * registers every field.
     */
    private static Item item() {
        return new Item(new Item.Properties());
    }

    private Items() {
    }
}
