/*
 * Tower costing 40, power 2, range 1 (four neighbouring cells), hitting every enemy in range.
 */
package system;

/**
 * 攻撃範囲内の敵すべてを攻撃するタワー
 */
public final class BombTower extends AbstractTower {

	/**
	 * コンストラクタ
	 */
	public BombTower() {
		super(40, 2, 1);
	}

	/**
	 * 攻撃範囲内の敵すべてを攻撃する．
	 */
	@Override
	protected void attackEnemyWave(int x, int y, EnemyWave enemyWave, Field field) {
		enemyWave.multiAttack(getAttackRange(x, y, field), getPower());
	}
}
