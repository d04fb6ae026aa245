import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class CreditsCanvas extends GameCanvas implements Runnable {
	private boolean running = false;
	private Graphics graphics;
	/**
	 * Static, so a later instance resets the font shared with any earlier one; it is set to null
	 * when the credits close.
	 */
	private static Font font;
	private int lineHeight;
	private int textY;

	private static int sw, sh, cx, anchor;

	private IQHalloween midlet;
	private int keyStates = getKeyStates();

	public CreditsCanvas ( IQHalloween midlet ) {
		super(true);
		this.midlet = midlet;
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	}

	/**
	 * The thread starts after running is set and the sizes are read, so its first pass draws.
	 */
	public final void start () {
		running = true;
		setFullScreenMode(true);
		graphics = getGraphics(); 
		lineHeight = font.getHeight();
		sw = getWidth();
		sh = getHeight();
		cx = sw / 2;
		anchor = Graphics.HCENTER | Graphics.BASELINE;
		new Thread(this).start();
	}

	public final void run () {
		while (running) {
			graphics.setColor(0);
			graphics.fillRect(0,0,sw,sh);

			graphics.setColor(0xFFFF);
			graphics.setFont(font);		
			// Centers the block of five lines vertically; the first baseline is one line below its
			// top. With sh 320 and lineHeight 20 the first baseline is at 130.
			textY = (sh - lineHeight * 5) / 2 + lineHeight;

			graphics.drawString("IQ Halloween Italian", cx, textY, anchor);
			textY += lineHeight;
			graphics.drawString("1.0", cx, textY, anchor);
			textY += lineHeight;
			graphics.drawString("Italian", cx, textY, anchor);
			textY += lineHeight;
			graphics.drawString("IQ-mobile", cx, textY, anchor);
			textY += lineHeight;                                
			graphics.drawString("www.iq-mobile.com", cx, textY, anchor);
			
			flushGraphics();

			keyStates = getKeyStates();
			if (keyStates != 0) {
				midlet.showMainForm();
				running = false;
				midlet = null;
				graphics = null;
				font = null;
			}

			try{
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
}
