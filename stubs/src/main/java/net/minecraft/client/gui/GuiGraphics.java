// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics, not the real class.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

/**
 * Paints the GUI into an image: fills, outlines, text and textures read from the classpath as PNG,
 * through the pose matrix and the shader colour. A missing texture is reported and drawn as a
 * magenta and black checker.
 */
public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    private static final java.awt.Font GLYPHS = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public int guiWidth() { return image.getWidth(); }

    public int guiHeight() { return image.getHeight(); }

    public PoseStack m_280168_() { return pose; }

    public void m_280246_(float r, float g, float b, float a) { RenderSystem.setShaderColor(r, g, b, a); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        prepare(color);
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        m_280509_(x, y, x + width, y + 1, color);
        m_280509_(x, y + height - 1, x + width, y + height, color);
        m_280509_(x, y + 1, x + 1, y + height - 1, color);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** Draws a w × h region from (u, v) of a texture whose full size is texWidth × texHeight. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texWidth, int texHeight) {
        BufferedImage tex = texture(texture);
        prepare(0xFFFFFFFF);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, RenderSystem.getShaderColor()[3]));
        // The shader colour's alpha fades the texture, but its RGB is ignored here, whereas the
        // game tints a texture by all four channels of the shader colour.
        int sx = Math.round(u * tex.getWidth() / texWidth);
        int sy = Math.round(v * tex.getHeight() / texHeight);
        int sw = Math.round((float) w * tex.getWidth() / texWidth);
        int sh = Math.round((float) h * tex.getHeight() / texHeight);
        g.drawImage(tex, x, y, x + w, y + h, sx, sy, sx + sw, sy + sh, null);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280649_(font, font.line(text), x, y, color, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return m_280614_(font, Component.m_237113_(text), x, y, color, shadow);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280653_(font, Component.m_237113_(text), x, y, color);
    }

    /** Draws the line; a style colour replaces the colour's RGB. Alpha below 4 counts as opaque. */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) < 4) color |= 0xFF000000;
        if (shadow) {
            drawLine(text, x + 1, y + 1, color, true);
        }
        return drawLine(text, x, y, color, false);
    }

    private int drawLine(FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        for (FormattedCharSequence.Run run : text.runs()) {
            int rgb = run.style().color() != null ? run.style().color().value() : color & 0xFFFFFF;
            if (shadow) rgb = (rgb & 0xFCFCFC) >> 2;
            prepare((color & 0xFF000000) | rgb);
            g.setFont(run.style().isBold() ? GLYPHS.deriveFont(java.awt.Font.BOLD) : GLYPHS);
            int advance = Font.CHAR_WIDTH + (run.style().isBold() ? 1 : 0);
            for (char c : run.text().toCharArray()) {
                g.drawString(String.valueOf(c), x, y + 7);
                x += advance;
            }
        }
        return x;
    }

    /** A dark box with the text, beside the mouse. */
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        // Unlike the game, the box is not moved to stay on screen, and its border is one colour
        // rather than a gradient.
        int x = mouseX + 12;
        int y = mouseY - 12;
        int width = font.m_92852_(text);
        m_280509_(x - 3, y - 3, x + width + 3, y + font.lineHeight + 2, 0xF0100010);
        m_280637_(x - 3, y - 3, width + 6, font.lineHeight + 5, 0x505000FF);
        m_280614_(font, text, x, y, 0xFFFFFFFF, true);
    }

    /** Items have no textures in the stand-in: a square in a colour of the item's id. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        int rgb = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).hashCode() & 0xFFFFFF;
        m_280509_(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | rgb);
        m_280637_(x + 1, y + 1, 14, 14, 0xFF000000 | (rgb & 0xFCFCFC) >> 2);
    }

    /** An item's decorations: its count, in the slot's lower right, when more than one. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn here; the game also draws the durability bar and the cooldown
        // overlay.
        if (stack.m_41613_() > 1) {
            String count = String.valueOf(stack.m_41613_());
            m_280056_(font, count, x + 17 - count.length() * Font.CHAR_WIDTH, y + 9, 0xFFFFFF, true);
        }
    }

    /** Sets the pose transform and the colour multiplied by the shader colour. */
    private void prepare(int argb) {
        Matrix4f m = pose.m_85850_().m_252922_();
        g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        float[] shader = RenderSystem.getShaderColor();
        int a = Math.round((argb >>> 24) * shader[3]);
        int r = Math.round((argb >> 16 & 0xFF) * shader[0]);
        int gr = Math.round((argb >> 8 & 0xFF) * shader[1]);
        int b = Math.round((argb & 0xFF) * shader[2]);
        g.setColor(new Color(clamp(r), clamp(gr), clamp(b), clamp(a)));
        g.setComposite(AlphaComposite.SrcOver);
    }

    private static int clamp(int v) { return Math.max(0, Math.min(255, v)); }

    private static BufferedImage texture(ResourceLocation id) {
        return TEXTURES.computeIfAbsent(id, key -> {
            String path = "assets/" + key.getNamespace() + "/" + key.getPath();
            try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) return ImageIO.read(in);
            } catch (IOException e) {
                System.err.println("Cannot read texture " + key + ": " + e);
            }
            System.err.println("Missing texture " + key);
            BufferedImage checker = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 256; i++) {
                checker.setRGB(i % 16, i / 16, ((i % 16 < 8) ^ (i / 16 < 8)) ? 0xFFF800F8 : 0xFF000000);
            }
            return checker;
        });
    }
}
