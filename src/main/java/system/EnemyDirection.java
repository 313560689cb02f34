package system;

/**
 * 敵の向きEnum
 *
 */
public enum EnemyDirection {
	/**
	 * 上
	 */
	UP,
	/**
	 * 下
	 */
	DOWN,
	/**
	 * 左
	 */
	LEFT,
	/**
	 * 右
	 */
	RIGHT
}
