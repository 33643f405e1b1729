package net.mcreator.dorbeno.ruletas;

import com.mojang.brigadier.CommandDispatcher;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;

/**
 * SERVIDOR. Comando /ruletas (nivel 2) que abre la pantalla. Al recibir el start
 * valida todo, lanza la animación en TODOS los clientes y, tras su duración, entrega el aviso
 * al jugador elegido (o a todos). La espera se maneja con una cola de tareas por tick.
 */
@Mod.EventBusSubscriber(modid = "dorbeno")
public class RuletasServer {

	/**
	 * Completed with an alias plus "Procedure" to load the class by name. Renaming those classes
	 * or their package makes the lookup fail, and the sender is then told.
	 */
	private static final String PROCEDURES_PKG = "net.mcreator.dorbeno.procedures.ActivarRuleta";

	/** Tarea diferida: se ejecuta cuando los ticks de espera llegan a 0. */
	private static class Task {
		/**
		 * Decremented once per server tick.
		 */
		int ticks;
		final Runnable run;

		Task(int ticks, Runnable run) {
			this.ticks = ticks;
			this.run = run;
		}
	}

	private static final List<Task> TASKS = new ArrayList<>();

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> d = event.getDispatcher();
		d.register(Commands.m_82127_("ruletas").requires(s -> s.m_6761_(2)).executes(ctx -> {
			ServerPlayer p = ctx.getSource().m_81375_();
			RuletasNet.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new RuletasNet.OpenMenuMsg());
			return 1;
		}));
	}

	/** Cada tick de servidor descuenta las tareas pendientes y ejecuta las vencidas. */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each task loses exactly one tick per server tick.
		if (event.phase != TickEvent.Phase.END || TASKS.isEmpty())
			return;
		// Se ejecutan DESPUÉS de quitarlas de la lista, por si una tarea programa más.
		List<Runnable> due = new ArrayList<>(2);
		Iterator<Task> it = TASKS.iterator();
		while (it.hasNext()) {
			Task t = it.next();
			// A task created with 0 or 1 ticks runs on the next tick.
			if (--t.ticks <= 0) {
				due.add(t.run);
				it.remove();
			}
		}
		// An exception in one task is logged and does not stop the remaining due tasks.
		for (Runnable r : due) {
			try {
				r.run();
			} catch (Exception e) {
				LogManager.getLogger().error("[Ruletas] Error en tarea programada", e);
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		// Pending deliveries are dropped. The static list would otherwise carry them into the next
		// server started in the same JVM.
		TASKS.clear();
	}

	// ==================================================================================
	//  Comienzo de la secuencia (llega lo elegido en la pantalla)
	// ==================================================================================

	public static void start(ServerPlayer sender, RuletasNet.StartMsg m) {
		if (!sender.m_20310_(2))
			return; // defensa en profundidad: jamás confiar en lo que mande el cliente
		MinecraftServer server = sender.m_20194_();
		if (server == null)
			return;

		// Indices are wrapped rather than rejected. The animation type and the color/title type
		// may differ.
		RuletaType ruleta = RuletaType.byIndex(m.ruleta);
		RuletaType colorType = RuletaType.byIndex(m.color);
		// Limits after cleaning are title 40, message 200 and target 16 characters.
		String title = clean(m.title, 40);
		String message = clean(m.message, 200);
		String target = clean(m.target, 16);
		// Any int maps into 0..3. For example, -1 becomes 3.
		int place = Math.floorMod(m.place, 4);
		if (title.isEmpty())
			title = colorType.tituloDefault; // título en blanco = el de la ruleta

		// El receptor se comprueba ANTES de girar: si no existe, avisar y no gastar la animación.
		if (!target.isEmpty() && server.m_6846_().m_11255_(target) == null) {
			sender.m_213846_(
					Component.m_237113_("Jugador no encontrado: " + target).m_130948_(Style.f_131099_.m_178520_(0xFF5555)));
			return;
		}

		// Animación en todos los clientes.
		if (ruleta.ownFolder != null) {
			// Ruleta con strip propio: solo se manda la animación con su sonido de inicio.
			RuletasNet.CHANNEL.send(PacketDistributor.ALL.noArg(),
					new RuletasNet.AnimMsg(ruleta.ownFolder, ruleta.seconds, ruleta.startSound));
		} else {
			// Sin strip propio: se lanza la procedure de la ruleta y se manda su sonido a todos.
			if (!runProcedure(ruleta)) {
				sender.m_213846_(Component.m_237113_("No encontré el procedimiento ActivarRuleta"
						+ String.join("/", ruleta.procedureNames) + "Procedure.execute(). Revisa el nombre en RuletaType.java.")
						.m_130948_(Style.f_131099_.m_178520_(0xFF5555)));
				// Nothing has been sent or queued at this point, so a failed lookup leaves clients
				// untouched.
				return;
			}
			RuletasNet.CHANNEL.send(PacketDistributor.ALL.noArg(), new RuletasNet.SoundMsg(ruleta.startSound));
		}

		// Ruletas con animación EXTRA de resultado: se manda a los clientes tras su espera.
		if (ruleta.hasExtra()) {
			// Built now and sent after extraStartTicks(), which is tick 280 for ROJO.
			RuletasNet.AnimMsg extra = new RuletasNet.AnimMsg(ruleta.extraPath(), ruleta.extraSeconds, ruleta.extraFolder);
			TASKS.add(new Task(ruleta.extraStartTicks(),
					() -> RuletasNet.CHANNEL.send(PacketDistributor.ALL.noArg(), extra)));
		}

		// ROOT locale keeps the uppercasing independent of the server's default locale.
		final String fTitle = title.toUpperCase(Locale.ROOT);
		final int rgb = colorType.rgb;
		final boolean notify = ruleta.notifySound();
		// Delivery waits totalTicks() (ROJO 380, others 210). The target is looked up again then,
		// because the player may have left.
		TASKS.add(new Task(ruleta.totalTicks(), () -> deliver(server, target, fTitle, message, rgb, notify, place)));
	}

	/** Busca la clase ActivarRuleta<nombre>Procedure de cada alias y ejecuta su execute(). */
	private static boolean runProcedure(RuletaType t) {
		// Aliases are tried in order. A missing class or method moves on to the next alias. Any
		// other failure, including an exception thrown inside execute(), stops the search with
		// false.
		for (String n : t.procedureNames) {
			try {
				Class<?> c = Class.forName(PROCEDURES_PKG + n + "Procedure");
				Method m = c.getMethod("execute");
				m.invoke(null); // método estático sin argumentos
				return true;
			} catch (ClassNotFoundException | NoSuchMethodException e) {
				// prueba el siguiente alias
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	// ==================================================================================
	//  Entrega final: al jugador elegido, o a todos si no se eligió ninguno
	// ==================================================================================

	private static void deliver(MinecraftServer server, String target, String title, String message, int rgb,
			boolean notify, int place) {
		if (!server.m_130010_())
			return;
		List<ServerPlayer> targets = new ArrayList<>();
		if (target.isEmpty()) {
			// An empty target means every player online when the delivery runs, not when it
			// started.
			targets.addAll(server.m_6846_().m_11314_());
		} else {
			ServerPlayer p = server.m_6846_().m_11255_(target);
			if (p != null)
				targets.add(p);
		}
		// One notice object is shared by all recipients.
		RuletasNet.NoticeMsg notice = new RuletasNet.NoticeMsg(title, message, rgb, place);
		for (ServerPlayer p : targets) {
			if (notify)
				RuletasNet.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new RuletasNet.SoundMsg("notify_message"));
			RuletasNet.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), notice);
		}
	}

	/** Sin saltos de línea y con tope de longitud. */
	private static String clean(String s, int max) {
		// null becomes empty, which callers read as "not set": a blank title falls back and a
		// blank target means everyone.
		if (s == null)
			return "";
		// Trimmed before truncating, so the limit counts the text left after spaces are stripped.
		// For example, "  hi\n" becomes "hi".
		s = s.replace('\n', ' ').replace('\r', ' ').trim();
		return s.length() > max ? s.substring(0, max) : s;
	}
}
