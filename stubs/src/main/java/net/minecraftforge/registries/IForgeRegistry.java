// Stand-in for Forge's IForgeRegistry: names a registry for DeferredRegister.
package net.minecraftforge.registries;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {}
