// Stand-in for Minecraft's IRenderTypeBuffer.
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {}
