// Stand-in for Minecraft's net.minecraft.client.KeyMapping, not the real class.
package net.minecraft.client;

/** A named key binding that counts its presses until they are consumed. */
public class KeyMapping {
    private final String name;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public String getName() { return name; }

    public int getKey() { return key; }

    public void click() { clickCount++; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
