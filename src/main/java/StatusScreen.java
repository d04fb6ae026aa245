import javax.microedition.lcdui.List;

/**
 * Shown while the sponsor's address is opened: element 0 is the wait message and element 1 the
 * loading line, which LoadingAnimation steps through its dots.
 */
final class StatusScreen extends List {
	final int language;

	StatusScreen (int language) {
		super(null, List.IMPLICIT);
		this.language = language;
		// This append order fixes the indices that LoadingAnimation and the tests read: 0 is the
		// wait message, 1 the loading line.
		append(Localization.waitMessages[language], null);
		append(Localization.loadingTexts[language], null);
	}
}
