// Replacement for the Travelers Backpack mod (written for this project): the backpack a player wears.
package com.tiviacz.travelersbackpack.component;

public interface ITravelersBackpack {
    BackpackWrapper getWrapper();
}
