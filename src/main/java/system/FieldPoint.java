package system;

/**
 * フィールド上の座標
 *
 */
public final class FieldPoint {

	/**
	 * x座標
	 */
	private final int x;

	/**
	 * y座標
	 */
	private final int y;

	/**
	 * コンストラクタ
	 * @param x x座標
	 * @param y y座標
	 */
	public FieldPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * x座標ゲッター
	 * @return x座標
	 */
	public int getX() {
		return x;
	}

	/**
	 * y座標ゲッター
	 * @return y座標
	 */
	public int getY() {
		return y;
	}

	/**
	 * 同じ座標かを判定する
	 * @param fieldPoint 比べる座標
	 * @return 同じ座標ならtrue
	 */
	public boolean isEqualFieldPoint(FieldPoint fieldPoint) {
		return this.x == fieldPoint.getX() && this.y == fieldPoint.getY();
	}
}
