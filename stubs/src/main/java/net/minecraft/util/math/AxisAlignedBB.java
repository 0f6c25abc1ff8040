// Stand-in for Minecraft's AxisAlignedBB: a box, with the clipping that Entity.move uses.
package net.minecraft.util.math;

public class AxisAlignedBB {
    private final double[] lo, hi;

    private AxisAlignedBB(double[] lo, double[] hi) {
        this.lo = lo;
        this.hi = hi;
    }

    /**
     * Unlike Minecraft, corners are not sorted into min and max.
     */
    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this(new double[] {x1, y1, z1}, new double[] {x2, y2, z2});
    }

    public AxisAlignedBB func_186662_g(double d) {
        return new AxisAlignedBB(lo[0] - d, lo[1] - d, lo[2] - d, hi[0] + d, hi[1] + d, hi[2] + d);
    }

    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(lo[0] + Math.min(x, 0), lo[1] + Math.min(y, 0), lo[2] + Math.min(z, 0),
                hi[0] + Math.max(x, 0), hi[1] + Math.max(y, 0), hi[2] + Math.max(z, 0));
    }

    public double min(int axis) { return lo[axis]; }

    public double max(int axis) { return hi[axis]; }

    public boolean intersects(AxisAlignedBB o) {
        for (int a = 0; a < 3; a++) if (hi[a] <= o.lo[a] || lo[a] >= o.hi[a]) return false;
        return true;
    }

    public AxisAlignedBB offset(int axis, double d) {
        double[] l = lo.clone(), h = hi.clone();
        l[axis] += d;
        h[axis] += d;
        return new AxisAlignedBB(l, h);
    }

    /** How far box b may move by d along the axis before it runs into this box. */
    public double clip(AxisAlignedBB b, int axis, double d) {
        for (int a = 0; a < 3; a++) if (a != axis && (b.hi[a] <= lo[a] || b.lo[a] >= hi[a])) return d;
        if (d > 0 && b.hi[axis] <= lo[axis]) return Math.min(d, lo[axis] - b.hi[axis]);
        if (d < 0 && b.lo[axis] >= hi[axis]) return Math.max(d, hi[axis] - b.lo[axis]);
        return d;
    }
}
