/*
 * Cheapest tower: costing 10, power 1, range 2, using the base attack.
 */
package system;

/**
 * 安価で弱いタワー
 */
public final class WeakTower extends AbstractTower {

	/**
	 * コンストラクタ
	 */
	public WeakTower() {
		super(10, 1, 2);
	}
}
