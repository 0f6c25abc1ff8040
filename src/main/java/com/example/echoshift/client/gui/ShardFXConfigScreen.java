/*
 * Animated options screen that edits EchoShiftConfig through eight buttons in a two-column grid.
 * Each button reads the current value, writes the next one in a fixed cycle and relabels itself.
 * While the screen is open, rendering raises animationProgress toward 1. A close request only sets
 * isClosing, so rendering shrinks the panel back to 0 before the superclass close runs. The 25
 * background debris pieces are created once and only move when drawn.
 */
package com.example.echoshift.client.gui;

import com.example.echoshift.config.EchoShiftConfig;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.StringTextComponent;

@SuppressWarnings("deprecation")
public class ShardFXConfigScreen extends Screen {

    private static final Random RANDOM = new Random();
    /**
     * Ranges 0 to 1 and drives both the panel scale and the alpha of the background and debris.
     */
    private float animationProgress = 0.0f;
    private boolean isClosing = false;
    /**
     * Added or subtracted once per render call, so opening or closing takes 9 calls: 8×0.12 =
     * 0.96, and the ninth step clamps.
     */
    private static final float ANIMATION_SPEED = 0.12f;
    private final List<FloatingDebris> debrisList = new ArrayList<>();

    public ShardFXConfigScreen() {
        super(new StringTextComponent("ShardFX Physics Options"));
    }

