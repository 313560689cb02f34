package gui;

/**
 * Plane表示モードクラス。<br>
 * NULL, GRAPHIC, STRING, DRAW, CENTER_STRINGのモードが存在する。
 */
public enum PlaneMode {
	/**
	 * NULL is an ordinary constant, distinct from a null planeMode.
	 */
	NULL,
	GRAPHIC,
	STRING,
	DRAW,
	/*文字中央寄せ*/
	CENTER_STRING
}
