/*
 * Plays a splash sequence on the caller's thread and then hands over to the main form. showSplash
 * first draws nine slice images one over another, 100 ms apart. It then loads four frames and
 * loops them back and forth every 50 ms, calling pulse on a SplashWorker thread whenever frame 0
 * shows. A key press, seen either by keyPressed or by polling the key states, ends the loop; the
 * worker is then stopped and the app shows its main form.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashCanvas extends GameCanvas {
	private boolean running;
	private IQHalloween app;
	private Display display;
	private Graphics graphics;
	private int screenHeight;
	private int screenWidth;

	public SplashCanvas ( IQHalloween app, Display display) {
		// Passing false keeps key events coming to keyPressed, alongside the getKeyStates polling
		// in the loop.
		super(false);
		this.app = app;
		this.display = display;
	}

	/**
	 * Runs on the event thread and ends the frame loop in showSplash by clearing running.
	 */
	protected final void keyPressed (int keyCode) {
		System.out.println("Key pressed");
		running = false;
	}

	public final void showSplash () {

		display.setCurrent(this);
		setFullScreenMode(true);
		graphics = getGraphics();		
		
		screenHeight = getHeight();
		screenWidth = getWidth();
		
		graphics.setColor(0);
		graphics.fillRect(0,0,screenWidth,screenHeight);		
		
		Image[] smallImage = new Image[9];
		SplashWorker anim = new SplashWorker();
		new Thread(anim).start();
		
		for (int i = 1; i <= 9; i++) {
			try {				
				// If a slice fails to load, the exception skips its draw and pause, and the loop
				// goes on with the next slice.
				smallImage[i - 1] = Image.createImage("/slice" + i + ".png");
                graphics.drawImage(smallImage[i - 1], 
                		screenWidth/2, 
                		screenHeight/2, 
                	Graphics.VCENTER | Graphics.HCENTER);
				flushGraphics();
				Thread.sleep(100);
			} catch (Exception e) {
				System.out.println("Eroare:"+e);
			}
		}
		
		
		
		Image[] bigImage= new Image[4];
		for (int i = 1; i <= 4; i++) {
			try {				
				bigImage[i - 1] = Image.createImage("/d" + i + ".jpg");
			} catch (Exception e) {
				System.out.println("Eroare:"+e);
			}
		}

		// frames play forward and back: 0,1,2,3,2,1,0,...
		int frame = 0;
		int direction = 1;
		running = true;
		
		while (running) {
			// With six steps per cycle of 50 ms each, pulse fires every 300 ms, on the first pass
			// too.
			if (frame==0)
				anim.pulse();

			graphics.drawImage(bigImage[frame],
                	screenWidth/2, 
                	screenHeight/2, 
            	Graphics.VCENTER | Graphics.HCENTER);
			flushGraphics();

			frame += direction;
			// Stepping past either end reverses direction and steps back twice, to the frame next to
			// the end one, so frame stays within 0..3 and no end frame shows twice in a row.
			if (frame == 4 || frame == -1) {
				direction = -direction;
				frame = frame + 2 * direction;
			}
			try {
				if (getKeyStates() != 0)
					running = false;
				Thread.sleep(50);
			} catch (Exception ex) {
				System.out.println("Canvas "+ ex);
			}
		} 
		// Stops the worker before the display passes to the main form.
		anim.stop();
		app.showMainForm();
	}
}