    @Override
    protected void func_231160_c_() {
        // Columns start 125 px left of centre and 5 px right of it, with 120 px buttons, which
        // leaves a 10 px gap. Rows step 25 px with 20 px buttons, which leaves 5 px between them.
        int leftCol = this.field_230708_k_ / 2 - 125;
        int rightCol = this.field_230708_k_ / 2 + 5;
        int btnWidth = 120;

        // The guard stops debris being recreated when this setup runs again. Existing pieces keep
        // their positions, and only respawns use the new width.
        if (debrisList.isEmpty()) {
            for (int i = 0; i < 25; i++) {
                debrisList.add(new FloatingDebris(this.field_230708_k_, this.field_230709_l_));
            }
        }

        // --- FILA 1: FÍSICA DE FLUIDOS ---
        this.func_230480_a_(new Button(leftCol, this.field_230709_l_ / 2 - 45, btnWidth, 20, 
            new StringTextComponent("Water Physics: " + (EchoShiftConfig.ENABLE_WATER_PHYSICS.get() ? "ON" : "OFF")), b -> {
                // The label is built from newVal rather than re-read, so it shows exactly what was
                // written.
                boolean newVal = !EchoShiftConfig.ENABLE_WATER_PHYSICS.get();
                EchoShiftConfig.ENABLE_WATER_PHYSICS.set(newVal);
                b.func_238482_a_(new StringTextComponent("Water Physics: " + (newVal ? "ON" : "OFF")));
        }));

        this.func_230480_a_(new Button(rightCol, this.field_230709_l_ / 2 - 45, btnWidth, 20, 
            new StringTextComponent("Lava Physics: " + (EchoShiftConfig.ENABLE_LAVA_SIZZLE.get() ? "ON" : "OFF")), b -> {
                boolean newVal = !EchoShiftConfig.ENABLE_LAVA_SIZZLE.get();
                EchoShiftConfig.ENABLE_LAVA_SIZZLE.set(newVal);
                b.func_238482_a_(new StringTextComponent("Lava Physics: " + (newVal ? "ON" : "OFF")));
        }));

        // --- FILA 2: RENDIMIENTO ---
        this.func_230480_a_(new Button(leftCol, this.field_230709_l_ / 2 - 20, btnWidth, 20,
            new StringTextComponent("Max Shards: " + EchoShiftConfig.MAX_EXPLOSION_SHARDS.get()), b -> {
                int current = EchoShiftConfig.MAX_EXPLOSION_SHARDS.get();
                // Cycle is 40→80→150→300→40. An off-cycle value snaps to the next step up, so 100
                // becomes 150, and anything above 150 wraps to 40.
                int next = current <= 40 ? 80 : (current <= 80 ? 150 : (current <= 150 ? 300 : 40));
                EchoShiftConfig.MAX_EXPLOSION_SHARDS.set(next);
                b.func_238482_a_(new StringTextComponent("Max Shards: " + next));
        }));

        this.func_230480_a_(new Button(rightCol, this.field_230709_l_ / 2 - 20, btnWidth, 20,
            new StringTextComponent("Lifetime: " + EchoShiftConfig.SHARD_LIFETIME.get() + "t"), b -> {
                int current = EchoShiftConfig.SHARD_LIFETIME.get();
                // Same stepping for tick counts: 20→60→120→200→20.
                int next = current <= 20 ? 60 : (current <= 60 ? 120 : (current <= 120 ? 200 : 20));
                EchoShiftConfig.SHARD_LIFETIME.set(next);
                b.func_238482_a_(new StringTextComponent("Lifetime: " + next + "t"));
        }));

        // --- FILA 3: INTENSIDAD DE IMPACTO ---
        this.func_230480_a_(new Button(leftCol, this.field_230709_l_ / 2 + 5, btnWidth, 20,
            new StringTextComponent("Break Density: " + EchoShiftConfig.BREAK_SHARDS_BASE.get()), b -> {
                int current = EchoShiftConfig.BREAK_SHARDS_BASE.get();
                // Cycle is 4→8→15→25→4. The reset default of 12 is off-cycle, so the first press
                // after a reset gives 15.
                int next = current <= 4 ? 8 : (current <= 8 ? 15 : (current <= 15 ? 25 : 4));
                EchoShiftConfig.BREAK_SHARDS_BASE.set(next);
                b.func_238482_a_(new StringTextComponent("Break Density: " + next));
        }));

        double currentChance = EchoShiftConfig.CHIPPING_CHANCE.get();
        // The initial label shows the bucket the stored chance falls into, so 0.05 shows "8%". The
        // press handler uses the same thresholds, so 0.05 moves on to 0.15.
        String initChippingLabel = currentChance <= 0.02 ? "2%" : (currentChance <= 0.08 ? "8%" : (currentChance <= 0.15 ? "15%" : "30%"));
        this.func_230480_a_(new Button(rightCol, this.field_230709_l_ / 2 + 5, btnWidth, 20,
            new StringTextComponent("Mining Chips: " + initChippingLabel), b -> {
                double current = EchoShiftConfig.CHIPPING_CHANCE.get();
                double next;
                String label;
                if (current <= 0.02) { next = 0.08; label = "8%"; }
                else if (current <= 0.08) { next = 0.15; label = "15%"; }
                else if (current <= 0.15) { next = 0.30; label = "30%"; }
                else { next = 0.02; label = "2%"; }
                EchoShiftConfig.CHIPPING_CHANCE.set(next);
                b.func_238482_a_(new StringTextComponent("Mining Chips: " + label));
        }));

        // --- BOTONES INFERIORES ---
        this.func_230480_a_(new Button(leftCol, this.field_230709_l_ / 2 + 30, btnWidth, 20, 
            new StringTextComponent("Reset to Default"), b -> {
                // Also resets values this screen has no button for: the random parts, the chipping
                // and explosion shard counts and the fall shards. It then saves and starts
                // closing.
                EchoShiftConfig.ENABLE_WATER_PHYSICS.set(true);
                EchoShiftConfig.ENABLE_LAVA_SIZZLE.set(true);
                EchoShiftConfig.MAX_EXPLOSION_SHARDS.set(80);
                EchoShiftConfig.SHARD_LIFETIME.set(60);
                EchoShiftConfig.BREAK_SHARDS_BASE.set(12);
                EchoShiftConfig.BREAK_SHARDS_RANDOM.set(7);
                EchoShiftConfig.CHIPPING_CHANCE.set(0.08);
                EchoShiftConfig.CHIPPING_SHARDS_BASE.set(2);
                EchoShiftConfig.CHIPPING_SHARDS_RANDOM.set(3);
                EchoShiftConfig.EXPLOSION_SHARDS_BASE.set(2);
                EchoShiftConfig.EXPLOSION_SHARDS_RANDOM.set(3);
                EchoShiftConfig.FALL_SHARDS.set(12);
                EchoShiftConfig.SPEC.save();
                this.func_231175_as__();
        }));

        this.func_230480_a_(new Button(rightCol, this.field_230709_l_ / 2 + 30, btnWidth, 20, 
            new StringTextComponent("Save & Close"), b -> {
                // Only the two bottom buttons call SPEC.save(). The cycling buttons only set
                // values.
                EchoShiftConfig.SPEC.save();
                this.func_231175_as__();
        }));
    }

