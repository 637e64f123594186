// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22284_ = new Attribute();
    public static final Attribute f_22285_ = new Attribute();

    private Attributes() {
    }
}
