import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: the splash, then the main form with its sponsor, information
 * and exit commands. The sponsor visit runs on a thread of its own through run.
 */
public final class IQHalloween extends MIDlet implements CommandListener, Runnable {
	/**
	 * The language is found from the locale. It indexes every Localization array, so those arrays
	 * must all list their languages in the same order.
	 */
	private Display display;
	private Form mainForm;
	private Command visitSponsorCommand;
	private Command infoCommand;
	private Command exitCommand;
	private int language;

	protected final void startApp () {
		// startApp is called again after pauseApp; the splash plays only on the first call.
		if (display != null)
			return;
		display = Display.getDisplay(this);

		// The language stays 0, English, when the locale is unset or no code matches it.
		String locale = System.getProperty("microedition.locale");
		// The loop does not break, so when several codes match the locale, the last matching code
		// sets the language.
		for (int i = 0; locale != null && i < Localization.languageCodes.length; i++) {
			if (locale.startsWith(Localization.languageCodes[i]))
				language = i;
		}

		mainForm = new Form(Localization.freeSoftwareTitles[language]);
		mainForm.append(Localization.helpMessages[language]);
		// The priorities 1 to 3 order the menu as sponsor, information, then exit.
		visitSponsorCommand = new Command(Localization.visitSponsorTexts[language], Command.SCREEN, 1);
		infoCommand = new Command(Localization.infoTitles[language], Command.SCREEN, 2);
		exitCommand = new Command(Localization.exitLabels[language], Command.EXIT, 3);
		mainForm.addCommand(visitSponsorCommand);
		mainForm.addCommand(infoCommand);
		mainForm.addCommand(exitCommand);
		mainForm.setCommandListener(this);

		// showSplash loops until a key, so it must not hold startApp.
		new Thread() {
			public void run () {
				new SplashCanvas(IQHalloween.this, display).showSplash();
			}
		}.start();
	}

	protected final void pauseApp () {
	}

	protected final void destroyApp (boolean unconditional) {
	}

	public final void showMainForm () {
		display.setCurrent(mainForm);
	}

	public final void commandAction (Command c, Displayable d) {
		if (c == visitSponsorCommand) {
			StatusScreen status = new StatusScreen(language);
			display.setCurrent(status);
			// This is set before the animation starts, because the animation runs only while the
			// flag holds.
			LoadingState.active = true;
			new LoadingAnimation(status);
			// platformRequest can block until the phone's browser lets go, so it runs on its own
			// thread and leaves the event thread free.
			new Thread(this).start();
		} else if (c == infoCommand) {
			// A closed CreditsCanvas has dropped its midlet, graphics and font: make a new one.
			CreditsCanvas credits = new CreditsCanvas(this);
			display.setCurrent(credits);
			credits.start();
		} else if (c == exitCommand) {
			notifyDestroyed();
		}
	}

	/**
	 * Asks the phone to open the sponsor's address, the suite's Sponsor-URL attribute, while the
	 * status screen shows; then the main form comes back.
	 */
	public final void run () {
		try {
			platformRequest(getAppProperty("Sponsor-URL"));
		} catch (Exception e) {
			System.out.println("Eroare:"+e);
		}
		// The flag is cleared and the form shown even when the request throws, so the animation
		// never outlives the request.
		LoadingState.active = false;
		showMainForm();
	}
}
