// Stand-in for Minecraft's Widget: a labelled box on a screen.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui {
    private final int x, y;
    private ITextComponent message;

    /**
     * Width and height are dropped here; Minecraft's widget keeps them.
     */
    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) { draw(ms, "button", message, x, y); }

    public void func_238482_a_(ITextComponent message) { this.message = message; }

    public ITextComponent func_230458_i_() { return message; }
}
