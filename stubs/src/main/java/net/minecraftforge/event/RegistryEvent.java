// Stand-in for Forge's RegistryEvent: Register fills the DeferredRegisters.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class RegistryEvent extends Event {
    public static class Register extends RegistryEvent {}
}
