package system;

/**
 * 敵の状態Enum
 *
 */
public enum EnemyState {
	/**
	 * スタート地点で待機中
	 */
	WAITING,
	/**
	 * 移動中
	 */
	MOVING,
	/**
	 * ゴールに到達済み
	 */
	PASSED,
	/**
	 * 死亡
	 */
	DEAD
}
