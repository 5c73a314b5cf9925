// Stand-in for the game (Minecraft) and its loaders: loads the mod, runs the server (ticks, queued tasks, players) and drives the one client; plus the host calls tests use. Not the real class.
package net.minecraft.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
	private final IEventBus bus;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final ClientLevel clientLevel = new ClientLevel();
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<Integer, Connection> connections = new HashMap<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final Map<String, CompoundTag> savedPersistentData = new HashMap<>();
	private Connection localConnection;
	private int tickCount;

	private MinecraftServer(IEventBus bus) {
		this.bus = bus;
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		// Only the overworld and the nether exist here, so getLevel gives null for the End, which
		// the game has.
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
	}

	/**
	 * Host: starts a fresh game with the mod of META-INF/neoforge.mods.toml: constructs its @Mod class with the bus, registers
	 * the mod's @EventBusSubscriber / @Mod.EventBusSubscriber classes, then fires registration, common setup, payload
	 * registration, client setup and the creative tab contents.
	 */
	public static MinecraftServer boot() {
		if (System.getProperty("log4j2.loggerContextFactory") == null) // the bus logs through log4j-api, which has no backend here
			System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		IEventBus bus = BusBuilder.builder().setExceptionHandler((b, event, listeners, index, error) -> {
		}).build();
		NeoForge.EVENT_BUS = bus;
		MinecraftServer server = new MinecraftServer(bus);
		ServerLifecycleHooks.handleServerAboutToStart(server);
		PayloadRegistrar.reset();
		BuiltInRegistries.bootstrap();
		try {
			server.loadMod();
		} catch (Exception e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
		for (Registry<?> registry : Registry.all())
			bus.post(new RegisterEvent(registry));
		bus.post(new FMLCommonSetupEvent());
		bus.post(new RegisterPayloadHandlersEvent());
		Minecraft.start(bus);
		CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(false);
		for (CreativeModeTab tab : CreativeModeTabs.allTabs())
			tab.buildContents(parameters, bus, ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab)));
		return server;
	}

	private void loadMod() throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL toml = loader.getResource("META-INF/neoforge.mods.toml");
		if (toml == null)
			throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
		String text;
		try (var in = toml.openStream()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
		if (!m.find())
			throw new IllegalStateException("No modId in " + toml);
		String modId = m.group(1);
		URI uri = toml.toURI();
		if ("jar".equals(uri.getScheme()))
			try {
				FileSystems.newFileSystem(uri, Map.of());
			} catch (FileSystemAlreadyExistsException ignored) {
			}
		Path root = Path.of(uri).getParent().getParent();
		List<Path> classFiles;
		try (Stream<Path> walk = Files.walk(root)) {
			classFiles = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
		}
		Class<?> modClass = null;
		for (Path p : classFiles)
			if (new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) {
				Class<?> c = Class.forName(className(root, p), false, loader);
				if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
					modClass = c;
			}
		if (modClass == null)
			throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside " + toml);
		modClass.getConstructor(IEventBus.class).newInstance(bus);
		String prefix = modClass.getPackageName() + ".";
		for (Path p : classFiles)
			if (className(root, p).startsWith(prefix)) {
				Class<?> c = Class.forName(className(root, p), false, loader);
				if (c.isAnnotationPresent(EventBusSubscriber.class) || c.isAnnotationPresent(net.minecraftforge.fml.common.Mod.EventBusSubscriber.class))
					subscribe(c);
			}
	}

	private static String className(Path root, Path file) {
		String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
		return name.substring(0, name.length() - ".class".length());
	}

	/** NeoForge @SubscribeEvent methods through bus.register; Forge ones as listeners with their mapped priority. */
	@SuppressWarnings({ "unchecked", "rawtypes" }) private void subscribe(Class<?> c) {
		boolean neo = false;
		for (Method method : c.getDeclaredMethods()) {
			neo |= method.isAnnotationPresent(net.neoforged.bus.api.SubscribeEvent.class);
			net.minecraftforge.eventbus.api.SubscribeEvent forge = method.getAnnotation(net.minecraftforge.eventbus.api.SubscribeEvent.class);
			if (forge == null || !Modifier.isStatic(method.getModifiers()))
				continue;
			method.setAccessible(true);
			bus.addListener(EventPriority.valueOf(forge.priority().name()), forge.receiveCanceled(), (Class) method.getParameterTypes()[0],
					event -> invoke(method, event));
		}
		if (neo)
			bus.register(c);
	}

	private static void invoke(Method method, Object event) {
		try {
			method.invoke(null, event);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException r)
				throw r;
			if (e.getCause() instanceof Error r)
				throw r;
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Queues a task for the start of the next server tick. */
	public void execute(Runnable task) { tasks.add(task); }
	public int getTickCount() { return tickCount; }

	/** Host: one server tick (queued tasks, ServerTickEvent.Pre, each player's ticks, ServerTickEvent.Post), then a client tick. */
	public void tick() {
		tickCount++;
		List<Runnable> due = new ArrayList<>(tasks);
		tasks.clear();
		due.forEach(Runnable::run);
		bus.post(new ServerTickEvent.Pre(this));
		for (ServerPlayer p : List.copyOf(players)) {
			NeoForge.post(new PlayerTickEvent.Pre(p), p);
			NeoForge.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p), p);
			NeoForge.post(new PlayerTickEvent.Post(p), p);
			NeoForge.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p), p);
		}
		bus.post(new ServerTickEvent.Post(this));
		for (ServerPlayer p : players) { // entity tracking: clients see where their players are
			AbstractClientPlayer c = connections.get(p.getId()).clientPlayer;
			c.setPos(p.getX(), p.getY(), p.getZ());
			c.setYRot(p.getYRot());
			c.setXRot(p.getXRot());
			c.setYHeadRot(p.getYHeadRot());
			c.setYBodyRot(p.yBodyRot);
			c.setShiftKeyDown(p.isShiftKeyDown());
			c.setInvisible(p.isInvisible());
			c.setHealth(p.getHealth());
		}
		if (Minecraft.getInstance() != null)
			Minecraft.getInstance().tick();
	}

	/** Host: n ticks. */
	public void tick(int n) {
		for (int i = 0; i < n; i++)
			tick();
	}

	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	@Nullable public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

	/**
	 * Host: a new player at (0, 64, 0) in the overworld, with its client copy and the persistent data saved when a player of
	 * that name left; fires the attach event and PlayerLoggedInEvent.
	 */
	public ServerPlayer join(String name) {
		ServerPlayer p = new ServerPlayer(this, overworld(), name);
		p.setPos(0, 64, 0);
		Connection connection = new Connection();
		connection.serverPlayer = p;
		p.connection = new ServerGamePacketListenerImpl(connection);
		connections.put(p.getId(), connection);
		if (localConnection == null)
			localConnection = connection;
		p.gatherCapabilities();
		CompoundTag saved = savedPersistentData.remove(name);
		if (saved != null)
			p.getPersistentData().merge(saved);
		overworld().addFreshEntity(p);
		players.add(p);
		newClientCopy(p);
		NeoForge.post(new PlayerEvent.PlayerLoggedInEvent(p), p);
		return p;
	}

	/** Host: the player leaves; its persistent data is saved as it is now, then it and its client copy are removed. */
	public void leave(ServerPlayer p) {
		savedPersistentData.put(p.getName().getString(), p.getPersistentData().copy());
		players.remove(p);
		p.discard();
		connections.remove(p.getId()).clientPlayer.discard();
	}

	/** Host: the client-side copy of a joined player (same entity id, in the client level). */
	@Nullable public AbstractClientPlayer clientCopy(Player player) {
		Connection c = connections.get(player.getId());
		return c == null ? null : c.clientPlayer;
	}

	private void newClientCopy(ServerPlayer p) {
		Connection connection = connections.get(p.getId());
		AbstractClientPlayer old = connection.clientPlayer;
		AbstractClientPlayer copy = new AbstractClientPlayer(clientLevel, p.getName().getString(), connection);
		copy.setId(p.getId());
		copy.setPos(p.getX(), p.getY(), p.getZ());
		copy.gatherCapabilities();
		if (old != null)
			old.discard();
		clientLevel.addFreshEntity(copy);
		connection.clientPlayer = copy;
		Minecraft mc = Minecraft.getInstance();
		if (mc != null && connection == localConnection && (old == null || mc.player == old))
			mc.player = copy;
	}

	/**
	 * Host: the player comes back as a new ServerPlayer (same id and name) at (0, 64, 0) in the overworld, with a new client
	 * copy; the old one is removed. Fires the attach event, PlayerEvent.Clone, then PlayerRespawnEvent.
	 */
	public ServerPlayer respawn(ServerPlayer dead) {
		boolean wasDeath = dead.isDeadOrDying();
		ServerPlayer p = new ServerPlayer(this, overworld(), dead.getName().getString());
		p.setId(dead.getId());
		p.setPos(0, 64, 0);
		if (dead.getPersistentData().contains("PlayerPersisted"))
			p.getPersistentData().put("PlayerPersisted", dead.getPersistentData().getCompound("PlayerPersisted").copy());
		// Only equipment carries over here; the game copies the whole inventory when the player
		// was not dead.
		if (!wasDeath)
			for (EquipmentSlot slot : EquipmentSlot.values())
				p.setItemSlot(slot, dead.getItemBySlot(slot));
		Connection connection = connections.get(dead.getId());
		connection.serverPlayer = p;
		p.connection = dead.connection;
		p.gatherCapabilities();
		dead.discard();
		overworld().addFreshEntity(p);
		players.set(players.indexOf(dead), p);
		newClientCopy(p);
		NeoForge.post(new PlayerEvent.Clone(p, dead, wasDeath), p, dead);
		NeoForge.post(new PlayerEvent.PlayerRespawnEvent(p), p);
		return p;
	}

	/** Host: moves the player to another level, with a new client copy, and fires PlayerChangedDimensionEvent. */
	public void changeDimension(ServerPlayer p, ServerLevel to) {
		ServerLevel from = p.serverLevel();
		if (from == to)
			return;
		from.removeEntity(p);
		to.addFreshEntity(p);
		newClientCopy(p);
		NeoForge.post(new PlayerEvent.PlayerChangedDimensionEvent(p, from.dimension(), to.dimension()), p);
	}
}
