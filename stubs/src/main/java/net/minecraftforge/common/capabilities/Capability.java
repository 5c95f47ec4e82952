// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability, not the real class.
package net.minecraftforge.common.capabilities;

/** A capability, one instance per type name; registered through RegisterCapabilitiesEvent. */
public final class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public boolean isRegistered() { return registered; }

    void markRegistered() { registered = true; }
}
