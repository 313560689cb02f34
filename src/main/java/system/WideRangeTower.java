/*
 * Tower costing 20, power 1, range 3, covering up to 24 cells.
 */
package system;

/**
 * 攻撃範囲の広いタワー
 */
public final class WideRangeTower extends AbstractTower {

	/**
	 * コンストラクタ
	 */
	public WideRangeTower() {
		super(20, 1, 3);
	}
}
