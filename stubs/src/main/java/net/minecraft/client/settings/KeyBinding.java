// Stand-in for Minecraft's KeyBinding: counts presses until polled.
package net.minecraft.client.settings;

public class KeyBinding {
    public final int keyCode;
    private int pressTime;

    /**
     * Description and category are dropped here.
     */
    public KeyBinding(String description, int keyCode, String category) { this.keyCode = keyCode; }

    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public void press() { pressTime++; }
}
