// Stand-in for the Bukkit API (not the real server): only the materials that LightECO and its tests name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    DIAMOND, EMERALD, IRON_INGOT, GOLD_INGOT, OAK_LOG, WHEAT, COBBLESTONE, SAND,
    STONE, CARROTS, POTATOES, BEETROOTS;

    /** The constant of that name, in any case, or null. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
