// Stand-in for Minecraft's DataParameter: the key of a synced entity value.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    final int id;

    DataParameter(int id) { this.id = id; }
}
