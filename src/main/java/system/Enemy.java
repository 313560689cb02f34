package system;

/**
 * 敵データクラス
 *
 */
public final class Enemy {

	/**
	 * ヒットポイント
	 */
	private int hp;

	/**
	 * 生成時クールタイム
	 */
	private int initialCooltime;

	/**
	 * 剰余クールタイム
	 */
	private int restCooltime;

	/**
	 * 敵の状態
	 */
	private EnemyState enemyState;

	/**
	 * 現在の敵突進方向
	 */
	private EnemyDirection enemyDirection;

	/**
	 * 敵が次に突進する方向
	 */
	private EnemyDirection enemyNextDirection;

	/**
	 * 敵の種類
	 */
	private EnemyType enemyType;

	/**
	 * 現在いる場所のインデックス
	 */
	private int currentEnemyIndex;

	/**
	 * コンストラクタ
	 * @param hp ヒットポイント
	 * @param cooltime 生成時クールタイム
	 * @param enemyType 敵の種類
	 */
	public Enemy(int hp, int cooltime, EnemyType enemyType) {
		this.hp = hp;
		this.initialCooltime = cooltime;
		// The remaining cooltime starts equal to the initial one, and only the remaining value has
		// a setter.
		this.restCooltime = cooltime;
		// The index is -1 until setCurrentEnemyIndex is first called.
		this.currentEnemyIndex = - 1;
		this.enemyType = enemyType;
		this.enemyState = EnemyState.WAITING;
		// Both the current and the next direction start as DOWN, and the state starts as WAITING.
		this.enemyDirection = EnemyDirection.DOWN;
		this.enemyNextDirection = EnemyDirection.DOWN;
	}

	/**
	 * 現在いる場所のインデックス
	 * @return 現在いる場所のインデックス
	 */
	public int getCurrentEnemyIndex() {
		return currentEnemyIndex;
	}

	/**
	 * 現在いる場所のインデックスセッター
	 * @param currentEnemyIndex 現在いるインデックス
	 */
	protected void setCurrentEnemyIndex(int currentEnemyIndex) {
		this.currentEnemyIndex = currentEnemyIndex;
	}

	/**
	 * 敵突進方向ゲッター
	 * @return 敵突進方向
	 */
	public EnemyDirection getEnemyDirection() {
		return enemyDirection;
	}

	/**
	 * 敵突進方向セッター
	 * @param enemyDirection 敵突進方向
	 */
	protected void setEnemyDirection(EnemyDirection enemyDirection) {
		this.enemyDirection = enemyDirection;
	}

	/**
	 * 敵の次の突進方向ゲッター
	 * @return 敵の次の突進方向
	 */
	public EnemyDirection getEnemyNextDirection() {
		return enemyNextDirection;
	}

	/**
	 * 敵の次の突進方向セッター
	 * @param enemyNextDirection 敵の次の突進方向
	 */
	public void setEnemyNextDirection(EnemyDirection enemyNextDirection) {
		// Unlike the other setters, this one is public, so code outside the package can change the
		// next direction.
		this.enemyNextDirection = enemyNextDirection;
	}

	/**
	 * ヒットポイントゲッター
	 * @return ヒットポイントの値
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * ヒットポイントセッター
	 * @param hp ヒットポイントの値
	 */
	protected void setHp(int hp) {
		// There is no range check, so zero or negative values are stored as given.
		this.hp = hp;
	}

	/**
	 * 生成時クールタイムゲッター
	 * @return 生成時のクールタイム
	 */
	public int getInitialCooltime() {
		return initialCooltime;
	}

	/**
	 * 剰余クールタイムセッター
	 * @param cooltime 剰余クールタイム
	 */
	protected void setRestCooltime(int cooltime) {
		this.restCooltime = cooltime;
	}

	/**
	 * 剰余クールタイムゲッター
	 * @return 剰余クールタイム
	 */
	public int getRestCooltime() {
		return restCooltime;
	}

	/**
	 * 敵の状態ゲッター
	 * @return 敵の状態
	 */
	public EnemyState getEnemyState() {
		return enemyState;
	}

	/**
	 * 敵の状態セッター
	 * @param enemyState 敵の状態
	 */
	protected void setEnemyState(EnemyState enemyState) {
		this.enemyState = enemyState;
	}

	/**
	 * 敵の種類ゲッター
	 * @return 敵の種類
	 */
	public EnemyType getEnemyType() {
		return enemyType;
	}

}
