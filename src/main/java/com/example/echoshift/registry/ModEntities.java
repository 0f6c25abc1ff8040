/*
 * Registers the mod's two entity types, a small flying shard and a near full-block falling block,
 * through a deferred register; the types exist only after EchoShift attaches ENTITIES to the mod
 * event bus.
 */
package com.example.echoshift.registry;

import com.example.echoshift.entity.BlockShardEntity;
import com.example.echoshift.entity.FallingStructuralBlockEntity;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEntities {

    /**
     * The shardfx namespace here gives the registry names shardfx:block_shard and
     * shardfx:falling_structural_block that the tests look up.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "shardfx");

    // A small box for the flying shard.
    public static final RegistryObject<EntityType<BlockShardEntity>> BLOCK_SHARD = ENTITIES.register("block_shard",
            () -> EntityType.Builder.<BlockShardEntity>func_220322_a(BlockShardEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.25f, 0.25f)
                    .func_206830_a("block_shard"));

    // Nearly a full block, like a vanilla falling block.
    public static final RegistryObject<EntityType<FallingStructuralBlockEntity>> FALLING_STRUCTURAL_BLOCK = ENTITIES.register("falling_structural_block",
            () -> EntityType.Builder.<FallingStructuralBlockEntity>func_220322_a(FallingStructuralBlockEntity::new, EntityClassification.MISC)
                    .func_220321_a(0.98f, 0.98f)
                    .func_206830_a("falling_structural_block"));
}
