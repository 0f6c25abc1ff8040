// Stand-in for Minecraft's Screen: title, size, buttons; Escape closes it.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_;
    public final List<Widget> buttons = new ArrayList<>();
    protected Minecraft field_230706_i_;
    protected FontRenderer field_230712_o_;
    public int field_230708_k_, field_230709_l_;

    protected Screen(ITextComponent title) { field_230704_d_ = title; }

    public ITextComponent func_231171_q_() { return field_230704_d_; }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        // A new font each time, not the game's own.
        field_230712_o_ = new FontRenderer();
        field_230708_k_ = width;
        field_230709_l_ = height;
        buttons.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {}

    protected <T extends Widget> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : buttons) button.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, unlike Minecraft, which first asks whether the screen closes
        // on Escape and passes other keys to focused children.
        if (keyCode != 256) return false;
        func_231175_as__();
        return true;
    }

    public void func_231175_as__() { field_230706_i_.func_147108_a(null); }
}
