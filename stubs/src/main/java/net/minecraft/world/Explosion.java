// Stand-in for Minecraft's Explosion: its centre and the blocks it affects.
package net.minecraft.world;

import java.util.List;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

public class Explosion {
    private final Vector3d position;
    private final List<BlockPos> affected;

    public Explosion(World world, double x, double y, double z, float size, List<BlockPos> affected) {
        this.position = new Vector3d(x, y, z);
        this.affected = affected;
    }

    public Vector3d getPosition() { return position; }

    public List<BlockPos> func_180343_e() { return affected; }
}
