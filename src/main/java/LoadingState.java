/**
 * The flag that keeps LoadingAnimation running; the thread that opens the sponsor's address
 * clears it. Volatile, as the two threads share it.
 */
final class LoadingState {
	/**
	 * commandAction sets this before the animation starts, and only run clears it.
	 */
	static volatile boolean active;
}
