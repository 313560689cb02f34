package gui;

import java.awt.Color;
import java.awt.Graphics;

/**
 * 塗りつぶした四角形を描画するDraw。
 */
public class DrawRect implements Draw {
	private int width;
	private int height;
	private Color color;

	/**
	 * コンストラクタ
	 * @param width 幅
	 * @param height 高さ
	 * @param color 色
	 */
	public DrawRect(int width, int height, Color color) {
		this.width  = width;
		this.height = height;
		this.color  = color;
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}
}
