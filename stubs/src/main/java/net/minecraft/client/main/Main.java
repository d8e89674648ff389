// Stand-in for Minecraft's client main class: the host that loads the mod, opens a flat world and plays input lines.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.brewing.BrewingRecipeRegisterEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import standin.Gui;
import standin.Log;
import standin.Net;
import standin.Sync;

/**
 * Unlike Minecraft's Main, which parses launch options and starts the game, this class loads the
 * mod itself, keeps a server level and a client level in one process and drives both from text
 * lines.
 */
public class Main {
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static final double REACH = 5;
    /** The mod is loaded once a process, as the game does; each start opens a new world. */
    private static String modId;
    private static final List<Capability<?>> CAPABILITIES = new ArrayList<>();

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerLevel server = new ServerLevel();
    private final ClientLevel client = new ClientLevel(server);
    private ServerPlayer serverPlayer;
    private LocalPlayer localPlayer;
    /** The player's command permission level: 4 as an operator, 0 after /deop. */
    private int permission = 4;

    /** Loads the mod (the first time), opens the flat world with the player at (0.5, 64, 0.5) and prints what loaded. */
    public static Main start() {
        if (modId == null) {
            try {
                loadMod();
            } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load the mod", e);
            }
        }
        return new Main();
    }

    private Main() {
        Net.TO_SERVER.clear();
        Net.TO_CLIENT.clear();
        Game.serverLevel = server;
        Minecraft.getInstance().level = client;
        Minecraft.getInstance().screen = null;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        ServerPlayer player = new ServerPlayer(server, PLAYER_ID);
        player.setPos(0.5, 64, 0.5);
        join(player);
        Log.out("loaded " + modId + ": " + count(ForgeRegistries.ITEMS) + " items, " + count(ForgeRegistries.BLOCKS) + " blocks, "
                + count(ForgeRegistries.ENTITY_TYPES) + " entity types, " + count(ForgeRegistries.SOUND_EVENTS) + " sounds, "
                + Net.messages + " packets, " + Gui.KEYS.size() + " key mappings, " + Gui.PROVIDERS.size() + " renderers, commands: "
                + dispatcher.getRoot().getArguments().stream().map(ArgumentBuilder::getName).collect(Collectors.joining(" ")));
        ForgeRegistry.<CreativeModeTab>of(Registries.CREATIVE_MODE_TAB.location()).getValues().forEach(tab -> Log.out("tab "
                + tab.getDisplayName().getString() + ": " + tab.getDisplayItems().stream().map(ItemStack::getItem).map(Item::toString).collect(Collectors.joining(" "))));
    }

    // ---- loading ----

    private static void loadMod() throws IOException, URISyntaxException, ReflectiveOperationException {
        Items.bootstrap();
        EntityType.bootstrap();
        URL toml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the classpath");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (!id.find()) throw new IllegalStateException("no modId in " + toml);
        String mod = id.group(1);
        List<Class<?>> classes = classesBeside(toml);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(mod))
                .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + mod + "\") class"));
        String pkg = modClass.getPackageName() + ".";
        classes.removeIf(c -> !c.getName().startsWith(pkg));

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
        try {
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            modClass.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(mod)) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        List<IForgeRegistry<?>> registries = new ArrayList<>(List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS));
        ForgeRegistry.ALL.values().stream().filter(r -> !registries.contains(r)).forEach(registries::add);
        for (IForgeRegistry<?> registry : registries) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent(Game.ATTRIBUTES));
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
        Gui.bakeRenderers();
        MinecraftForge.EVENT_BUS.post(new BrewingRecipeRegisterEvent());

        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == Capability.class) {
                    f.setAccessible(true);
                    CAPABILITIES.add((Capability<?>) f.get(null));
                }
            }
        }
        modId = mod;
    }

    /** Every class of the classpath folder or jar that holds the mods.toml, the stand-in's own left out. */
    private static List<Class<?>> classesBeside(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // opened by an earlier look
            }
        }
        Path root = Path.of(uri).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith(".class") && !n.equals("module-info.class"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.'))
                    .filter(n -> Stream.of("net.minecraft.", "net.minecraftforge.", "com.mojang.", "standin.").noneMatch(n::startsWith))
                    .sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, Main.class.getClassLoader()));
        return classes;
    }

    private static long count(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals(modId)).count();
    }

    // ---- players ----

    /** The player joins: the server adds it (EntityJoinLevelEvent), and the client gets a LocalPlayer in the same place. */
    private void join(ServerPlayer player) {
        serverPlayer = player;
        Game.serverPlayer = player;
        localPlayer = new LocalPlayer(client, PLAYER_ID);
        localPlayer.setPos(player.getX(), player.getY(), player.getZ());
        localPlayer.setYRot(player.getYRot());
        localPlayer.setXRot(player.getXRot());
        Minecraft.getInstance().player = localPlayer;
        server.addFreshEntity(player);
        post(new EntityJoinLevelEvent(localPlayer, client));
    }

    private void relog() {
        // Minecraft fires PlayerLoggedOutEvent and PlayerLoggedInEvent around a relog; here
        // neither is fired, only the join's EntityJoinLevelEvent.
        CompoundTag save = serverPlayer.saveWithoutId(new CompoundTag());
        serverPlayer.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        Net.TO_SERVER.clear();
        Net.TO_CLIENT.clear();
        Minecraft.getInstance().screen = null;
        ServerPlayer player = new ServerPlayer(server, PLAYER_ID);
        player.load(save);
        join(player);
    }

    private void respawn() {
        ServerPlayer old = serverPlayer;
        old.kill();
        if (!old.isRemoved()) old.discard();
        ServerPlayer player = new ServerPlayer(server, PLAYER_ID);
        player.setPos(0.5, 64, 0.5);
        // Minecraft also fires PlayerRespawnEvent after the clone and places the player at its bed
        // or the world spawn; here only PlayerEvent.Clone is fired and the spot is fixed.
        post(new PlayerEvent.Clone(player, old, true));
        join(player);
    }

    // ---- lines ----

    /** Plays one input line (see the README's list of input lines under "Start"); returns what it printed. */
    public String run(String line) {
        int mark = Log.size();
        String[] a = line.trim().split("\\s+");
        String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
        if (a[0].startsWith("/")) {
            command(line.trim().substring(1));
        } else {
            switch (a[0]) {
                case "look" -> {
                    localPlayer.setXRot(Float.parseFloat(a[1]));
                    localPlayer.setYRot(Float.parseFloat(a[2]));
                }
                case "select" -> localPlayer.getInventory().selected = Integer.parseInt(a[1]);
                case "jump" -> localPlayer.jumpPressed = true;
                case "forward" -> localPlayer.forwardTicks = Integer.parseInt(a[1]);
                case "sneak" -> localPlayer.sneakPressed = !localPlayer.sneakPressed;
                case "use" -> use();
                case "key" -> Gui.pressKey(key(rest));
                case "click" -> Gui.click(rest);
                case "slider" -> Gui.slider(Integer.parseInt(a[1]), Double.parseDouble(a[2]));
                case "drag" -> Gui.drag(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                case "close" -> Gui.close();
                case "tick" -> {
                    for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) tick();
                }
                case "frame" -> Gui.frame();
                case "relog" -> relog();
                case "respawn" -> respawn();
                case "state" -> {
                    state("server", serverPlayer);
                    state("client", localPlayer);
                }
                case "entities" -> entities();
                case "block" -> {
                    BlockPos pos = new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                    Log.out("block " + a[1] + " " + a[2] + " " + a[3] + " server " + id(server.getBlockState(pos))
                            + " client " + id(client.getBlockState(pos)));
                }
                case "datagen" -> standin.DataGen.run(Path.of(rest));
                default -> throw new IllegalArgumentException("unknown line: " + line);
            }
        }
        return String.join("\n", Log.since(mark));
    }

    /** Plays standard input to its end, one line at a time; '#' starts a comment line. */
    public static void main(String[] args) throws IOException {
        // Minecraft's Main parses launch options and opens the game window; this reads input lines
        // from standard input, skips blank and # lines, and prints a runtime error instead of
        // stopping.
        Main main = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                main.run(line);
            } catch (RuntimeException e) {
                Log.out("error: " + e);
                e.printStackTrace();
            }
        }
    }

    /** A letter or digit, or a GLFW key name such as ESCAPE. */
    private static int key(String name) {
        String upper = name.toUpperCase(Locale.ROOT);
        if (upper.length() == 1) return upper.charAt(0);
        try {
            return GLFW.class.getField("GLFW_KEY_" + upper).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown key " + name);
        }
    }

    // ---- ticks ----

    /** One game tick: the client, then the server, then what the server sends back. */
    public void tick() {
        // In Minecraft the integrated server ticks on its own thread; here one call runs the
        // client tick and then the server tick, always in that order.
        Net.receive(Net.TO_CLIENT);
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        boolean jumped = localPlayer.jumpPressed && localPlayer.onGround();
        localPlayer.tickCount++;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, localPlayer));
        localPlayer.moveByInput();
        if (jumped) localPlayer.jumpPressed = false;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, localPlayer));
        client.tickEntities();
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        Sync.clientToServer(localPlayer, serverPlayer);
        Net.receive(Net.TO_SERVER);
        if (jumped) post(new LivingEvent.LivingJumpEvent(serverPlayer));
        post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, server));
        server.tickEntities();
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, serverPlayer));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, serverPlayer));
        post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, server));

        Sync.serverToClient(serverPlayer, localPlayer);
        client.dropPredictions();
    }

    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    // ---- use ----

    /** Right-click with the main hand at what the crosshair meets within reach, client then server. */
    private void use() {
        // Minecraft tries the off hand as well when the main hand does nothing; only the main hand
        // is tried here.
        Vec3 eye = localPlayer.getEyePosition();
        Vec3 look = look(localPlayer);
        BlockHitResult block = blockOnRay(eye, look);
        double reach = block == null ? REACH : eye.distanceTo(block.getLocation());
        Entity target = entityOnRay(eye, look, reach);
        if (target != null) {
            if (post(new PlayerInteractEvent.EntityInteract(localPlayer, HAND, target))) return;
            serverReceive();
            if (post(new PlayerInteractEvent.EntityInteract(serverPlayer, HAND, target))) return;
            if (target.interact(serverPlayer, HAND).consumesAction()) return;
        } else if (block != null) {
            if (post(new PlayerInteractEvent.RightClickBlock(localPlayer, HAND, block.getBlockPos(), block))) return;
            serverReceive();
            // Minecraft then runs the block's use and the held item's useOn before any plain item
            // use; this stub skips both.
            if (post(new PlayerInteractEvent.RightClickBlock(serverPlayer, HAND, block.getBlockPos(), block))) return;
        } else if (localPlayer.getMainHandItem().isEmpty()) {
            post(new PlayerInteractEvent.RightClickEmpty(localPlayer, HAND));
        }
        useItem(client, localPlayer);
        serverReceive();
        useItem(server, serverPlayer);
    }

    /**
     * The server gets an action of the player (a use, a command) after what the client sent before it,
     * as packets arrive in order: it first handles those, with the player's latest position.
     */
    private void serverReceive() {
        Sync.clientToServer(localPlayer, serverPlayer);
        Net.receive(Net.TO_SERVER);
    }

    private static void useItem(Level level, Player player) {
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) return;
        InteractionResultHolder<ItemStack> result = stack.getItem().use(level, player, HAND);
        if (result.getObject() != stack) player.setItemInHand(HAND, result.getObject());
    }

    private static Vec3 look(Entity entity) {
        double pitch = Math.toRadians(entity.getXRot()), yaw = Math.toRadians(entity.getYRot());
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** The first block along the ray that is neither air nor water, with the face the ray enters by. */
    private BlockHitResult blockOnRay(Vec3 eye, Vec3 look) {
        BlockPos last = BlockPos.containing(eye);
        for (double t = 0; t <= REACH; t += 0.01) {
            Vec3 at = eye.add(look.scale(t));
            BlockPos pos = BlockPos.containing(at);
            if (pos.equals(last)) continue;
            BlockState state = client.getBlockState(pos);
            // Every block other than air and water counts here as a full cube; Minecraft's pick
            // tests each block's outline shape.
            if (!state.isAir() && !state.is(Blocks.WATER)) {
                Direction face = pos.getX() != last.getX() ? (pos.getX() > last.getX() ? Direction.WEST : Direction.EAST)
                        : pos.getY() != last.getY() ? (pos.getY() > last.getY() ? Direction.DOWN : Direction.UP)
                        : (pos.getZ() > last.getZ() ? Direction.NORTH : Direction.SOUTH);
                return new BlockHitResult(at, face, pos, false);
            }
            last = pos;
        }
        return null;
    }

    /** The nearest entity other than the player whose box the ray meets within reach (slab test). */
    private Entity entityOnRay(Vec3 eye, Vec3 look, double reach) {
        Entity best = null;
        AABB area = new AABB(eye, eye.add(look.scale(reach))).inflate(1);
        for (Entity e : client.getEntitiesOfClass(Entity.class, area)) {
            if (e instanceof Player) continue;
            AABB box = e.getBoundingBox();
            double near = 0, far = reach;
            double[][] slabs = {{eye.x, look.x, box.minX, box.maxX}, {eye.y, look.y, box.minY, box.maxY}, {eye.z, look.z, box.minZ, box.maxZ}};
            for (double[] s : slabs) {
                if (Math.abs(s[1]) < 1e-9) {
                    if (s[0] < s[2] || s[0] > s[3]) far = -1;
                    continue;
                }
                double t1 = (s[2] - s[0]) / s[1], t2 = (s[3] - s[0]) / s[1];
                near = Math.max(near, Math.min(t1, t2));
                far = Math.min(far, Math.max(t1, t2));
            }
            if (near <= far) {
                best = e;
                reach = near;
            }
        }
        return best;
    }

    // ---- commands ----

    /** A vanilla command the runs need, or one of the dispatcher's, as the player at its permission level. */
    private void command(String cmd) {
        serverReceive();
        String[] a = cmd.trim().split("\\s+");
        // Minecraft needs permission level 2 for setblock, fill, summon, give and tp and 3 for op
        // and deop; these branches run at any level, and only the dispatcher's commands see the
        // permission.
        switch (a[0]) {
            // Minecraft's /setblock reports the change in chat and fails when the block is already
            // there; this prints nothing either way.
            case "setblock" -> fill(pos(a, 1), pos(a, 1), block(a[4]));
            case "fill" -> fill(pos(a, 1), pos(a, 4), block(a[7]));
            case "summon" -> summon(a);
            case "give" -> give(a);
            case "op" -> {
                permission = 4;
                Log.out("chat: Made Player a server operator");
            }
            case "deop" -> {
                permission = 0;
                Log.out("chat: Made Player no longer a server operator");
            }
            case "tp" -> {
                // Unlike Minecraft, a leading target word is only skipped, e.g. /tp @s 1 2 3 has
                // five words so i is 2, and ^ local coordinates and a rotation are not read.
                int i = a.length > 4 ? 2 : 1;
                double x = coord(a[i], serverPlayer.getX()), y = coord(a[i + 1], serverPlayer.getY()), z = coord(a[i + 2], serverPlayer.getZ());
                serverPlayer.setPos(x, y, z);
                localPlayer.setPos(x, y, z);
                Log.out("chat: Teleported Player to " + f(x) + ", " + f(y) + ", " + f(z));
            }
            default -> {
                try {
                    dispatcher.execute(cmd, new CommandSourceStack(serverPlayer, permission));
                } catch (CommandSyntaxException e) {
                    Log.out("error: " + e.getMessage());
                }
            }
        }
    }

    private static double coord(String s, double base) {
        if (!s.startsWith("~")) return Double.parseDouble(s);
        return base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0);
    }

    private BlockPos pos(String[] a, int i) {
        return BlockPos.containing(coord(a[i], serverPlayer.getX()), coord(a[i + 1], serverPlayer.getY()), coord(a[i + 2], serverPlayer.getZ()));
    }

    private static ResourceLocation rl(String id) {
        return id.contains(":") ? ResourceLocation.parse(id) : ResourceLocation.fromNamespaceAndPath("minecraft", id);
    }

    private static Block block(String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(rl(id));
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block;
    }

    /**
     * Minecraft caps a fill at a block limit and reports how many blocks changed; this fills any
     * box and prints nothing.
     */
    private void fill(BlockPos a, BlockPos b, Block block) {
        for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++)
            for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++)
                for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++)
                    server.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /** /summon TYPE [x y z]; without a place, 2 blocks in front of the player. */
    private void summon(String[] a) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(rl(a[1]));
        if (type == null) throw new IllegalArgumentException("unknown entity type " + a[1]);
        Entity entity = type.create(server);
        double yaw = Math.toRadians(serverPlayer.getYRot());
        if (a.length > 4) {
            entity.setPos(coord(a[2], serverPlayer.getX()), coord(a[3], serverPlayer.getY()), coord(a[4], serverPlayer.getZ()));
        } else {
            // Minecraft's /summon without a place uses the player's own position; this puts the
            // entity 2 blocks ahead along the yaw, so yaw 0 gives z + 2 and yaw 90 gives x - 2.
            entity.setPos(serverPlayer.getX() - Math.sin(yaw) * 2, serverPlayer.getY(), serverPlayer.getZ() + Math.cos(yaw) * 2);
        }
        server.addFreshEntity(entity);
    }

    /** /give @s ITEM [count] */
    private void give(String[] a) {
        Item item = ForgeRegistries.ITEMS.getValue(rl(a[2]));
        if (item == null) throw new IllegalArgumentException("unknown item " + a[2]);
        int count = a.length > 3 ? Integer.parseInt(a[3]) : 1;
        // Minecraft drops what does not fit at the player's feet; this only adds to the inventory,
        // and the target word a[1] is ignored.
        serverPlayer.getInventory().add(new ItemStack(item, count));
        Log.out("chat: Gave " + count + " [" + ForgeRegistries.ITEMS.getKey(item) + "] to Player");
    }

    // ---- looking at the world ----

    private void state(String side, Player player) {
        Log.out(side + " player at " + f(player.getX()) + " " + f(player.getY()) + " " + f(player.getZ()) + " look " + f(player.getXRot())
                + " " + f(player.getYRot()) + " health " + f(player.getHealth()) + "/" + f(player.getMaxHealth())
                + " slot " + player.getInventory().selected);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty()) items.append(' ').append(i).append(':').append(ForgeRegistries.ITEMS.getKey(stack.getItem())).append(" x").append(stack.getCount())
                    .append(stack.isDamageableItem() ? " wear " + stack.getDamageValue() + "/" + stack.getMaxDamage() : "");
            ItemAttributeModifiers hand = stack.getItem().getDefaultAttributeModifiers();
            if (!stack.isEmpty() && hand != ItemAttributeModifiers.EMPTY) items.append(" attack ").append(f(hand.attackDamage())).append(" speed ").append(f(hand.attackSpeed()));
        }
        Log.out(side + " inventory" + (items.isEmpty() ? " empty" : items));
        for (Capability<?> cap : CAPABILITIES) player.getCapability(cap).ifPresent(c -> Log.out(side + " " + fields(c)));
    }

    /** The instance fields of a capability object, null ones left out. */
    private static String fields(Object o) {
        StringBuilder s = new StringBuilder(o.getClass().getSimpleName() + ":");
        for (Field field : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            try {
                Object v = field.get(o);
                if (v != null) s.append(' ').append(field.getName()).append('=').append(v instanceof Double || v instanceof Float ? f(((Number) v).doubleValue()) : v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return s.toString();
    }

    private void entities() {
        List<Entity> all = new ArrayList<>();
        server.getAllEntities().forEach(all::add);
        client.entitiesForRendering().forEach(e -> {
            if (!all.contains(e)) all.add(e);
        });
        for (Entity e : all) {
            Log.out("entity " + e.describe() + (e.level() == client ? " (client)" : "")
                    + " at " + f(e.getX()) + " " + f(e.getY()) + " " + f(e.getZ())
                    + (e instanceof LivingEntity l ? " health " + f(l.getHealth()) + "/" + f(l.getMaxHealth()) : "")
                    + (e.isOnFire() ? " burning" : ""));
        }
    }

    private static ResourceLocation id(BlockState state) {
        return ForgeRegistries.BLOCKS.getKey(state.getBlock());
    }

    private static String f(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
