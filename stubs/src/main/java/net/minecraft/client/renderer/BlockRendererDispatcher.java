// Stand-in for Minecraft's BlockRendererDispatcher: records the block drawn, the matrix's scale and how far it is turned.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.block.BlockState;
import net.minecraft.world.World;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class BlockRendererDispatcher {
    public void func_228791_a_(BlockState state, MatrixStack ms, IRenderTypeBuffer buffer, int light, int overlay) {
        Matrix4f m = ms.last();
        float w = Math.abs(m.getUnnormalizedRotation(new Quaternionf()).w);
        World.LOG.add(String.format("drew %s at scale %.2f turned %.0f degrees", state, m.getScale(new Vector3f()).x,
                Math.toDegrees(2 * Math.acos(Math.min(1, w)))));
    }
}
