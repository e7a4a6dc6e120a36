// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    public final boolean solid;
    /**
     * One state per block here; Minecraft has one per combination of properties.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    public BlockState defaultBlockState() { return defaultState; }

    @Override
    public String toString() { return name; }
}
