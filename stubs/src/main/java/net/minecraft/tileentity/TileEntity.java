// Stand-in for Minecraft's TileEntity; no block of the example world has one.
package net.minecraft.tileentity;

public class TileEntity {}
