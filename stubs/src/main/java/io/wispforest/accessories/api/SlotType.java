// Replacement for the Accessories mod (written for this project): an accessory slot type and how many stacks it holds.
package io.wispforest.accessories.api;

public record SlotType(String name, int amount) {
}
