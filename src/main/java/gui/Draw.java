package gui;

import java.awt.Graphics;

/**
 * DRAWモードのPlaneが描画するものを表すインターフェイス。
 */
public interface Draw {

	/**
	 * Planeの座標に描画する。
	 * @param g 描画先
	 * @param x Planeのx座標
	 * @param y Planeのy座標
	 */
	void draw(Graphics g, int x, int y);
}
