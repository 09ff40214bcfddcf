// Replacement for the Trinkets mod (written for this project): a trinket slot of a group, with how many stacks it holds.
package dev.emi.trinkets.api;

public record SlotType(String group, String name, int amount) {
    public int getAmount() {
        return amount;
    }
}
