// Stand-in for Minecraft's BlockRendererDispatcher: records the block drawn and the matrix's scale.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.block.BlockState;
import net.minecraft.world.World;
import org.joml.Vector3f;

public class BlockRendererDispatcher {
    public void func_228791_a_(BlockState state, MatrixStack ms, IRenderTypeBuffer buffer, int light, int overlay) {
        World.LOG.add(String.format("drew %s at scale %.2f", state, ms.last().getScale(new Vector3f()).x));
    }
}
