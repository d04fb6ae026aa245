import javax.microedition.media.Manager;

/**
 * Plays one short tone for each pulse, on its own thread, so the splash's frame loop never waits
 * on sound. Pulses that come while a tone is being asked for make one more tone, not one each.
 */
final class SplashWorker implements Runnable {
	private boolean pulsed;
	private boolean running = true;

	public final synchronized void pulse () {
		pulsed = true;
		notify();
	}

	public final synchronized void stop () {
		running = false;
		notify();
	}

	public final void run () {
		while (true) {
			synchronized (this) {
				while (running && !pulsed) {
					try {
						wait();
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
				// A stop wins over a pending pulse, so no tone plays after stop.
				if (!running)
					return;
				// Clearing before the tone means a pulse during the tone adds exactly one more.
				pulsed = false;
			}
			// The tone plays outside the lock, so pulse and stop never wait on it.
			try {
				// Note 72 is C5; the tone lasts 100 ms at full volume.
				Manager.playTone(72, 100, 100);
			} catch (Exception e) {
				System.out.println("Eroare:"+e);
			}
		}
	}
}
