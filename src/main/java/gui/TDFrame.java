/*
 * Opens a fixed-size window whose inner area equals the given canvas size, centred on screen, and
 * hands all drawing to the Sprite set through setSprite.
 */
package gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;

/**
 * メイン画面
 */
public class TDFrame extends Frame {

	/**
	 * キャンバスサイズW
	 */
	private final int CANVAS_SIZE_W;

	/**
	 * キャンバスサイズH
	 */
	private final int CANVAS_SIZE_H;

	/**
	 * 担当パネルクラス
	 */
	private Sprite sprite;

	/**
	 * コンストラクタ
	 * @param title ウィンドウタイトル
	 * @param w キャンバスサイズW
	 * @param h キャンバスサイズH
	 */
	public TDFrame(String title, int w, int h){
		super(title);
		CANVAS_SIZE_W = w;
		CANVAS_SIZE_H = h;
		// pack makes the frame displayable, so getInsets below returns the real border widths used
		// to size the window.
		pack();
		setResizable(false);
		pack();
		//ウィンドウを画面中央に配置
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres by canvas size alone, e.g. screen width 1920 and canvas 800 give x = 560.
		this.setLocation((d.width-CANVAS_SIZE_W)/2,(d.height-CANVAS_SIZE_H)/2);
		this.setSize(CANVAS_SIZE_W + getInsets().left + getInsets().right,
				 CANVAS_SIZE_H + getInsets().top + getInsets().bottom);
	}

	/**
	 * スプライトセッター
	 * @param sprite スプライト
	 */
    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    /**
     * 画面描画
     */
	@Override
	public void paint(Graphics g) {
		// setSprite must run before the first paint.
		sprite.paintScreen(g);
	}

	/**
	 * 画面更新
	 */
	@Override
	public void update(Graphics g) {
		// Calls paint without the default background clear, so the sprite redraws the whole
		// screen.
		paint(g);
	}

}
