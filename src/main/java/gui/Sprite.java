package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Spriteクラス。<br>
 * 番号付きのPlane（レイヤー）を重ねて描画する2D描画モジュール。<br>
 * 番号の小さいPlaneから順に描画し，オフスクリーンに描いてから画面に転送するため，ちらつかない。<br>
 * ゲームのスレッドがPlaneを変えている間にも描画できるよう，planeTableは並行に使える。
 */
public class Sprite {
	/**アニメーションの画像を切り替える間隔(ミリ秒)*/
	private static final int ANIME_INTERVAL = 250;
	/**文字列Planeの初期フォント*/
	private static final Font DEFAULT_FONT = new Font(null, Font.PLAIN, 12);

	/**Planeの表(番号の昇順)*/
	ConcurrentSkipListMap<Integer, Plane> planeTable = new ConcurrentSkipListMap<Integer, Plane>();
	/**読み込んだ画像の表(画像番号, 画像)*/
	private Hashtable<Integer, Image> grpTable = new Hashtable<Integer, Image>();
	/**描画先フレーム*/
	private Frame frame;
	/**画像の読み込み待ち*/
	private MediaTracker tracker;
	/**オフスクリーン画像*/
	private BufferedImage buffer;

	/**
	 * コンストラクタ
	 * @param width 画面の幅
	 * @param height 画面の高さ
	 * @param frame 描画先フレーム
	 */
	public Sprite(int width, int height, Frame frame) {
		this.frame   = frame;
		this.tracker = new MediaTracker(frame);
		this.buffer  = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	/**
	 * クラスパス上の画像を画像番号に登録する。
	 * @param grpNo 画像番号
	 * @param path 画像のリソースパス
	 */
	public void addGrp(int grpNo, String path) {
		Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource(path));
		grpTable.put(grpNo, image);
		tracker.addImage(image, grpNo);
	}

	/**
	 * 登録した画像の読み込み終了まで待つ。
	 */
	public void waitLoad() {
		try {
			tracker.waitForAll();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * GRAPHICのPlaneに画像を設定する(Planeがなければ作る)。
	 * @param planeNo Plane番号
	 * @param animeNo アニメーション番号
	 * @param grpNo 画像番号
	 */
	public void setPlaneGrp(int planeNo, int animeNo, int grpNo) {
		Plane plane = planeTable.computeIfAbsent(planeNo, no -> new Plane(false, 0, PlaneMode.GRAPHIC));
		plane.putGrp(animeNo, grpTable.get(grpNo));
		plane.updateAnimeList();
	}

	/**
	 * Planeのアニメーションを切り替える。有効にすると画像が時間とともに入れ替わる。
	 * @param planeNo Plane番号
	 * @param anime true = アニメーションする
	 */
	public void setPlaneAnime(int planeNo, boolean anime) {
		Plane plane = planeTable.get(planeNo);
		plane.setAnime(anime);
		plane.updateAnimeList();
	}

	/**
	 * STRINGのPlaneに文字列を設定する(Planeがなければ作る)。
	 * @param planeNo Plane番号
	 * @param string 文字列
	 */
	public void setPlaneString(int planeNo, String string) {
		planeTable.computeIfAbsent(planeNo, no -> new Plane(true, PlaneMode.STRING, string, DEFAULT_FONT, Color.white))
				.setString(string);
	}

	/**
	 * Planeの文字列フォントを設定する。
	 * @param planeNo Plane番号
	 * @param name フォント名(nullなら既定のフォント)
	 * @param style スタイル
	 * @param size 大きさ
	 */
	public void setPlaneFont(int planeNo, String name, int style, int size) {
		planeTable.get(planeNo).setFont(new Font(name, style, size));
	}

	/**
	 * Planeの文字列の色を設定する。
	 * @param planeNo Plane番号
	 * @param r 赤
	 * @param g 緑
	 * @param b 青
	 */
	public void setPlaneColor(int planeNo, int r, int g, int b) {
		planeTable.get(planeNo).setColor(new Color(r, g, b));
	}

	/**
	 * DRAWのPlaneを設定する。
	 * @param planeNo Plane番号
	 * @param draw 描画するDraw
	 */
	public void setPlaneDraw(int planeNo, Draw draw) {
		planeTable.put(planeNo, new Plane(true, PlaneMode.DRAW, draw));
	}

	/**
	 * Planeの座標を設定する。
	 * @param planeNo Plane番号
	 * @param x x座標
	 * @param y y座標
	 */
	public void setPlanePos(int planeNo, int x, int y) {
		Plane plane = planeTable.get(planeNo);
		plane.setPosX(x);
		plane.setPosY(y);
	}

	/**
	 * Planeのx座標を取得する。
	 * @param planeNo Plane番号
	 * @return x座標
	 */
	public int getPlanePosX(int planeNo) {
		return planeTable.get(planeNo).getPosX();
	}

	/**
	 * Planeのy座標を取得する。
	 * @param planeNo Plane番号
	 * @return y座標
	 */
	public int getPlanePosY(int planeNo) {
		return planeTable.get(planeNo).getPosY();
	}

	/**
	 * Planeを削除する。
	 * @param planeNo Plane番号
	 */
	public void delPlane(int planeNo) {
		planeTable.remove(planeNo);
	}

	/**
	 * 表示中のPlaneを番号の昇順にフレームのinsetsの内側へ描画する。
	 * @param g フレームのGraphics
	 */
	public synchronized void paintScreen(Graphics g) {
		Graphics bg = buffer.getGraphics();
		for (Plane plane : planeTable.values()) {
			if (!plane.isView()) {
				continue;
			}
			int x = plane.getPosX();
			int y = plane.getPosY();
			switch (plane.getPlaneMode()) {
			case GRAPHIC:
				Image image = plane.getGrp(currentAnimeNo(plane));
				if (image != null) {
					bg.drawImage(image, x, y, frame);
				}
				break;
			case STRING:
				bg.setFont(plane.getFont());
				bg.setColor(plane.getColor());
				bg.drawString(plane.getString(), x, y + bg.getFontMetrics().getAscent());
				break;
			case DRAW:
				plane.getDraw().draw(bg, x, y);
				break;
			default:
				break;
			}
		}
		bg.dispose();
		Insets insets = frame.getInsets();
		g.drawImage(buffer, insets.left, insets.top, frame);
	}

	/**
	 * 今表示するアニメーション番号を求める。
	 * @param plane Plane
	 * @return アニメーション番号
	 */
	private Integer currentAnimeNo(Plane plane) {
		List<Integer> animeList = plane.getAnimeList();
		if (!plane.isAnime() || animeList == null || animeList.isEmpty()) {
			return plane.getAnimeNo();
		}
		return animeList.get((int) (System.currentTimeMillis() / ANIME_INTERVAL % animeList.size()));
	}
}
