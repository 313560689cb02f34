package system;

import java.util.Random;

/**
 * タワーディフェンスゲームの盤面を表すクラスである．<br>
 * 各マスの状態（草原・障害物・起点・拠点）と，各マスに建てられたタワーを持つ．<br>
 * 起点は(0,0)，拠点は右下のマスで，障害物はseedから乱数で配置される（seedが0ならば毎回異なる）．<br>
 * 障害物は起点から拠点への道を必ず残すように配置される．<br>
 * AIの探索において実行しやすいように，このクラスは{@linkplain Cloneable}を実装したクラスになっている．
 */
public final class Field implements Cloneable {

	private final int width;
	private final int height;
	private final int seed;
	private final FieldState[][] fieldStates;
	private TowerType[][] towerTypes;

	/**
	 * Fieldのインスタンスを生成し，障害物を配置する．
	 * @param width 幅
	 * @param height 高さ
	 * @param seed 乱数のseed，0ならば毎回異なる盤面
	 */
	public Field(int width, int height, int seed) {
		this.width = width;
		this.height = height;
		this.seed = seed;
		this.fieldStates = new FieldState[width][height];
		this.towerTypes = new TowerType[width][height];

		for (int w = 0; w < width; w++) {
			for (int h = 0; h < height; h++) {
				fieldStates[w][h] = FieldState.GROUND;
			}
		}
		fieldStates[0][0] = FieldState.START;
		fieldStates[width - 1][height - 1] = FieldState.GOAL;

		Random rnd = (seed == 0) ? new Random() : new Random(seed);

		//  盤面の4分の1ほどに障害物を置く．道がふさがる場合は置かない
		for (int i = 0; i < width * height / 4; i++) {
			int x = rnd.nextInt(width);
			int y = rnd.nextInt(height);
			if (fieldStates[x][y] != FieldState.GROUND) {
				continue;
			}
			fieldStates[x][y] = FieldState.BLOCK;
			if (!new Route(this).existPath()) {
				fieldStates[x][y] = FieldState.GROUND;
			}
		}
	}

	/**
	 * 幅を取得する．
	 * @return 幅
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 高さを取得する．
	 * @return 高さ
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 乱数のseedを取得する．
	 * @return seed（0ならば固定しない）
	 */
	public int getSeed() {
		return seed;
	}

	/**
	 * マスの状態を取得する．
	 * @param x x座標
	 * @param y y座標
	 * @return マスの状態
	 */
	public FieldState getFieldStateAt(int x, int y) {
		return fieldStates[x][y];
	}

	/**
	 * 拠点（ゴール）の座標を取得する．
	 * @return 拠点の座標
	 */
	public FieldPoint getGoalPoint() {
		return new FieldPoint(width - 1, height - 1);
	}

	/**
	 * 座標がフィールドの内側かを判定する．
	 * @param point 座標
	 * @return 内側ならtrue
	 */
	private boolean isInside(FieldPoint point) {
		return point.getX() >= 0 && point.getX() < width && point.getY() >= 0 && point.getY() < height;
	}

	/**
	 * 敵がそのマスを通れるかを判定する．<br>
	 * フィールドの外，障害物，タワーのあるマスは通れない．
	 * @param point 座標
	 * @return 通れるならtrue
	 */
	public boolean canMove(FieldPoint point) {
		return isInside(point) && fieldStates[point.getX()][point.getY()] != FieldState.BLOCK
				&& towerTypes[point.getX()][point.getY()] == null;
	}

	/**
	 * そのマスにタワーを建てられるかを判定する．<br>
	 * フィールド内の，タワーのない草原にだけ建てられる．
	 * @param point 座標
	 * @return 建てられるならtrue
	 */
	public boolean canSetTower(FieldPoint point) {
		return isInside(point) && fieldStates[point.getX()][point.getY()] == FieldState.GROUND
				&& towerTypes[point.getX()][point.getY()] == null;
	}

	/**
	 * マスに建っているタワーの種類を取得する．
	 * @param x x座標
	 * @param y y座標
	 * @return タワーの種類，なければnull
	 */
	public TowerType getTowerTypeAt(int x, int y) {
		return towerTypes[x][y];
	}

	/**
	 * マスに建っているタワーの種類を取得する．
	 * @param point 座標
	 * @return タワーの種類，なければnull
	 */
	public TowerType getTowerTypeAt(FieldPoint point) {
		return getTowerTypeAt(point.getX(), point.getY());
	}

	/**
	 * マスにタワーを建てる．nullならばタワーを取り除く．
	 * @param point 座標
	 * @param towerType タワーの種類
	 */
	protected void setTowerTypeAt(FieldPoint point, TowerType towerType) {
		towerTypes[point.getX()][point.getY()] = towerType;
	}

	/**
	 * AIの探索やタワーの建設を試すために，Fieldを複製するメソッドである．<br>
	 * 複製のタワーは元のFieldと別に変えられる．
	 * @return 複製されたField
	 */
	@Override
	public Field clone() {
		Field newField;
		try {
			newField = (Field) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
		newField.towerTypes = new TowerType[width][];
		for (int w = 0; w < width; w++) {
			newField.towerTypes[w] = towerTypes[w].clone();
		}
		return newField;
	}
}
