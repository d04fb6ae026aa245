/**
 * Animates a loading label on its own thread, which starts in the constructor: every 300 ms it
 * passes the owner's localized loading text plus one to five dots, or none, to owner.set, until
 * LoadingState.active turns false.
 */
final class LoadingAnimation implements Runnable {

	private final StatusScreen owner;
	private int frame;
	private String[] dots;
	
	public LoadingAnimation(StatusScreen owner) {		
		this.owner = owner;
		frame = 0;
		dots= new String[]{ "", ".", "..", "...", "....", "....."};
		new Thread(this).start();
	}

	public final void run() {
		while (LoadingState.active) {
			frame++;
			if (frame == 6)
				frame = 0;
			owner.set(1, Localization.loadingTexts[owner.language] + dots[frame], null);
			try {
				Thread.sleep(300);
			} catch (Exception e) {
				System.out.println("error sleeping");
			}
		}
		System.out.println("Finished Animation Thread");
	}
}
