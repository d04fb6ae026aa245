/*
 * Each test launches the MIDlet in MicroEmulator's headless runner, polls the display until the
 * expected screen shows, then drives it with key presses and command actions through
 * DisplayAccess. mainForm walks past the splash, command finds a menu entry by its label, and
 * drawn checks through reflection that a GameCanvas has painted something. The sponsor test puts a
 * proxy in place of the emulator bridge to catch and hold the platform request, and the tests read
 * LoadingState's static flag directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet in MicroEmulator, in-process, and drives it as the phone's keys and menus do.
 */
public class IQHalloweenTest {
	private static final int FIRE_KEY = -5;

	/**
	 * The locale is set before launch because startApp reads microedition.locale once; null clears
	 * it, since system properties outlive a test in the same JVM, so the English fallback is
	 * exercised.
	 */
	private MIDlet start (String locale) {
		if (locale == null)
			System.clearProperty("microedition.locale");
		else
			System.setProperty("microedition.locale", locale);
		// The descriptor supplies the application properties that getAppProperty reads, such as
		// Sponsor-URL.
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad",
				"src/main/resources/IQHalloween.jad", "IQHalloween" });
		return MIDletBridge.getCurrentMIDlet();
	}

	private static DisplayAccess display () {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/**
	 * Screens change on other threads, such as the splash thread and the sponsor thread, so this
	 * polls every 50 ms for at most 100 tries, about five seconds, before failing with what was
	 * current.
	 */
	private static Displayable waitFor (Class type) throws InterruptedException {
		for (int i = 0; i < 100 && !type.isInstance(display().getCurrent()); i++)
			Thread.sleep(50);
		assertTrue("expected " + type + ", was " + display().getCurrent(), type.isInstance(display().getCurrent()));
		return display().getCurrent();
	}

	/**
	 * Press then release, as a real key would, so canvases that act on either event see both.
	 */
	private static void press (int key) {
		display().keyPressed(key);
		display().keyReleased(key);
	}

	private static Form mainForm () throws InterruptedException {
		waitFor(SplashCanvas.class);
		press(FIRE_KEY);
		return (Form) waitFor(Form.class);
	}

	/**
	 * Throws instead of returning null, so a call whose result is unused still works as an
	 * assertion that the entry exists.
	 */
	private static Command command (String label) {
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label))
				return c;
		}
		throw new AssertionError("no command " + label);
	}

	/**
	 * True when the canvas's off-screen buffer, the one it shows, comes to hold more than one colour
	 * within two seconds.
	 */
	private static boolean drawn (GameCanvas canvas) throws Exception {
		// The buffer is private to GameCanvas and not shown by any public method, hence the
		// reflection.
		Field field = GameCanvas.class.getDeclaredField("offscreenBuffer");
		field.setAccessible(true);
		// 40 tries of 50 ms give two seconds; a buffer still of a single colour, every pixel equal
		// to the first, counts as undrawn.
		for (int tries = 0; tries < 40; tries++) {
			Image buffer = (Image) field.get(canvas);
			int[] pixels = new int[buffer.getWidth() * buffer.getHeight()];
			buffer.getRGB(pixels, 0, buffer.getWidth(), 0, 0, buffer.getWidth(), buffer.getHeight());
			for (int i = 1; i < pixels.length; i++) {
				if (pixels[i] != pixels[0])
					return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	public void startShowsTheSplashThenTheMainFormAfterAKey () throws Exception {
		start(null);
		GameCanvas splash = (GameCanvas) waitFor(SplashCanvas.class);
		assertTrue("the splash draws", drawn(splash));
		press(FIRE_KEY);
		Form form = (Form) waitFor(Form.class);
		// With no locale the language stays 0, English.
		assertEquals("Free Software", form.getTitle());
		assertEquals(Localization.helpMessages[0], ((StringItem) form.get(0)).getText());
		command("Visit our Sponsor");
		command("Information");
		command("Exit");
	}

	@Test
	public void mainFormIsInTheLanguageOfTheLocale () throws Exception {
		start("it-IT");
		Form form = mainForm();
		assertEquals("Software gratuito", form.getTitle());
		command("Uscire");
	}

	@Test
	public void exitDestroysTheMidlet () throws Exception {
		MIDlet midlet = start(null);
		Form form = mainForm();
		display().commandAction(command("Exit"), form);
		// After notifyDestroyed the emulator no longer holds this MIDlet as current.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void creditsOpenAsOftenAsAskedAndAKeyReturns () throws Exception {
		start(null);
		Form form = mainForm();
		// Two rounds check that a second visit builds a fresh CreditsCanvas, since a closed one
		// has dropped its resources.
		for (int i = 0; i < 2; i++) {
			display().commandAction(command("Information"), form);
			GameCanvas credits = (GameCanvas) waitFor(CreditsCanvas.class);
			assertTrue("the credits draw", drawn(credits));
			press(FIRE_KEY);
			assertEquals(form, waitFor(Form.class));
		}
	}

	@Test
	public void sponsorShowsTheStatusScreenThenTheMainForm () throws Exception {
		start("de");
		Form form = mainForm();
		// The phone's browser, played by the host, holds the request until the test lets it go.
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		final Semaphore browser = new Semaphore(0);
		final StringBuffer asked = new StringBuffer();
		// Every call goes on to the real host; only platformRequest first records its argument and
		// blocks on the semaphore, which keeps the MIDlet's run thread waiting so the status
		// screen and the set flag can be checked.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { MicroEmulator.class }, (proxy, method, args) -> {
					if (method.getName().equals("platformRequest")) {
						asked.append(args[0]);
						browser.acquire();
					}
					return method.invoke(host, args);
				}));
		display().commandAction(command("Besuchen Sie unseren Sponsor"), form);
		StatusScreen status = (StatusScreen) waitFor(StatusScreen.class);
		assertEquals("Bitte warten", status.getString(0));
		assertTrue(status.getString(1).startsWith("Ladend"));
		assertTrue(LoadingState.active);
		// Letting the request finish lets run clear the flag and bring back the main form.
		browser.release();
		assertEquals(form, waitFor(Form.class));
		assertFalse(LoadingState.active);
		assertEquals("http://www.iq-mobile.com", asked.toString());
	}

	@Test
	public void loadingAnimationStepsItsDotsUntilTheFlagIsCleared () throws Exception {
		start(null);
		StatusScreen status = new StatusScreen(0);
		LoadingState.active = true;
		new LoadingAnimation(status);
		Set<String> lines = new HashSet<String>();
		// Collects distinct loading lines until six, Loading with zero to five dots, have been
		// seen, or about five seconds pass.
		for (int i = 0; i < 100 && lines.size() < 6; i++) {
			lines.add(status.getString(1));
			Thread.sleep(50);
		}
		for (String dots = ""; dots.length() < 6; dots += ".")
			assertTrue(lines + " lacks " + dots, lines.contains("Loading" + dots));
		LoadingState.active = false;
		// The pause gives the animation's thread time to see the cleared flag; the line must then
		// stay the same for 700 ms.
		Thread.sleep(400);
		String last = status.getString(1);
		Thread.sleep(700);
		assertEquals("the animation has stopped", last, status.getString(1));
	}
}
