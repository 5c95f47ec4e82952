/*
 * Draws a paged guide book whose content is fixed once by the constructor. Each page is a list of
 * Elem text entries (heading, wrapped text, centred line or gap) and Craft 3x3 recipe grids. The
 * render method walks the current page's entries top to bottom, moving a running y coordinate down
 * by each entry's height, and stops once it passes the page bottom. Left clicks on the arrow boxes
 * at the book's vertical middle change the page index, which the next render picks up. The book
 * position is computed the same way in the render and click methods, so both must change together.
 */
package com.meldeno.client;

import com.meldeno.registry.ModBlocks;
import com.meldeno.registry.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class GuideBookScreen extends Screen {

    /**
     * Drawn at (bx+14, by+6) as a 164 by 184 region; the centring maths below uses the same 14 and
     * 164.
     */
    private static final ResourceLocation TEX =
        new ResourceLocation("meldeno", "textures/gui/guide_parchment.png");

    /**
     * Book size in pixels. It is centred on the screen from these values in both the render and
     * click methods.
     */
    private static final int BW    = 192;
    private static final int BH    = 196;
    /**
     * PAD_X is the left inset for wrapped text, PAD_TOP places the gold rule and the first entry,
     * and PAD_BOT keeps a bottom strip for the page number that wrapped text lines are not drawn
     * into.
     */
    private static final int PAD_X = 26;
    private static final int PAD_TOP = 28;
    private static final int PAD_BOT = 16;

    /**
     * Wrapped and centred lines move y down by this amount; headings move it down by LH + 2 = 12.
     */
    private static final int LH = 10;
    /**
     * type is one of the T_ constants. rgb is used for headings and centred lines; wrapped text is
     * passed C_TXT whatever rgb holds.
     */
    private record Elem(int type, Component text, int rgb) {}

    private static final int T_TXT = 0,
                             T_CTR = 1,
                             T_GAP = 2,
                             T_HEAD = 3;

    /**
     * cells holds nine entries in row-major order (index r*3+c), each an index into palette; any
     * value outside 0..palette.length-1, such as -1, leaves that slot empty.
     */
    private record Craft(ItemStack[] palette, int[] cells, ItemStack out) {}
    /**
     * One list per page holding Elem and Craft objects, in drawing order; the render loop skips
     * any other type.
     */
    private final List<List<Object>> pages = new ArrayList<>();

    /**
     * Zero-based index of the shown page. Page 0 is the cover, which starts lower and has no gold
     * rule. Clicks keep the index within 0..pages.size()-1.
     */
    private int page = 0;

    /**
     * ARGB colours, all with full alpha.
     */
    private static final int C_COVER    = 0xFF1A1410;
    private static final int C_BORDER   = 0xFF8B6914;
    private static final int C_GOLD     = 0xFFD4A832;
    private static final int C_DKGOLD   = 0xFF8B6914;
    private static final int C_TXT      = 0xFF1A0F08;
    private static final int C_GRAY     = 0xFF6B4F30;
    private static final int C_GREEN    = 0xFF0E5A0E;
    private static final int C_HEAD     = 0xFF0E4A0E;

    private static ItemStack si(ItemLike i)         { return new ItemStack(i); }
    private static ItemStack si(ItemLike i, int n)  { return new ItemStack(i, n); }
    private static ItemStack copper() { return si(Items.f_151052_); }
    private static ItemStack iron()   { return si(Items.f_42416_); }
    private static ItemStack fur()    { return si(ModItems.FUR.get()); }

    /**
     * Pages are built once here, so page count and content are fixed for the screen's lifetime.
     */
    public GuideBookScreen() {
        super(Component.m_237115_("screen.meldeno.guide"));
        buildPages();
    }

    /**
     * The order of pages.add calls sets page numbers, and each list's order is the top-to-bottom
     * drawing order. h(..., 0) takes C_HEAD as the heading colour.
     */
    private void buildPages() {
        // PAGE 0 — Cover
        pages.add(List.of(
            h(trans("guide.meldeno.p0.t"), C_TXT),
            gap(),
            h(trans("guide.meldeno.p0.sub"), C_GOLD),
            gap(), gap(),
            c(trans("guide.meldeno.p0.nav"), C_GRAY),
            c(trans("guide.meldeno.p0.esc"), C_GRAY)
        ));

        // PAGE 1 — The Four Seasons
        pages.add(List.of(
            h(trans("guide.meldeno.p1.t"), 0),
            gap(),
            t(trans("guide.meldeno.p1.1")),
            t(trans("guide.meldeno.p1.2")),
            gap(),
            bl(trans("guide.meldeno.p1.spring"), trans("guide.meldeno.p1.spring.d")),
            bl(trans("guide.meldeno.p1.summer"), trans("guide.meldeno.p1.summer.d")),
            bl(trans("guide.meldeno.p1.autumn"), trans("guide.meldeno.p1.autumn.d")),
            bl(trans("guide.meldeno.p1.winter"), trans("guide.meldeno.p1.winter.d")),
            gap(),
            t(trans("guide.meldeno.p1.note")),
            gap(),
            c(trans("guide.meldeno.p1.cmd"), C_GREEN)
        ));

        // PAGE 2
        pages.add(List.of(
            h(trans("guide.meldeno.p2.t"), 0),
            gap(),
            t(trans("guide.meldeno.p2.1")),
            t(trans("guide.meldeno.p2.2")),
            gap(),
            t(trans("guide.meldeno.p2.3")),
            t(trans("guide.meldeno.p2.4")),
            t(trans("guide.meldeno.p2.5")),
            t(trans("guide.meldeno.p2.6")),
            gap(),
            bl(trans("guide.meldeno.p2.metal"), trans("guide.meldeno.p2.metal.d")),
            bl(trans("guide.meldeno.p2.leather"), trans("guide.meldeno.p2.leather.d")),
            bl(trans("guide.meldeno.p2.fur"), trans("guide.meldeno.p2.fur.d")),
            gap(),
            c(trans("guide.meldeno.p2.cmd"), C_GREEN)
        ));

        // PAGE 3 — The Fur Cloak
        pages.add(List.of(
            h(trans("guide.meldeno.p3.t"), 0),
            gap(),
            t(trans("guide.meldeno.p3.1")),
            gap(),
            c(trans("guide.meldeno.p3.craft"), C_GOLD),
            gap(),
            new Craft(new ItemStack[]{ fur() },
                      new int[]{ -1,0,-1, 0,-1,0, -1,0,-1 },
                      si(ModItems.FUR_CLOAK.get())),
            c(trans("guide.meldeno.p3.2"), C_GRAY),
            gap(),
            t(trans("guide.meldeno.p3.3")),
            t(trans("guide.meldeno.p3.5"))
        ));


        // PAGE 4
        pages.add(List.of(
            h(trans("guide.meldeno.p4.t"), 0),
            gap(),
            t(trans("guide.meldeno.p4.1")),
            gap(),
            bl(trans("guide.meldeno.p4.spring"), Component.m_237119_()),
            t(trans("guide.meldeno.p4.spring.1")),
            t(trans("guide.meldeno.p4.spring.2")),
            gap(),
            bl(trans("guide.meldeno.p4.summer"), Component.m_237119_()),
            t(trans("guide.meldeno.p4.summer.1")),
            t(trans("guide.meldeno.p4.summer.2")),
            gap(),
            bl(trans("guide.meldeno.p4.autumn"), Component.m_237119_()),
            t(trans("guide.meldeno.p4.autumn.1")),
            gap(),
            bl(trans("guide.meldeno.p4.winter"), Component.m_237119_()),
            t(trans("guide.meldeno.p4.winter.1"))
        ));

        // PAGE 5
        pages.add(List.of(
            h(trans("guide.meldeno.p5.t"), 0),
            gap(),
            t(trans("guide.meldeno.p5.1")),
            gap(),
            bl(trans("guide.meldeno.p5.snow"), trans("guide.meldeno.p5.snow.d")),
            bl(trans("guide.meldeno.p5.crops"), trans("guide.meldeno.p5.crops.d")),
            bl(trans("guide.meldeno.p5.water"), trans("guide.meldeno.p5.water.d")),
            bl(trans("guide.meldeno.p5.temp"), trans("guide.meldeno.p5.temp.d")),
            gap(),
            c(trans("guide.meldeno.p5.tips"), C_HEAD),
            gap(),
            bl(Component.m_237119_(), trans("guide.meldeno.p5.s1")),
            bl(Component.m_237119_(), trans("guide.meldeno.p5.s2")),
            bl(Component.m_237119_(), trans("guide.meldeno.p5.s3")),
            bl(Component.m_237119_(), trans("guide.meldeno.p5.s4"))
        ));
		
		// BÖLÜM: ARMOR PAGE 1
		pages.add(List.of(
			h(trans("guide.meldeno.armor.t"), 0),
			gap(),
			c(trans("guide.meldeno.armor.sub1"), C_GOLD),
			new Craft(new ItemStack[]{ fur() },
					  new int[]{ 0,0,0, 0,-1,0, -1,-1,-1 }, 
					  si(ModItems.FUR_HELMET.get())),
			c(trans("guide.meldeno.armor.sub2"), C_GOLD),
			new Craft(new ItemStack[]{ fur() },
					  new int[]{ -1,0,-1, 0,-1,0, -1,0,-1 }, 
					  si(ModItems.FUR_CLOAK.get()))
		));

		// BÖLÜM: ARMOR PAGE 2
		pages.add(List.of(
			h(trans("guide.meldeno.armor2.t"), 0),
			gap(),
			c(trans("guide.meldeno.armor2.sub1"), C_GOLD),
			new Craft(new ItemStack[]{ fur() },
					  new int[]{ 0,0,0, 0,-1,0, 0,-1,0 },
					  si(ModItems.FUR_LEGGINGS.get())),
			c(trans("guide.meldeno.armor2.sub2"), C_GOLD),
			new Craft(new ItemStack[]{ fur() },
					  new int[]{ 0,-1,0, 0,-1,0, -1,-1,-1 },
					  si(ModItems.FUR_BOOTS.get())),
			c(trans("guide.meldeno.armor2.note"), C_GRAY)
		));		
		// Palette 0 = iron, 1 = copper, 2 = the third item. Cells {0,1,0, 1,2,1, 0,1,0} put iron
		// in the corners, copper on the edge middles and the third item in the centre.
		pages.add(List.of(
            h(trans("guide.meldeno.heater.t"), 0),
            gap(),
            new Craft(
                new ItemStack[]{ iron(), copper(), si(Items.f_42200_) },
                new int[]{0,1,0, 1,2,1, 0,1,0},
                si(ModBlocks.HEATER.get())
            ),
            c(trans("guide.meldeno.heater.craft"), C_GRAY),
            gap(),
            t(trans("guide.meldeno.heater.1")),
            t(trans("guide.meldeno.heater.2")),
            t(trans("guide.meldeno.heater.3")),
            t(trans("guide.meldeno.heater.4"))
        ));
		
		// Same layout as the previous recipe; only the centre item and the result differ.
		pages.add(List.of(
            h(trans("guide.meldeno.cooler.t"), 0),
            gap(),
            new Craft(
                new ItemStack[]{ iron(), copper(), si(Items.f_42201_) },
                new int[]{0,1,0, 1,2,1, 0,1,0},
                si(ModBlocks.COOLER.get())
            ),
            c(trans("guide.meldeno.cooler.craft"), C_GRAY),
            gap(),
            t(trans("guide.meldeno.cooler.1")),
            t(trans("guide.meldeno.cooler.2"))
        ));
		
		// Cells {-1,0,-1, 0,1,0, -1,0,-1} put palette[0] in the four edge-middle slots and
		// palette[1] in the centre, leaving the corners empty.
		pages.add(List.of(
            h(trans("guide.meldeno.farm.t"), 0),
            gap(),
            new Craft(
                new ItemStack[]{ si(ModItems.FALLEN_LEAVES.get()), si(Items.f_42499_) },
                new int[]{-1,0,-1, 0,1,0, -1,0,-1}, 
                si(ModBlocks.HEATED_FARMLAND.get())
            ),
            gap(),
            t(trans("guide.meldeno.farm.1")),
            t(trans("guide.meldeno.farm.2")),
            t(trans("guide.meldeno.farm.3"))
        ));
		
		// BÖLÜM: Leaves Pile
		pages.add(List.of(
			h(trans("guide.meldeno.leaves.t"), 0),
			gap(),
			new Craft(
				new ItemStack[]{ si(ModItems.FALLEN_LEAVES.get()) },
				new int[]{ 0,0,0, 0,0,0, 0,0,0 }, 
				si(ModItems.FALLEN_LEAVES_PILE.get()) 
			),
			gap(),
			t(trans("guide.meldeno.leaves.1")),
			t(trans("guide.meldeno.leaves.2")),
			t(trans("guide.meldeno.leaves.3"))
		));
		// BÖLÜM: CAN
		pages.add(List.of(
			h(trans("guide.meldeno.can.t"), 0),
			gap(),
			c(trans("guide.meldeno.can.sub1"), C_GOLD),
			new Craft(
				new ItemStack[]{ copper() },
				new int[]{ 0,0,-1, -1,-1,-1, -1,-1,-1 },
				si(ModItems.CAN.get(), 4)
			),
			c(trans("guide.meldeno.can.sub2"), C_GOLD),
			new Craft(
				new ItemStack[]{ si(ModItems.CAN.get()), si(Items.f_42780_) },
				new int[]{ 0,1,-1, -1,-1,-1, -1,-1,-1 },
				si(ModItems.CANNED_BERRIES.get())
			),
			t(trans("guide.meldeno.can.2"))
		));
		// BÖLÜM: MEAT
		pages.add(List.of(
			h(trans("guide.meldeno.meat.t"), 0),
			gap(),
			new Craft(
				new ItemStack[]{ si(ModItems.CAN.get()), si(Items.f_42579_) },
				new int[]{ 0,1,-1, -1,-1,-1, -1,-1,-1 },
				si(ModItems.CANNED_MEAT.get())
			),
			c(trans("guide.meldeno.meat.1"), C_GRAY),
			c(trans("guide.meldeno.meat.2"), C_GRAY),
			gap(),
			t(trans("guide.meldeno.meat.3"))
		));		
		
		// Same layout as the heated farmland recipe, with copper in the four edge-middle slots.
		pages.add(List.of(
            h(trans("guide.meldeno.thermos.t"), 0),
            gap(),
            new Craft(
                new ItemStack[]{ copper(), si(Items.f_42590_) },
                new int[]{-1,0,-1, 0,1,0, -1,0,-1}, 
                si(ModItems.THERMOS.get())
            ),
            gap(),
            t(trans("guide.meldeno.thermos.1")),
            t(trans("guide.meldeno.thermos.2")),
            t(trans("guide.meldeno.thermos.3")),
            t(trans("guide.meldeno.thermos.4")),
            t(trans("guide.meldeno.thermos.5"))
        ));
		
        // Only the top row's first two slots are filled: palette[0] on the left and palette[1] in
        // the middle.
        pages.add(List.of(
            h(trans("guide.meldeno.guide.t"), 0),
            gap(),
            new Craft(
                new ItemStack[]{ si(Items.f_42517_), si(Items.f_42405_) },
                new int[]{ 0,1,-1, -1,-1,-1, -1,-1,-1 }, 
                si(ModItems.GUIDE_BOOK.get())
            ),
            gap(),
            t(trans("guide.meldeno.guide.1")),
            t(trans("guide.meldeno.guide.2"))
        ));		

        // PAGE 16
        pages.add(List.of(
            h(trans("guide.meldeno.p6.t"), 0),
            gap(),
            t(trans("guide.meldeno.p6.1")),
            gap(),
            t(trans("guide.meldeno.p6.2")),
            gap(),
            bl(Component.m_237119_(), trans("guide.meldeno.p6.b1")),
            bl(Component.m_237119_(), trans("guide.meldeno.p6.b2")),
            bl(Component.m_237119_(), trans("guide.meldeno.p6.b3")),
            bl(Component.m_237119_(), trans("guide.meldeno.p6.b4")),
            bl(Component.m_237119_(), trans("guide.meldeno.p6.b5")),
            gap(), gap(),
            t(trans("guide.meldeno.p6.3"))
        ));
    }

    // Dil kısayolu tanımlayıcısı
    private static Component trans(String key) {
        return Component.m_237115_(key);
    }
    // Tip yapıcılar
    private static Object h(Component text, int rgb) { return new Elem(T_HEAD, text, rgb == 0 ? C_HEAD : rgb); }
    
    /**
     * Wrapped body text, always given C_TXT.
     */
    private static Object t(Component text)          { return new Elem(T_TXT, text, C_TXT); }
    
    /**
     * A single centred line. It is not wrapped; render only keeps its x at or right of bx+16.
     */
    private static Object c(Component text,  int rgb) { return new Elem(T_CTR, text, rgb); }

    /**
     * Builds one wrapped entry from a " > " marker, then the label, then the description, each
     * styled with its own colour constant. Its type is T_TXT, so it wraps and is clipped like body
     * text.
     */
    private static Object bl(Component label, Component desc) {
        MutableComponent comp = Component.m_237113_(" > ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(C_DKGOLD)));
        
        // Labels whose string is empty are skipped, so the marker runs straight into the
        // description.
        if (!label.getString().isEmpty()) {
            comp.m_7220_(label.m_6881_().m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(C_HEAD))));
        }
        
        comp.m_7220_(desc.m_6881_().m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(C_TXT))));
        
        return new Elem(T_TXT, comp, C_TXT); 
    }
    
    /**
     * Carries no text; render only moves y down by 4 for it.
     */
    private static Object gap() { return new Elem(T_GAP, Component.m_237119_(), 0); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);

        // Centres the book using f_96543_ and f_96544_. For example, 480 and 270 give bx =
        // (480-192)/2 = 144 and by = (270-196)/2 = 37.
        int bx = (this.f_96543_ - BW) / 2;
        int by = (this.f_96544_ - BH) / 2;

        // Frame layers are drawn back to front before the parchment. This first one is offset 5
        // pixels right and down, with alpha 0x60.
        g.m_280509_(bx+5, by+5, bx+BW+5, by+BH+5, 0x60000000);
        g.m_280509_(bx, by, bx+BW, by+BH, C_COVER);
        g.m_280637_(bx+1, by+1, BW-2, BH-2, C_GOLD);
        g.m_280637_(bx+3, by+3, BW-6, BH-6, C_DKGOLD);
        g.m_280509_(bx+5, by+6, bx+13, by+BH-6, 0xFF4A2A10);
        g.m_280509_(bx+6, by+6, bx+7,  by+BH-6, 0xFF6B4420);
        g.m_280509_(bx+11, by+6, bx+12, by+BH-6, 0xFF2A1808);

        // Shader and colour are set and blending is enabled only around the texture draw, then
        // blending is disabled so later draws start without it.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1,1,1,1);
        RenderSystem.enableBlend();
        g.m_280163_(TEX, bx+14, by+6, 0, 0, 164, 184, 164, 184);
        RenderSystem.disableBlend();

        // The gold rule under the heading is drawn on every page except the cover.
        if (page > 0) {
            
            g.m_280509_(bx + 24, by + PAD_TOP + 8, bx + BW - 24, by + PAD_TOP + 9, C_GOLD);
            
        }

        // Cover content starts 20 pixels below PAD_TOP; other pages start 14 below, just under the
        // rule at PAD_TOP+8.
        int curY = by + PAD_TOP + (page == 0 ? 20 : 14);
        // With BH 196 and PAD_BOT 16 this is by+180, above the page number line at by+182.
        int pageBottom = by + BH - PAD_BOT;
        // Wrap width for body text. Starting at bx+26, lines end by bx+166, inside the panel that
        // spans bx+14 to bx+178.
        int maxTextW = 140; 

        // Guards the index so an out-of-range page draws only the frame.
        if (page >= 0 && page < pages.size()) {
            for (Object obj : pages.get(page)) {
                if (obj instanceof Elem e) {
                    switch (e.type) {
                        case T_HEAD -> {
                            MutableComponent comp = e.text.m_6881_().m_130940_(ChatFormatting.BOLD);
                            comp.m_6270_(comp.m_7383_().m_131148_(TextColor.m_131266_(e.rgb)));
                            
                            // Centres within the 164-wide panel. With w = 60, hx = bx+14+52 =
                            // bx+66. Any width over 160 gives hx below bx+16 and is clamped there.
                            int w = f_96547_.m_92852_(comp);
                            int hx = bx + 14 + (164 - w) / 2;
                            if (hx < bx + 16) hx = bx + 16;
                            
                            
                            g.m_280614_(f_96547_, comp, hx, curY, e.rgb, false);
                            curY += LH + 2;
                        }
                        case T_TXT -> {
                            // Each line returned here moves y down by LH, so an entry that wraps
                            // to three lines takes 30 pixels.
                            List<FormattedCharSequence> lines = f_96547_.m_92923_(e.text, maxTextW);
                            for (FormattedCharSequence line : lines) {
                                // A line that would cross pageBottom ends this entry; the rest of
                                // its lines are dropped.
                                if (curY + LH > pageBottom) break; 
                                g.m_280649_(f_96547_, line, bx + PAD_X, curY, C_TXT, false);
                                curY += LH;
                            }
                        }
                        case T_CTR -> {
                            // Same centring and clamp as headings, but without bold, and only one
                            // line is drawn.
                            int w = f_96547_.m_92852_(e.text);
                            int cx = bx + 14 + (164 - w) / 2;
                            if (cx < bx + 16) cx = bx + 16;
                            
                            g.m_280614_(f_96547_, e.text, cx, curY, e.rgb, false);
                            curY += LH;
                        }
                        case T_GAP -> curY += 4;
                    }
                } else if (obj instanceof Craft craft) {
                    // Grid is 3 slots of 16 plus 2 gaps of 2 = 52, so craftW = 52 + 22 + 16 = 90
                    // and gridStartX = bx+14+(164-90)/2 = bx+51.
                    int panelW = 164;
                    int gridTotal = 16 * 3 + 2 * 2; 
                    // grid, arrow and result slot together
                    int craftW = gridTotal + 22 + 16;
                    int gridStartX = bx + 14 + (panelW - craftW) / 2; 
                    renderGrid(g, gridStartX, curY, craft);
                    // A recipe takes 54 pixels: the 52-pixel grid plus 2 pixels of space.
                    curY += 54;
                }

                // Güvenlik önlemi: Sayfa taşarsa döngüyü kır
                if (curY > pageBottom) break;
            }
        }

        // Sayfa no
        g.m_280653_(f_96547_, Component.m_237110_("screen.meldeno.page_number", this.page + 1, this.pages.size()),
                bx + (BW / 2), by + BH - PAD_BOT + 2, C_DKGOLD);

        // Köşe motifleri
        drawCorner(g, bx + 4, by + 4);
        // BW-8 puts the 4-pixel corner 4 pixels from the right edge, mirroring bx+4 on the left;
        // BH-8 does the same at the bottom.
        drawCorner(g, bx + BW - 8, by + 4);
        drawCorner(g, bx + 4, by + BH - 8);
        drawCorner(g, bx + BW - 8, by + BH - 8);

        // Ok butonları
        if (page > 0) drawArrow(g, bx, by + BH/2 - 8, mx, my, true);
        // Arrows appear only where a page exists in that direction, matching the bounds checks in
        // the click handler.
        if (page < pages.size()-1) drawArrow(g, bx + BW - 16, by + BH/2 - 8, mx, my, false);

        // The superclass render runs last, so anything it draws lands on top of the book.
        super.m_88315_(g, mx, my, pt);
    }

    // Tarif ızgarası
    private void renderGrid(GuiGraphics g, int gx, int gy, Craft craft) {
        // Must match the 16 and 2 used in render's craftW, or the recipe will not be centred.
        int sz = 16, gap = 2;
        int total = sz*3 + gap*2;
        
        // Two layers around the 52-pixel grid, reaching 3 and 2 pixels beyond it.
        g.m_280509_(gx-3, gy-3, gx+total+3, gy+total+3, 0xFF5C3A14);
        g.m_280509_(gx-2, gy-2, gx+total+2, gy+total+2, C_DKGOLD);

        // All nine slot backgrounds are drawn before any item, so items sit on top of them.
        for (int r=0; r<3; r++) for (int c=0; c<3; c++) {
            int sx = gx + c*(sz+gap), sy = gy + r*(sz+gap);
            g.m_280509_(sx, sy, sx+sz, sy+sz, 0xFF2A1A0A);
            g.m_280509_(sx+1, sy+1, sx+sz-1, sy+sz-1, 0xFFD4C4A0);
        }

        for (int r=0; r<3; r++) for (int c=0; c<3; c++) {
            // Row-major lookup. Negative or too-large indices leave the slot with just its
            // background.
            int idx = craft.cells[r*3 + c];
            if (idx<0 || idx>=craft.palette.length) continue;
            g.m_280480_(craft.palette[idx], gx + c*(sz+gap), gy + r*(sz+gap));
        }

        // Arrow is 10 by 8, at x = gx+58 and vertically centred at gy+22.
        int ax = gx + total + 6, ay = gy + total/2 - 4;
        g.m_280509_(ax, ay, ax+10, ay+8, C_DKGOLD);
        g.m_280509_(ax+1, ay+1, ax+9, ay+7, C_GOLD);

        // Result slot at gx+74. Its right edge, gx+90, is the 90-pixel craftW that render centres.
        int ox = gx + total + 22;
        g.m_280509_(ox, gy, ox+sz, gy+sz, 0xFF2A1A0A);
        g.m_280509_(ox+1, gy+1, ox+sz-1, gy+sz-1, 0xFFD4C4A0);
        g.m_280480_(craft.out, ox, gy);
        // Called with the same stack and position as the item drawn just above.
        g.m_280370_(f_96547_, craft.out, ox, gy);
    }

    /**
     * A 4x4 square with a 2x2 inner square inset by 1.
     */
    private void drawCorner(GuiGraphics g, int x, int y) {
        g.m_280509_(x, y, x+4, y+4, C_GOLD);
        g.m_280509_(x+1, y+1, x+3, y+3, C_DKGOLD);
    }

    private void drawArrow(GuiGraphics g, int x, int y, int mx, int my, boolean left) {
        // Hover bounds are inclusive of x+16 and y+16, matching hit() with w = h = 16.
        boolean h = mx>=x && mx<=x+16 && my>=y && my<=y+16;
        g.m_280509_(x, y, x+16, y+16, h ? 0x50D4A832 : 0x00000000);
        g.m_280637_(x, y, 16, 16, h ? 0xFFFFD54F : C_GOLD);
        // Label offset of 5 and 3 pixels inside the 16-pixel box.
        g.m_280056_(f_96547_, left ? "<" : ">", x+5, y+3, h ? 0xFFFFD54F : C_GOLD, false);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only button 0 turns pages; other buttons go to the superclass.
        if (btn != 0) return super.m_6375_(mx,my,btn);
        // Same centring as render, so the hit boxes line up with the drawn arrows.
        int bx = (this.f_96543_ - BW) / 2;
        int by = (this.f_96544_ - BH) / 2;
        // At most one page change per click. Returning true stops the click going on to the
        // superclass.
        if (page > 0 && hit(mx,my, bx, by + BH/2 - 8, 16, 16)) { page--; return true; }
        if (page < pages.size()-1 && hit(mx,my, bx + BW - 16, by + BH/2 - 8, 16, 16)) { page++; return true; }
        return super.m_6375_(mx,my,btn);
    }

    /**
     * Inclusive on both ends, so a box of width 16 covers 17 pixel columns.
     */
    private static boolean hit(double mx, double my, int x, int y, int w, int h) {
        return mx>=x && mx<=x+w && my>=y && my<=y+h;
    }

    @Override
    public boolean m_7043_() { return false; }
}
