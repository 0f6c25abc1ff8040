// Stand-in for Mojang's MatrixStack, on JOML.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.util.math.vector.Quaternion;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class MatrixStack {
    /**
     * Entries hold only the pose matrix; Minecraft's also carry a normal matrix.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public MatrixStack() { stack.push(new Matrix4f()); }

    public void func_227860_a_() { stack.push(new Matrix4f(stack.peek())); }

    public void func_227865_b_() { stack.pop(); }

    public void func_227861_a_(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }

    public void func_227862_a_(float x, float y, float z) { stack.peek().scale(x, y, z); }

    public void func_227863_a_(Quaternion q) { stack.peek().rotate(new Quaternionf(q.x, q.y, q.z, q.w)); }

    public Matrix4f last() { return stack.peek(); }
}