    /**
     * Starts the exit animation instead of closing. The superclass close runs later, in the render
     * method, once animationProgress reaches 0.
     */
    @Override
    public void func_231175_as__() {
        if (!isClosing) {
            this.isClosing = true;
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (!this.isClosing) {
            this.animationProgress = Math.min(this.animationProgress + ANIMATION_SPEED, 1.0f);
        } else {
            this.animationProgress = Math.max(this.animationProgress - ANIMATION_SPEED, 0.0f);
            if (this.animationProgress <= 0.0f) {
                super.func_231175_as__();
                // Returning at once means nothing more is drawn after the superclass close is
                // called.
                return;
            }
        }

        // Ease-out curve 1−(1−p)². At p = 0.12 the scale is 0.2256 and at p = 0.5 it is 0.75, so
        // the panel grows quickly and then settles.
        float scale = 1.0f - (1.0f - this.animationProgress) * (1.0f - this.animationProgress);
        // Drawn before the scaling transform is set up, so the background and debris stay full
        // size while the panel grows.
        this.renderCustomBackground(matrixStack);

        matrixStack.func_227860_a_();
        // The scale sits between the positive and negative half-size offsets, so it grows around
        // the screen centre.
        matrixStack.func_227861_a_(this.field_230708_k_ / 2.0d, this.field_230709_l_ / 2.0d, 0.0d);
        matrixStack.func_227862_a_(scale, scale, 1.0f);
        matrixStack.func_227861_a_(-this.field_230708_k_ / 2.0d, -this.field_230709_l_ / 2.0d, 0.0d);

        // The title sits 70 px above centre, above the top button row at −45, and scales with the
        // buttons.
        func_238472_a_(matrixStack, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 70, 0xFFFFFF);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        matrixStack.func_227865_b_();
    }

    private void renderCustomBackground(MatrixStack matrixStack) {
        // At full progress the gradient alpha is 160 of 255. ORing the shifted alpha onto the RGB
        // fills only the top byte.
        int alpha = (int)(animationProgress * 160);
        int color1 = alpha << 24 | 0x101010;
        int color2 = alpha << 24 | 0x161616;
        this.func_238468_a_(matrixStack, 0, 0, this.field_230708_k_, this.field_230709_l_, color1, color2);
        
        for (FloatingDebris debris : debrisList) {
            // Each piece is moved during drawing, so debris advances once per render call,
            // including while the panel closes.
            debris.update(this.field_230708_k_, this.field_230709_l_);
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(debris.x, debris.y, 0.0d);
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_((float)debris.angle));
            int debrisAlpha = (int)(animationProgress * 150);
            int finalColor = (debrisAlpha << 24) | debris.color;
            // Integer halving makes the drawn square 2·half wide: size 3 gives 2 px and size 9
            // gives 8 px.
            int half = (int)(debris.size / 2);
            func_238467_a_(matrixStack, -half, -half, half, half, finalColor);
            matrixStack.func_227865_b_();
        }
    }

    private static class FloatingDebris {
        double x, y, size, speed, angle, rotSpeed;
        int color;

        FloatingDebris(int screenWidth, int screenHeight) {
            this.x = RANDOM.nextInt(screenWidth);
            this.y = RANDOM.nextInt(screenHeight);
            // Size is 3 to 9, speed 0.3 to 1.1 px per update, angle 0 to 359, and rotSpeed −1.5 to
            // 1.5.
            this.size = 3 + RANDOM.nextInt(7);
            this.speed = 0.3 + (RANDOM.nextDouble() * 0.8);
            this.angle = RANDOM.nextInt(360);
            this.rotSpeed = (RANDOM.nextDouble() - 0.5) * 3;
            
            int choice = RANDOM.nextInt(3);
            if (choice == 0) this.color = 0x888888;
            else if (choice == 1) this.color = 0x8B5A2B;
            else this.color = 0xFF5500;
        }

        void update(int screenWidth, int screenHeight) {
            this.y -= this.speed;
            this.angle += this.rotSpeed;
            // Once a piece is well above the top (y < −20), it respawns 10 px below the bottom at
            // a new random x, so the count stays at 25.
            if (this.y < -20) {
                this.y = screenHeight + 10;
                this.x = RANDOM.nextInt(screenWidth);
            }
        }
    }
}
