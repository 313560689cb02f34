/*
 * Tower costing 30, power 3, range 2, using the base attack.
 */
package system;

/**
 * 攻撃力の高いタワー
 */
public final class StrongTower extends AbstractTower {

	/**
	 * コンストラクタ
	 */
	public StrongTower() {
		super(30, 3, 2);
	}
}
