// Stand-in for the Bukkit API (not the real server): holds a count of items for each material.
package org.bukkit.inventory;

import org.bukkit.Material;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class PlayerInventory {
    private final Map<Material, Integer> counts = new EnumMap<>(Material.class);

    public boolean containsAtLeast(ItemStack item, int amount) {
        return counts.getOrDefault(item.getType(), 0) >= amount;
    }

    /** Adds every stack; nothing is left over. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        for (ItemStack item : items) {
            counts.merge(item.getType(), item.getAmount(), Integer::sum);
        }
        return new HashMap<>();
    }

    /** Removes what there is; what is missing is handed back by the stack's index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int held = counts.getOrDefault(items[i].getType(), 0);
            int taken = Math.min(held, items[i].getAmount());
            counts.put(items[i].getType(), held - taken);
            if (taken < items[i].getAmount()) {
                leftover.put(i, new ItemStack(items[i].getType(), items[i].getAmount() - taken));
            }
        }
        return leftover;
    }
}
