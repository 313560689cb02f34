package system;

/**
 * 敵の種類Enum
 *
 */
public enum EnemyType {
	/**
	 * 通常敵
	 */
	NORMAL,
	/**
	 * 強敵
	 */
	STRONG,
	/**
	 * 堅牢
	 */
	TOUGH,
	/**
	 * 俊敏
	 */
	SPEEDY,
	/**
	 * 伝説
	 */
	RARE
}
