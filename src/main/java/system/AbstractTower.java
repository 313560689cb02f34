package system;

import java.util.ArrayList;
import java.util.List;

/**
 * タワー基底クラス<br>
 * 各タワーは費用，攻撃力，攻撃範囲（タワーからの縦横の歩数）を持ち，
 * 範囲内でもっともゴールに近い敵を攻撃する．
 */
public abstract class AbstractTower {

	/**
	 * 建設費用
	 */
	private final int cost;

	/**
	 * 攻撃力
	 */
	private final int power;

	/**
	 * 攻撃範囲
	 */
	private final int range;

	/**
	 * コンストラクタ
	 * @param cost 建設費用
	 * @param power 攻撃力
	 * @param range 攻撃範囲（タワーからの縦横の歩数）
	 */
	protected AbstractTower(int cost, int power, int range) {
		this.cost = cost;
		this.power = power;
		this.range = range;
	}

	/**
	 * 建設費用ゲッター
	 * @return 建設費用
	 */
	public int getCost() {
		return cost;
	}

	/**
	 * 攻撃力ゲッター
	 * @return 攻撃力
	 */
	protected int getPower() {
		return power;
	}

	/**
	 * (x, y)に建てたタワーが届くフィールド内のマスを取得する．
	 * @param x タワーのx座標
	 * @param y タワーのy座標
	 * @param field フィールド
	 * @return 攻撃範囲のマス
	 */
	protected List<FieldPoint> getAttackRange(int x, int y, Field field) {
		List<FieldPoint> attackRange = new ArrayList<FieldPoint>();
		for (int w = Math.max(0, x - range); w <= Math.min(field.getWidth() - 1, x + range); w++) {
			for (int h = Math.max(0, y - range); h <= Math.min(field.getHeight() - 1, y + range); h++) {
				int distance = Math.abs(w - x) + Math.abs(h - y);
				if (distance > 0 && distance <= range) {
					attackRange.add(new FieldPoint(w, h));
				}
			}
		}
		return attackRange;
	}

	/**
	 * (x, y)に建つタワーが，攻撃範囲内でもっともゴールに近い敵を攻撃する．
	 * @param x タワーのx座標
	 * @param y タワーのy座標
	 * @param enemyWave 攻撃する敵
	 * @param field フィールド
	 */
	protected void attackEnemyWave(int x, int y, EnemyWave enemyWave, Field field) {
		enemyWave.singleAttack(getAttackRange(x, y, field), power);
	}
}
