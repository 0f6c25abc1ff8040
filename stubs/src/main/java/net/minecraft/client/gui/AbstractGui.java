// Stand-in for Minecraft's AbstractGui: drawing is recorded, placed through the current matrix.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import org.joml.Vector3f;

public abstract class AbstractGui {
    /**
     * Only logs the word fill, unlike Minecraft, which fills the rectangle with the colour.
     */
    public static void func_238467_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int color) { World.LOG.add("fill"); }

    protected void func_238468_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int from, int to) {
        World.LOG.add(String.format("gradient alpha %d", to >>> 24));
    }

    public static void func_238472_a_(MatrixStack ms, FontRenderer font, ITextComponent text, int x, int y, int color) {
        draw(ms, "text", text, x, y);
    }

    public static void draw(MatrixStack ms, String what, ITextComponent text, int x, int y) {
        Vector3f at = ms.last().transformPosition(x, y, 0, new Vector3f());
        World.LOG.add(String.format("%s \"%s\" at %.0f,%.0f zoom %.2f", what, text.getString(), at.x, at.y,
                ms.last().getScale(new Vector3f()).x));
    }
}
