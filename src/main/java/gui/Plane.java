package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * Planeクラス。<br>
 * フレーム上に描画するPlane（レイヤー）を管理するクラス。
 * 以下の種類が生成できる。(PlaneMode)<br>
 * GRAPHIC		グラフィックを表示。grpTableに画像セット。初期状態では画像がない。<br>
 * STRING		文字列を表示。stringに文字セット。<br>
 * DRAW			Drawクラス型Drawを表示。<br>
 * @param view		true = plane表示, false = plane非表示<br>
 * @param anime		true = アニメーションする, false = アニメーションしない<br>
 * @param posX		表示するplaneのx座標<br>
 * @param posY		表示するplaneのy座標<br>
 * @param animeNo	表示のアニメーション番号(アニメーションがある場合)<br>
 * @param animeList	アニメーションリスト(アニメーションがある場合)<br>
 * @param planeMode	planeの描画モード指定<br>
 * <br>
 * grpTable		画像リストHashtable(animeNo, grpData)<br>
 * string			文字列string<br>
 * font			文字列font<br>
 * color			文字列color<br>
 * draw				Drawクラス型Draw<br>
 */
public class Plane {
	/*デフォルト*/
	/** Plane表示状態 */
	private boolean view = true;
	/**Plane画像アニメーション状態*/
	private boolean anime;
	/**Plane座標変数x*/
	private int posX;
	/**Plane座標変数y*/
	private int posY;
	/**Plane出力アニメーション表示番号(animeがtrueのときのみ)*/
	private Integer animeNo;
	/**Plane出力アニメーション順序リスト*/
	private List<Integer> animeList;
	/**Plane表示モード*/
	private PlaneMode planeMode = null;
	
	/*GRAPHIC*/
	/**Plane画像Table*/
	private Hashtable<Integer, Image> grpTable;
	
	/*STRING*/
	/**Plane文字表示文字列string*/
	private String string;
	/**Plane文字表示フォントfont*/
	private Font font;
	/**Plane文字表示色colorRGB*/
	private Color color;
	
	/*DRAW*/
	/**Plane描画Drawクラス型draw*/
	private Draw draw;

	/**
	 * 画像のとき呼び出すコンストラクタ*/
	public Plane(boolean anime, Integer animeNo, PlaneMode planeMode) {
		// Only this constructor creates grpTable. STRING and DRAW planes keep it null, so putGrp
		// and getGrp on them throw NullPointerException. view keeps its default of true.
		this.anime    = anime;
		this.animeNo  = animeNo;
		this.planeMode  = planeMode;
		this.grpTable = new Hashtable<Integer, Image>();
	}
	
	/**
	 * 文字のとき呼び出すコンストラクタ*/
	public Plane(boolean view, PlaneMode planeMode, String string, Font font, Color color) {
		// Text planes never animate, whatever is set later through setAnime.
		this.anime    = false;
		this.view     = view;
		this.planeMode  = planeMode;
		this.string   = string;
		this.font     = font;
		this.color    = color;
	}
	
	/**
	 * Drawのとき呼び出すコンストラクタ*/
	public Plane(boolean view, PlaneMode planeMode, Draw draw) {
		this.anime    = false;
		this.view     = view;
		this.planeMode  = planeMode;
		this.draw     = draw;
	}
	
	/**
	 * 持っているアニメーションリストを更新する
	 * アニメーションがない場合，nullを設定*/
	public void updateAnimeList() {
		if (anime) {
			// The list is a sorted copy of the keys, so frames play in key order ({1, 0} becomes
			// [0, 1]). Call this again after putGrp, since later additions are not reflected.
			List<Integer> keyList = new ArrayList<Integer>(grpTable.keySet());
			Collections.sort(keyList);
			this.animeList = keyList;
		} else {
			// animeList is null whenever anime is false.
			this.animeList = null;
		}
	}

	/**
	 * viewを取得する。*/
	public boolean isView() {
		return view;
	}

	/**
	 * viewを設定する。*/
	public void setView(boolean view) {
		this.view = view;
	}

	/**
	 * animeを取得する。*/
	public boolean isAnime() {
		return anime;
	}

	/**
	 * animeを設定する。*/
	public void setAnime(boolean anime) {
		this.anime = anime;
	}

	/**
	 * posXを取得する。*/
	public int getPosX() {
		return posX;
	}

	/**
	 * posXを設定する。*/
	public void setPosX(int posX) {
		this.posX = posX;
	}

	/**
	 * posYを取得する。*/
	public int getPosY() {
		return posY;
	}

	/**
	 * posYを設定する。*/
	public void setPosY(int posY) {
		this.posY = posY;
	}

	/**
	 * animeNoを取得する。*/
	public Integer getAnimeNo() {
		return animeNo;
	}

	/**
	 * animeNoを設定する。*/
	public void setAnimeNo(Integer animeNo) {
		this.animeNo = animeNo;
	}

	/**
	 * animeListを取得する。*/
	public List<Integer> getAnimeList() {
		return animeList;
	}

	/**
	 * animeListを設定する。*/
	public void setAnimeList(List<Integer> animeList) {
		this.animeList = animeList;
	}

	/**
	 * planeModeを取得する。*/
	public PlaneMode getPlaneMode() {
		return planeMode;
	}

	/**
	 * planeModeを設定する。*/
	public void setPlaneMode(PlaneMode planeMode) {
		this.planeMode = planeMode;
	}
	
	/**
	 * grpTableを取得する。*/
	public Hashtable<Integer, Image> getGrpTable() {
		// Returns the table itself, so changes made by the caller affect this plane.
		return grpTable;
	}

	/**
	 * grpTableを設定する。*/
	public void setGrpTable(Hashtable<Integer, Image> grpTable) {
		this.grpTable = grpTable;
	}

	/**
	 * grpTableにputする。*/
	public void putGrp(Integer animeNo, Image image) {
		this.grpTable.put(animeNo, image);
	}
	
	/**
	 * grpTableからgetする。*/
	public Image getGrp(Integer animeNo) {
		return this.grpTable.get(animeNo);
	}

	/**
	 * stringを取得する。*/
	public String getString() {
		return string;
	}

	/**
	 * stringを設定する。*/
	public void setString(String string) {
		this.string = string;
	}

	/**
	 * fontを取得する。*/
	public Font getFont() {
		return font;
	}

	/**
	 * fontを設定する。*/
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * colorを取得する。*/
	public Color getColor() {
		return color;
	}

	/**
	 * colorを設定する。*/
	public void setColor(Color color) {
		this.color = color;
	}
	
	/**
	 * drawを取得する。*/
	public Draw getDraw() {
		return draw;
	}

	/**
	 * drawを設定する。*/
	public void setDraw(Draw draw) {
		this.draw = draw;
	}
}
