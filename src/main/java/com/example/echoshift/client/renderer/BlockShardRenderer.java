package com.example.echoshift.client.renderer;

import com.example.echoshift.entity.BlockShardEntity;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Draws a shard or a falling structural block as its block model, shrunk to the entity's scale
 * and turned by its spin angle.
 */
public class BlockShardRenderer extends EntityRenderer<BlockShardEntity> {

    public BlockShardRenderer(EntityRendererManager manager) {
        super(manager);
    }

    @Override
    public void func_225623_a_(BlockShardEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
            IRenderTypeBuffer buffer, int packedLight) {
        // The angle grows in radians per tick; rotationDegrees takes degrees.
        float angle = (float) Math.toDegrees(MathHelper.func_219799_g(partialTicks, entity.prevRotationAngle, entity.rotationAngle));
        matrixStack.func_227860_a_();
        // Scaling first, then spinning about the model's centre and moving its corner there,
        // keeps the block centred on the entity.
        matrixStack.func_227862_a_(entity.scale, entity.scale, entity.scale);
        matrixStack.func_227861_a_(0.0d, 0.5d, 0.0d);
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(angle));
        matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(angle * 0.7f));
        matrixStack.func_227861_a_(-0.5d, -0.5d, -0.5d);
        Minecraft.func_71410_x().func_175602_ab().func_228791_a_(entity.getBlockState(), matrixStack, buffer,
                packedLight, OverlayTexture.field_229196_a_);
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(BlockShardEntity entity) {
        return AtlasTexture.field_110575_b;
    }
}
