/*
 * Equipment kinds an upgrade can apply to: single armor slots, single tools, and broader groups.
 */
package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

public enum DarkSteelTarget {
    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS,
    PICKAXE,
    AXE,
    SHOVEL,
    SWORD,
    SHEARS,
    BOW,
    ANY_ARMOR,
    ANY_TOOL,
    ANY_DARK_STEEL,
    END_OR_STELLAR
}
