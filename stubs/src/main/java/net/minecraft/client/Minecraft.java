// Stand-in for Minecraft's net.minecraft.client.Minecraft, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.glfw.GLFW;

/**
 * The game client: the level and player it shows (following a server player), the open screen,
 * key mappings, client commands, and frames painted into an image of the GUI size.
 */
public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static final int ANIMATE_RADIUS = 16;
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public MultiPlayerGameMode f_91072_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final ForgeGui gui = new ForgeGui();
    public final BlockColors blockColors = new BlockColors();
    /** Where received chat lines go besides the chat list; the start prints them. */
    public Consumer<String> chatOutput = line -> { };
    public int mouseX;
    public int mouseY;

    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final List<Component> chat = new ArrayList<>();
    private CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    private MinecraftServer server;
    private ServerPlayer serverPlayer;

    private Minecraft() {}

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Joins a server's world as the named player; the client commands are registered anew. */
    public ServerPlayer join(MinecraftServer server, String name) {
        this.server = server;
        clientCommands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
        return server.login(name, this);
    }

    /** Shows the player's level and follows it. */
    public void follow(ServerPlayer player) {
        serverPlayer = player;
        f_91073_ = new ClientLevel((ServerLevel) player.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_, player);
        f_91072_ = new MultiPlayerGameMode(f_91074_);
    }

    public void leave() {
        m_91152_(null);
        f_91073_ = null;
        f_91074_ = null;
        f_91072_ = null;
        serverPlayer = null;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Runs the task on the next client tick. */
    public void m_6937_(Runnable task) { tasks.add(task); }

    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }

    public void receiveChat(Component message) {
        chat.add(message);
        chatOutput.accept(message.getString());
    }

    public List<Component> chat() { return chat; }

    /** The server opened a menu: the client makes its copy from the menu type, and its screen. */
    public void openMenu(AbstractContainerMenu serverMenu, Component title) {
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.f_38840_, f_91074_.m_150109_());
        Screen screen = MenuScreens.create(serverMenu.getType(), menu, f_91074_.m_150109_(), title);
        syncData(serverMenu, menu);
        m_91152_(screen);
    }

    /** Copies the server menu's data slots into the open screen's menu of the same id. */
    public void syncMenu(AbstractContainerMenu serverMenu) {
        if (f_91080_ instanceof AbstractContainerScreen<?> screen && screen.getMenu().f_38840_ == serverMenu.f_38840_) {
            syncData(serverMenu, screen.getMenu());
        }
    }

    private static void syncData(AbstractContainerMenu from, AbstractContainerMenu to) {
        for (int i = 0; i < Math.min(from.dataCount(), to.dataCount()); i++) to.setData(i, from.getData(i));
    }

    /** One client tick: queued tasks, START, the screen's tick, the player and block animations, END. */
    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null) {
            f_91074_.tick();
            BlockPos center = f_91074_.m_20183_();
            for (int cx = (center.m_123341_() - ANIMATE_RADIUS) >> 4; cx <= (center.m_123341_() + ANIMATE_RADIUS) >> 4; cx++) {
                for (int cz = (center.m_123343_() - ANIMATE_RADIUS) >> 4; cz <= (center.m_123343_() + ANIMATE_RADIUS) >> 4; cz++) {
                    if (!f_91073_.m_7232_(cx, cz)) continue;
                    f_91073_.m_6325_(cx, cz).forEachBlock(cx << 4, cz << 4, (pos, state) -> {
                        if (pos.m_123314_(center, ANIMATE_RADIUS)) state.m_60734_().m_214162_(state, f_91073_, pos, f_91073_.f_46441_);
                    });
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key press: Escape closes the screen, F1 hides the GUI, other keys click their mappings. */
    public void pressKey(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE && f_91080_ != null) {
            f_91080_.m_7379_();
            return;
        }
        if (key == GLFW.GLFW_KEY_F1) f_91066_.f_92062_ = !f_91066_.f_92062_;
        for (KeyMapping mapping : f_91066_.keyMappings) {
            if (mapping.getKey() == key) mapping.click();
        }
    }

    /** A chat line: a /command goes to the client commands when they know it, else to the server. */
    public void chat(String line) {
        if (!line.startsWith("/")) {
            Component message = Component.m_237113_("<" + serverPlayer.getScoreboardName() + "> " + line);
            server.m_6846_().m_11314_().forEach(p -> p.m_213846_(message));
            return;
        }
        String command = line.substring(1);
        String root = command.split(" ", 2)[0];
        if (clientCommands.getRoot().getChildren().stream().anyMatch(node -> node.getName().equals(root))) {
            CommandSourceStack source = new CommandSourceStack(server, serverPlayer, serverPlayer.permissionLevel(), this::receiveChat);
            try {
                clientCommands.execute(command, source);
            } catch (CommandSyntaxException e) {
                source.m_81352_(Component.m_237113_(e.getMessage()));
            }
        } else {
            server.runCommand(command, server.sourceOf(serverPlayer));
        }
    }

    public void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    public void click(int x, int y, int button) {
        moveMouse(x, y);
        if (f_91080_ != null) f_91080_.m_6375_(x, y, button);
    }

    public void drag(int x, int y, int button) {
        int dx = x - mouseX;
        int dy = y - mouseY;
        moveMouse(x, y);
        if (f_91080_ != null) f_91080_.m_7979_(x, y, button, dx, dy);
    }

    public void release(int x, int y, int button) {
        moveMouse(x, y);
        if (f_91080_ != null) f_91080_.m_6348_(x, y, button);
    }

    /**
     * A frame: the level's render stages (the camera at the player's eyes), then the HUD overlays
     * unless the GUI is hidden, then the screen.
     */
    public BufferedImage renderFrame() {
        BufferedImage image = new BufferedImage(GUI_WIDTH, GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        GuiGraphics graphics = new GuiGraphics(image);
        graphics.m_280509_(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF6C8CBF);
        Tesselator.m_85913_().resetCount();
        if (f_91074_ != null) {
            Camera camera = new Camera(new Vec3(f_91074_.m_20185_(), f_91074_.m_20186_() + 1.62, f_91074_.m_20189_()));
            PoseStack poseStack = new PoseStack();
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, camera));
            }
            if (!f_91066_.f_92062_ || f_91080_ != null) gui.render(graphics, 1.0F);
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, mouseX, mouseY, 1.0F);
        return image;
    }
}
