// Stand-in for Minecraft's Explosion: its centre and the blocks it affects.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class Explosion {
    private final Vector3d position;
    private final List<BlockPos> affected;

    public Explosion(World world, double x, double y, double z, float size, List<BlockPos> affected) {
        this.position = new Vector3d(x, y, z);
        this.affected = affected;
    }

    public Vector3d getPosition() { return position; }

    public List<BlockPos> func_180343_e() { return affected; }

    /** Posts the detonation with the non-air, non-liquid, non-bedrock blocks in the radius, then explodes what is left in the list. */
    public static void detonate(World world, double x, double y, double z, double radius) {
        List<BlockPos> affected = new ArrayList<>();
        world.blocks.forEach((p, state) -> {
            // A plain sphere by block centre, unlike Minecraft's rays weighed by block resistance.
            double dx = p.func_177958_n() + 0.5 - x, dy = p.func_177956_o() + 0.5 - y, dz = p.func_177952_p() + 0.5 - z;
            if (dx * dx + dy * dy + dz * dz <= radius * radius && !state.func_185904_a().func_76224_d()
                    && state.func_177230_c() != Blocks.field_150357_h) affected.add(p);
        });
        Explosion explosion = new Explosion(world, x, y, z, (float) radius, affected);
        // The event gets an empty entity list, and no entity is hurt or pushed.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(world, explosion, new ArrayList<>()));
        for (BlockPos p : affected) world.func_180495_p(p).onBlockExploded(world, p, explosion);
    }
}
