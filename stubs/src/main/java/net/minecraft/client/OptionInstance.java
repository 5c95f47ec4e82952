// Stand-in for Minecraft's net.minecraft.client.OptionInstance, not the real class.
package net.minecraft.client;

/** One option's value. */
public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T m_231551_() { return value; }

    public void set(T value) { this.value = value; }
}
