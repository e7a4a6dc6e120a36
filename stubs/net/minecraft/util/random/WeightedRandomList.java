// Stand-in for Minecraft's WeightedRandomList.
package net.minecraft.util.random;

import java.util.List;

/**
 * Only holds the list; Minecraft's also picks an entry by weight.
 */
public record WeightedRandomList<E>(List<E> unwrap) {
}
