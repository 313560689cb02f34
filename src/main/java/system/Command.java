package system;

/**
 * プレイヤーからの行動指示<br>
 * towerTypeを指定すると，その地点にタワーを建てる．<br>
 * towerTypeがnullの場合は，その地点のタワーを取り除く．
 */
public final class Command {

	/**
	 * 指示する地点
	 */
	private final FieldPoint fieldPoint;

	/**
	 * 建てるタワーの種類（nullなら取り除く）
	 */
	private final TowerType towerType;

	/**
	 * コンストラクタ
	 * @param fieldPoint 指示する地点
	 * @param towerType 建てるタワーの種類，取り除く場合はnull
	 */
	public Command(FieldPoint fieldPoint, TowerType towerType) {
		this.fieldPoint = fieldPoint;
		this.towerType = towerType;
	}

	/**
	 * 指示する地点ゲッター
	 * @return 指示する地点
	 */
	public FieldPoint getFieldPoint() {
		return fieldPoint;
	}

	/**
	 * タワーの種類ゲッター
	 * @return 建てるタワーの種類，取り除く場合はnull
	 */
	public TowerType getTowerType() {
		return towerType;
	}
}
