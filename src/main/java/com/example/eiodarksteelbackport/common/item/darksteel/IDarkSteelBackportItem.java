/*
 * Marker interface: it declares no members, so implementing it adds no behaviour.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

public interface IDarkSteelBackportItem {
}
