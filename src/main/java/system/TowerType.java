package system;

/**
 * タワーの種類Enum
 *
 */
public enum TowerType {
	/**
	 * 安価で弱いタワー
	 */
	WEAKTOWER,
	/**
	 * 攻撃力の高いタワー
	 */
	STRONGTOWER,
	/**
	 * 攻撃範囲の広いタワー
	 */
	WIDERANGETOWER,
	/**
	 * 範囲内の敵すべてを攻撃するタワー
	 */
	BOMBTOWER
}
