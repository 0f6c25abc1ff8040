// Stand-in for Minecraft's PlayerEntity: holds an item (a pickaxe at first), creative or not.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
    public boolean creative;
    public ItemStack mainHand = new ItemStack("diamond_pickaxe");

    protected PlayerEntity(EntityType<?> type, World world) { super(type, world); }

    public ItemStack func_184586_b(Hand hand) { return hand == Hand.MAIN_HAND ? mainHand : new ItemStack("air"); }

    public boolean func_184812_l_() { return creative; }
}
