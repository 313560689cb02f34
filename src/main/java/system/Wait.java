/*
 * Pauses the calling thread for the given seconds to pace the game display.
 */
package system;

/**
 * 画面の表示に合わせてゲームの進行を待たせるクラス
 *
 */
public final class Wait {

	/**
	 * 指定した秒数だけ待つ
	 * @param seconds 待つ秒数
	 */
	public static void wait(double seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still detect the interruption.
			Thread.currentThread().interrupt();
		}
	}
}
