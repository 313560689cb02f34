package system;

/**
 * フィールドの各マスの状態Enum
 *
 */
public enum FieldState {
	/**
	 * 草原（敵が通れ，タワーを建てられる）
	 */
	GROUND,
	/**
	 * 障害物（木，森，山）
	 */
	BLOCK,
	/**
	 * 起点（敵の出現地点）
	 */
	START,
	/**
	 * 拠点（敵の目的地）
	 */
	GOAL
}
