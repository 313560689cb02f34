package system;

import java.util.List;

/**
 * 盤面情報<br>
 * 毎ウェーブ，プレイヤーに渡される．フィールド（の複製），所持金，ライフ，ウェーブレベル，スコア，
 * これから来る敵，タワーの攻撃範囲を取得できる．
 */
public final class GameInfo {

	/**
	 * 所持金
	 */
	private int money;

	/**
	 * ライフ
	 */
	private int life;

	/**
	 * フィールド
	 */
	private Field field;

	/**
	 * スコア
	 */
	private int score;

	/**
	 * ウェーブレベル
	 */
	private int waveLevel;

	/**
	 * これから来る敵
	 */
	private EnemyWave enemies;

	/**
	 * コンストラクタ
	 * @param money 初期所持金
	 * @param life 初期ライフ
	 * @param field フィールド
	 */
	public GameInfo(int money, int life, Field field) {
		this.money = money;
		this.life = life;
		this.field = field;
		this.score = 0;
		this.waveLevel = 1;
	}

	/**
	 * フィールドゲッター
	 * @return フィールド
	 */
	public Field getField() {
		return field;
	}

	/**
	 * フィールドセッター
	 * @param field フィールド
	 */
	protected void setField(Field field) {
		this.field = field;
	}

	/**
	 * ライフゲッター
	 * @return ライフ
	 */
	public int getLife() {
		return life;
	}

	/**
	 * ライフセッター
	 * @param life ライフ
	 */
	protected void setLife(int life) {
		this.life = life;
	}

	/**
	 * 所持金ゲッター
	 * @return 所持金
	 */
	public int getMoney() {
		return money;
	}

	/**
	 * 所持金を減らす
	 * @param cost 減らす金額
	 */
	protected void deacreaseMoney(int cost) {
		this.money -= cost;
	}

	/**
	 * 倒した敵に応じたお金を加える
	 * @param enemyWave 終わったウェーブの敵
	 */
	protected void addMoney(EnemyWave enemyWave) {
		this.money += enemyWave.calculateMoney();
	}

	/**
	 * スコアゲッター
	 * @return スコア
	 */
	public int getScore() {
		return score;
	}

	/**
	 * 生き延びたウェーブのスコアを加える．<br>
	 * ウェーブレベルが高く，ライフが多く残っているほど高い．
	 */
	protected void addScore() {
		this.score += this.waveLevel * this.life * 10;
	}

	/**
	 * ウェーブレベルゲッター
	 * @return ウェーブレベル（1から始まる）
	 */
	public int getWaveLevel() {
		return waveLevel;
	}

	/**
	 * ウェーブレベルを1上げる
	 */
	protected void addWaveLevel() {
		this.waveLevel++;
	}

	/**
	 * これから来る敵ゲッター
	 * @return これから来る敵
	 */
	public EnemyWave getEnemies() {
		return enemies;
	}

	/**
	 * これから来る敵セッター
	 * @param enemies これから来る敵
	 */
	protected void setEnemies(EnemyWave enemies) {
		this.enemies = enemies;
	}

	/**
	 * (x, y)に建てたタワーが届くフィールド内のマスを取得する．
	 * @param x x座標
	 * @param y y座標
	 * @param towerType タワーの種類
	 * @return 攻撃範囲のマス
	 */
	public List<FieldPoint> getAttackRange(int x, int y, TowerType towerType) {
		return TowerDefense.convertTowerTypeToInstance(towerType).getAttackRange(x, y, field);
	}
}
