/**
 * Holds the user-facing strings as parallel arrays that all share one language index: 0 English, 1
 * French, 2 German, 3 Spanish, 4 Italian. Callers such as LoadingAnimation pick a text with a
 * single index like owner.language, so each array must keep exactly five entries in this order or
 * lookups return the wrong language or fail.
 */
public interface Localization {
	/**
	 * The position of a code in this array is the index used for every other array.
	 */
	String[] languageCodes = { "en", "fr", "de", "es", "it" };
	String[] visitSponsorTexts = { "Visit our Sponsor", "Visitez notre Sponsor", "Besuchen Sie unseren Sponsor",
			"Visita nuestro Patrocinador", "Visita il nostro Sponsor" };
	/**
	 * Entries 3 and 4 hold the same text; lookups still go by index, so both slots are needed.
	 */
	String[] okLabels = { "Ok", "Oui", "Ja", "Si", "Si" };
	String[] exitLabels = { "Exit", "Quiter", "Ausgang", "Salir", "Uscire" };
	String[] waitMessages = { "Please wait", "S'il vous plaît attendre", "Bitte warten", "Por favor, espere",
			"Si prega di attendere" };
	String[] loadingTexts = { "Loading", "Chargeant", "Ladend", "Cargando", "Caricando" };
	/**
	 * Filled by calling initHelpMessages while the interface's fields are initialized, in their
	 * declared order.
	 */
	String[] helpMessages = initHelpMessages();
	String[] infoTitles = { "Information", "Informations", "Informationen", "Información", "Informazioni" };
	String[] freeSoftwareTitles = { "Free Software", "Logiciels Gratuits", "Freie Software", "Software gratis",
			"Software gratuito" };

	/**
	 * Builds three five-language arrays and returns only z, so helpMessages holds the request to
	 * support more free applications by visiting the sponsors.
	 */
	static String[] initHelpMessages() {
		String[] x = {
				"Please restart the application and allow internet access",
				"S'il vous plaît redémarrer l'application et permettre l'accès à Internet",
				"Bitte starten Sie das Programm und die Internet-Zugang",
				"Por favor, reinicie la aplicación y permite el acceso a Internet",
				"Si prega di riavviare l'applicazione e consentire l'accesso a Internet" };
		String[] y = {
				"The first time you open the application you must visit our sponsor, after this, the application will be unlocked",
				"La première fois que vous ouvrez l'application, vous devez visiter notre sponsor, après cela, la demande sera déverrouillée",
				"Beim ersten Öffnen der Anwendung müssen Sie besuchen Sie unsere Sponsoren, nach diesem, wird der Antrag freigeschaltet",
				"La primera vez que abra la aplicación debe visitar nuestro patrocinador, después de esto, la aplicación se desbloqueará",
				"La prima volta che si apre l'applicazione si deve visitare il nostro sponsor, dopo questo, la domanda sarà sbloccato" 
			};
		String[] z = {
				"Please help us to develop more free applications by visiting our sponsors!",
				"S'il vous plaît aidez nous à développer plusieurs applications gratuites en visitant nos sponsors!",
				"Bitte helfen Sie uns,um mehr freie Anwendungen zu entwickeln durch dem Besuch unserer Sponsoren!",
				"Ayudane por favor a desarrollar aplicaciones gratis visitando nuestros patrocinadores!",
				"Aiutaci prego a sviluppare applicazioni gratuite visitando i nostri finanziatori!" 
		};
		
		return z;
	}
}
