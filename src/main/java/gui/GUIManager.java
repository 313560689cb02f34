/*
 * Builds a window sized from the field and draws a tower-defense board on it through Sprite
 * planes, where each layer constant starts a block of plane numbers that stack in draw order. The
 * constructor loads every image under a numeric graphic key, then places terrain, start and goal,
 * the title and the status text, and finally shows the frame. Later calls redraw towers, attack
 * ranges, enemy sprites and status text by writing into their own plane blocks, then repaint. Cell
 * planes are numbered from a layer base plus a running index, and enemy planes plus the enemy's
 * position in the enemy list, so callers must keep those orders stable between calls.
 */
package gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import system.Enemy;
import system.EnemyState;
import system.EnemyWave;
import system.Field;
import system.FieldPoint;
import system.FieldState;
import system.GameInfo;
import system.TowerType;

/**
 * 基底GUI管理モジュール。<br>
 * GUI実装フレームワークはゲーム制作用2D教材Spriteを用いて実装している。<br>
 * フィールドの描画、建造物の描画、タワー攻撃範囲の表示、エネミーの描画を担う。
 */
public class GUIManager {
	//縦横の幅、フレーム
	private TDFrame frame;
	/**
	 * Every drawable is addressed through this object by a plane number, and images by the graphic
	 * numbers registered in readImages.
	 */
	private Sprite sprite;
	
	//フィールドの大きさ
	private static final int FIELD_MEASURE = 32;
	private static final int ENEMY_MEASURE = 32;
	
	//各画面位置
	private static final int MARGIN_TOP    = 200;
	private static final int MARGIN_LEFT   = 50;
	private static final int MARGIN_RIGHT  = 100;
	private static final int MARGIN_BOTTOM = 70;
	
	//描画の階層
	private static final int LAYER_BACKGROUND  = 0;		//背景
	/**
	 * Field and tower layers use one plane per cell, so width*height must stay under 1000 to keep
	 * their numbers below the next layer; the attack range layer likewise holds at most 1000
	 * planes before LAYER_ENEMY.
	 */
	private static final int LAYER_FIELD       = 1000;	//フィールド
	private static final int LAYER_BUILDING    = 2000;	//起点、拠点、建造物
	private static final int LAYER_TOWER       = 3000;	//タワー
	private static final int LAYER_ATTACKRANGE = 4000;	//タワー攻撃範囲
	private static final int LAYER_ENEMY       = 5000;	//エネミー
	private static final int LAYER_GAMEINFO    = 10000;	//ゲーム情報
	
	
	private int[][]count;
	private int movingCount = 3;
	
	
	/**
	 * コンストラクタ。<br>
	 * 基本的なGUIの生成、フィールドの描画等を行う。
	 * 
	 * @param title フレームのウィンドウ名を表す
	 * @param playerName 画面上部に表示される見出し
	 * @param gameInfo - Field フィールドの幅と高さから画面サイズを求めるために必要
	 */
	public GUIManager(String title, String playerName, GameInfo gameInfo) {
		Field field = gameInfo.getField();
		// Window size is margins plus grid pixels, so all later positions can be computed from the
		// margins alone.
		int width  = MARGIN_LEFT + field.getWidth() * FIELD_MEASURE + MARGIN_RIGHT;
		int height = MARGIN_TOP + field.getHeight() * FIELD_MEASURE + MARGIN_BOTTOM;

		//フレーム画面初期状態
		frame = new TDFrame(title, width, height);
		sprite = new Sprite(width, height, frame);
		frame.setSprite(sprite);
		
		//データの読み込み
		readImages();
		
		//背景設定
		sprite.setPlaneDraw(LAYER_BACKGROUND, new DrawRect(width, height, Color.black));
		
		//タイトル設定(小見出し)
		sprite.setPlaneString(LAYER_BACKGROUND + 1, playerName);
		// Plane LAYER_BACKGROUND + 1 sits just above the black background rectangle.
		sprite.setPlanePos   (LAYER_BACKGROUND + 1, MARGIN_LEFT, 10);
		sprite.setPlaneFont  (LAYER_BACKGROUND + 1, null, 0, 40);
		sprite.setPlaneColor (LAYER_BACKGROUND + 1, 255, 255, 255);

		//フィールドの描画
		setFieldPlaneGrp(field);
		
		//スタート、ゴールの描画
		setStartGoalPlaneGrp(field);
		
		//GameInfoの描画
		setGameInfoPlane(gameInfo);
		
		//画面を見えるようにする
		frame.setVisible(true);
	}
	
	//呼び出されるとframeを更新
	public void paintObject(GameInfo gameInfo, EnemyWave enemyWave) {
		// Only repaints; plane contents and positions are changed by the other public methods.
		frame.repaint();
	}
	
	/*フィールドの描画
	 * Block上は木、森、山。
	 * それ以外は草原。
	 * を確率で画像を変える*/
	private void setFieldPlaneGrp(Field field) {
		int grpNo;
		// Planes are numbered row by row: cell (x, y) gets LAYER_FIELD + y*width + x.
		int chip = LAYER_FIELD;
		for (int y = 0; y < field.getHeight(); y++) {
			for (int x = 0; x < field.getWidth(); x++) {
				switch(field.getFieldStateAt(x, y)) {
				case BLOCK:
					// Squaring the random value skews toward the low end: 5 when r < 0.577 (about
					// 58%), 6 up to r < 0.816, otherwise 7.
					grpNo = (int)(5 + Math.pow(Math.random(), 2) * 3);
					break;
				default:
					// Non-BLOCK cells pick among graphics 0, 1 and 2 with the same skew.
					grpNo = (int)(Math.pow(Math.random(), 2) * 3);
					break;					
				}
				sprite.setPlaneGrp(chip, 0, grpNo);
				sprite.setPlanePos(chip, MARGIN_LEFT + x * FIELD_MEASURE, 
						MARGIN_TOP + y * FIELD_MEASURE);
				chip++;
			}
		}
	}
	
	/**スタート、ゴールの描画*/
	private void setStartGoalPlaneGrp(Field field) {
		int grpNo;
		// Unlike the field, only START and GOAL cells use a plane here, so numbers are packed in
		// scan order.
		int chip = LAYER_BUILDING;
		for (int y = 0; y < field.getHeight(); y++) {
			for (int x = 0; x < field.getWidth(); x++) {
				switch(field.getFieldStateAt(x, y)) {
				case START:
					grpNo = 13;
					break;
				case GOAL:
					grpNo = 12;
					break;
				default:
					// continue skips chip++, so cells that are neither start nor goal consume no
					// plane number.
					continue;
				}
				sprite.setPlaneGrp(chip, 0, grpNo);
				
				//画像座標の設定
				if (field.getFieldStateAt(x, y) == FieldState.START) {
					// The start image is placed one cell higher; a start on row 0 is drawn at y =
					// 168, above the grid's top edge.
					sprite.setPlanePos(chip, MARGIN_LEFT + x * FIELD_MEASURE, 
							           MARGIN_TOP + (y-1) * FIELD_MEASURE);
				} else {
					sprite.setPlanePos(chip, MARGIN_LEFT + x * FIELD_MEASURE, 
							           MARGIN_TOP + y * FIELD_MEASURE);
				}
				chip++;
			}
		}
	}
	
	//TowerPlaneを取得、描画
	public void setTowerPlaneGrp(Field field, ArrayList<FieldPoint> deleteList) {
		int grpNo = 0;
		// Planes are LAYER_TOWER + v*width + u, the same formula deleteTowerPlane uses, so a cell
		// always maps to one tower plane.
		int chip = LAYER_TOWER;
		int x=0,y=0;
		
		//タワーの削除
		deleteTowerPlane(deleteList, field.getWidth());	
		
		//配列に沿ってタワーを並べる
		for (int v = 0; v < field.getHeight(); v++) {
			for (int u = 0; u < field.getWidth(); u++) {
				TowerType type = field.getTowerTypeAt(u, v);
				x = MARGIN_LEFT + u * FIELD_MEASURE;
				y = MARGIN_TOP + v * FIELD_MEASURE;
				
				//タワーの設定
				if (type != null) {
					switch(type) {
					//塔(tower1、幅16のため中央寄せ)
					case WEAKTOWER:
						grpNo = 16;
						// Example: a WEAKTOWER in column 0 is drawn at x = 58 instead of 50.
						x += 8;
						break;
					//塔(tower2)
					case STRONGTOWER:
						grpNo = 17;
						break;
					//神殿
					case WIDERANGETOWER:
						grpNo = 18;
						break;
					//ピラミッド
					case BOMBTOWER:
						grpNo = 19;
						break;
					default:
						break;
					}
					
					sprite.setPlaneGrp(chip, 0, grpNo);
					sprite.setPlanePos(chip, x, y);
				}
				chip++;
			}
		}
		
		frame.repaint();
	}
	
	//タワーの限界攻撃範囲の描画
	public void towerRangeView(GameInfo gameInfo) {
		Field field = gameInfo.getField(); 
		int planeNo = LAYER_ATTACKRANGE;
			
		//一度すべてのgrpを削除
		for(int i=LAYER_ATTACKRANGE; i<LAYER_ENEMY; i++) {
			sprite.delPlane(i);
		}
		
		// Towers are walked column by column; planeNo is threaded through setTowerRangePlane so
		// each range continues where the last stopped.
		for (int w = 0; w < field.getWidth(); w++) {
			for (int h = 0; h < field.getHeight(); h++) {
				TowerType towerType = field.getTowerTypeAt(w, h);
				if (towerType != null) {
					planeNo = setTowerRangePlane(planeNo, gameInfo.getAttackRange(w, h, towerType), towerType);
				}
			}
		}
	}
	
	/*色, 画像, 座標を追加*/
	/**タワーの限界攻撃範囲を表す薄い色画像の追加*/
	public int setTowerRangePlane(int planeNo, List<FieldPoint> range, TowerType type) {
		// color holds a graphic number from readImages, not an RGB value.
		int color = 0;
		//タワーの種類に応じて色をわける
		switch(type) {
		case WEAKTOWER:
			color = 90;
			break;
		case STRONGTOWER:
			color = 90;
			break;
		case WIDERANGETOWER:
			color = 90;
			break;
		case BOMBTOWER:
			color = 91;
			break;
		default:
			break;
		}
		
		// Each range point consumes one plane, two for STRONGTOWER: five points starting at 4000
		// return 4005, or 4010 for STRONGTOWER.
		for (FieldPoint point : range) {
			sprite.setPlaneGrp(planeNo, 0, color);
			sprite.setPlanePos(planeNo, MARGIN_LEFT + point.getX() * FIELD_MEASURE, 
					MARGIN_TOP + point.getY() * FIELD_MEASURE);
			planeNo++;
			//STRONGTOWERは同じ位置にもう一枚重ねて色を濃くする
			if (type == TowerType.STRONGTOWER) {
				sprite.setPlaneGrp(planeNo, 0, color);
				sprite.setPlanePos(planeNo, MARGIN_LEFT + point.getX() * FIELD_MEASURE, 
						MARGIN_TOP + point.getY() * FIELD_MEASURE);
				planeNo++;
			}
		}
		
		// Returns the next free plane number for the following tower's range.
		return planeNo;
	}

	/**タワーの削除*/
	private void deleteTowerPlane(ArrayList<FieldPoint> deleteList, int w) {
		for (FieldPoint fp : deleteList) {
			// Same numbering as setTowerPlaneGrp: point (2, 1) on a 10-wide field deletes plane
			// 3012.
			sprite.delPlane(LAYER_TOWER + fp.getY()*w+fp.getX());
		}
	}
	
	/**ゲーム情報の設定*/
	public void setGameInfoPlane(GameInfo gameInfo) {
		//waveLevelの描画
		sprite.setPlaneString(LAYER_GAMEINFO, "WAVE Lv." + rightString(2, gameInfo.getWaveLevel()));
		// Wave level and score share y = 66 above the grid; HP and money are placed relative to
		// the frame's bottom-right corner.
		sprite.setPlanePos   (LAYER_GAMEINFO, MARGIN_LEFT, 66);
		//lifeの描画
		sprite.setPlaneString(LAYER_GAMEINFO + 1, "HP " + rightString(2, gameInfo.getLife()));
		sprite.setPlanePos   (LAYER_GAMEINFO + 1, frame.getWidth() - MARGIN_RIGHT - 150, frame.getHeight() - MARGIN_BOTTOM - 35);
		//scoreの描画
		sprite.setPlaneString(LAYER_GAMEINFO + 2, rightZeroString(8, gameInfo.getScore()));
		sprite.setPlanePos   (LAYER_GAMEINFO + 2, frame.getWidth() - MARGIN_RIGHT - 200, 66);
		//moneyの描画
		sprite.setPlaneString(LAYER_GAMEINFO + 3, rightString(6, gameInfo.getMoney()) + " G");
		sprite.setPlanePos   (LAYER_GAMEINFO + 3, frame.getWidth() - MARGIN_RIGHT - 400, frame.getHeight() - MARGIN_BOTTOM - 35);

		// Applies font and color to the four status planes LAYER_GAMEINFO to LAYER_GAMEINFO + 3;
		// the bound must match the planes set above.
		for (int i = 0; i <= 3; i++) {
			//ステータスpaneの文字設定
			sprite.setPlaneFont(LAYER_GAMEINFO + i, null, 0, 40);
			sprite.setPlaneColor(LAYER_GAMEINFO + i, 255, 255, 255);
		}
	}
	
	/**数字情報を文字に変換 右寄せ*/
	protected String rightString(int digits, int num) {
		// Pads with leading spaces to at least digits characters: rightString(2, 5) gives " 5",
		// and longer numbers are kept whole, so rightString(2, 123) gives "123".
		String ret;

		//numを文字列にしてretに割り当て
		ret = Integer.toString(num);
		//足りない桁の数だけretに半角スペースを追加して右寄せを表現
		while (ret.length() < digits) {
			ret = " " + ret;
		}
		//最終的なret
		return ret;
	}
	
	/**数字情報を文字に変換 ゼロ埋め右寄せ*/
	protected String rightZeroString(int digits, int num) {
		// Pads with leading zeros: rightZeroString(8, 1234) gives "00001234"; a negative number
		// gets zeros before its sign, as "000000-5".
		String ret;

		//numを文字列にしてretに割り当て
		ret = Integer.toString(num);
		//足りない桁の数だけretに"0"を追加して右寄せを表現
		while (ret.length() < digits) {
			ret = "0" + ret;
		}
		//最終的なret
		return ret;
	}

	
	/**
	 * エネミーPlaneの描画を行う。<br>
	 * エネミーかエネミーの配置が更新されたときに一度呼び出す。<br>
	 * - 生成されたエネミー<br>
	 * - 再配置されたエネミー<br>
	 * 上記のエネミー配列２種類を参照し、その手助けをする。<br>
	 * エネミーのPlaneが既に存在するかどうかで判断する。
	 * 
	 * @param enemyWave - エネミーの情報を取得するために必要
	 */
	public void setEnemyPlaneGrp(EnemyWave enemyWave) {
		int grpNo = 0;
		// The n-th enemy of the reversed list owns plane LAYER_ENEMY + n.
		int chip = LAYER_ENEMY;
		//経路，エネミーリストの設定
		List<FieldPoint> path = enemyWave.getRoute().getPath();
		List<Enemy> enemyList = enemyWave.getEnemies();
		// Reverses, in place, the list object returned by getEnemies before numbering.
		Collections.reverse(enemyList);
		
		//エネミーの描画
		for (Enemy enemy : enemyList) {
			//Planeが既に存在するかの判定
			if (!sprite.planeTable.containsKey(chip)) {
				//状態が"移動中"の場合のみ描画
				if (enemy.getEnemyState() == EnemyState.MOVING) {
					// A plane is created only when none exists at this number and the enemy is
					// MOVING; other enemies still consume a number.
					grpNo = enemyBaseGrpNo(enemy);		//エネミーごとのbaseGrpNoの設定
					// Slots 0 and 1 hold the two down-facing frames, base and base + 1, which the
					// anime flag alternates.
					sprite.setPlaneGrp(chip, 0, grpNo);	//まばたき用に2種類のGrpをセット
					sprite.setPlaneGrp(chip, 1, grpNo+1);
					sprite.setPlaneAnime(chip, true);	//まばたきのみ有効とする
					
					//画像座標の設定
					FieldPoint enemyPoint = path.get(enemy.getCurrentEnemyIndex());
					// Simplifies to MARGIN_TOP + y*32 - 48: for path point (3, 4) the
					// 48-pixel-tall image spans y = 280 to 328 at x = 146.
					sprite.setPlanePos(chip, MARGIN_LEFT + (enemyPoint.getX()) * FIELD_MEASURE + 0, 
							MARGIN_TOP + (enemyPoint.getY()-1) * FIELD_MEASURE + FIELD_MEASURE - ENEMY_MEASURE*3/2);
				}
			} else {
				//エネミーが動いている場合のみ描画画像を変更
				if (enemy.getEnemyState() == EnemyState.MOVING) {
					grpNo = enemyBaseGrpNo(enemy);	
					// Offsets follow readImages' order of two frames each for down, up, left,
					// right: a STRONG enemy moving left uses 114 and 115.
					switch (enemy.getEnemyDirection()) {
					case DOWN:
						break;
					case UP:
						grpNo += 2;
						break;
					case LEFT:
						grpNo += 4;
						break;
					case RIGHT:
						grpNo += 6;
						break;
					default:
						break;
					}
					sprite.setPlaneGrp(chip, 0, grpNo);	//アニメーション用に2種類のGrpをセット
					sprite.setPlaneGrp(chip, 1, grpNo+1);
					sprite.setPlaneAnime(chip, true);	//アニメーションのみ有効とする
				} else {
					//移動中でなくなったエネミーのPlaneを削除
					sprite.delPlane(chip);
				}
			}
			// Incremented for every enemy, including deleted or undrawn ones, so plane numbers
			// stay tied to list position.
			chip++;
		}
		
		frame.repaint();
	}

	/**エネミーのベースとなる画像番号を取得する*/
	private int enemyBaseGrpNo(Enemy enemy) {
		// Bases are ten apart, leaving room for the eight direction frames of each enemy type.
		int grpNo = 0;
		switch (enemy.getEnemyType()) {
		case NORMAL:
			grpNo = 100;
			break;
		case STRONG:
			grpNo = 110;
			break;
		case TOUGH:
			grpNo = 120;
			break;
		case SPEEDY:
			grpNo = 130;
			break;
		case RARE:
			grpNo = 140;
			break;
		default:
			break;
		}
		
		return grpNo;
	}
	
	//エネミーの移動を行う
	public void enemeyMoving(EnemyWave enemyWave, int movingTime) {
		int chip = LAYER_ENEMY;
		// Walks getEnemies in returned order, pairing the n-th enemy with plane LAYER_ENEMY + n.
		List<Enemy> enemyList = enemyWave.getEnemies();
		//エネミーの描画
		for (Enemy enemy : enemyList) {
			//状態が"移動中"の場合かつ次のフィールドへ移動モーションに入ったとき
			if (enemy.getEnemyState() == EnemyState.MOVING && enemy.getRestCooltime() == enemy.getInitialCooltime()) {
				//次の進行方向へ移動
				switch (enemy.getEnemyDirection()) {
				case DOWN:
					// Integer division: movingTime 3 moves 10 pixels, and movingTime 0 would throw
					// ArithmeticException.
					sprite.setPlanePos(chip, sprite.getPlanePosX(chip), sprite.getPlanePosY(chip) + FIELD_MEASURE/movingTime);
					break;
				case UP:
					sprite.setPlanePos(chip, sprite.getPlanePosX(chip), sprite.getPlanePosY(chip) - FIELD_MEASURE/movingTime);
					break;
				case LEFT:
					sprite.setPlanePos(chip, sprite.getPlanePosX(chip) - FIELD_MEASURE/movingTime, sprite.getPlanePosY(chip));
					break;
				case RIGHT:
					sprite.setPlanePos(chip, sprite.getPlanePosX(chip) + FIELD_MEASURE/movingTime, sprite.getPlanePosY(chip));
					break;
				default:
					break;
				}
			}
			chip++;
		}
		
		frame.repaint();
		// Cycles movingCount through 1 to movingTime, skipping 0: with movingTime 3 it goes 1, 2,
		// 3, 1.
		movingCount = (movingCount + 1) % (movingTime + 1);
		if (movingCount == 0) movingCount = 1;
	}
	
	/**フレームを閉じる*/
	public void close() {
		// Releases the window; the frame is not reused afterwards by this class.
		frame.dispose();
	}
	
	/**画像の読み込み*/
	private void readImages() {
		//地形の読み込み
		sprite.addGrp(0, "/geographicalFeatures/grassyPlain1_32x32.gif");
		// Graphics 0 to 2 are the plain choices and 5 to 7 the BLOCK choices in setFieldPlaneGrp;
		// 12 and 13 are goal and start, 16 to 19 the towers.
		sprite.addGrp(1, "/geographicalFeatures/grassyPlain2_32x32.gif");
		sprite.addGrp(2, "/geographicalFeatures/grassyPlain3_32x32.gif");
		sprite.addGrp(3, "/geographicalFeatures/ground1_32x32.gif");
		sprite.addGrp(4, "/geographicalFeatures/ground2_32x32.gif");
		sprite.addGrp(5, "/geographicalFeatures/tree_32x32.gif");
		sprite.addGrp(6, "/geographicalFeatures/forest_32x32.gif");
		sprite.addGrp(7, "/geographicalFeatures/mountain_32x32.gif");
		sprite.addGrp(8, "/geographicalFeatures/lake_32x32.gif");
		sprite.addGrp(9, "/geographicalFeatures/high_mountain_32x32.gif");
		//建物の読み込み
		sprite.addGrp(10, "/building/village_32x16.gif");
		sprite.addGrp(11, "/building/town_32x16.gif");
		sprite.addGrp(12, "/building/castle_own_32x32.gif");
		sprite.addGrp(13, "/building/cave_32x32.gif");
		sprite.addGrp(14, "/building/castle_enemy_32x32.gif");
		sprite.addGrp(15, "/building/castle_demon_32x48.gif");
		//タワーの読み込み
		sprite.addGrp(16, "/building/tower1_16x32.gif");
		sprite.addGrp(17, "/building/tower2_32x32.gif");
		sprite.addGrp(18, "/building/shrine_32x32.gif");
		sprite.addGrp(19, "/building/pyramid_32x32.gif");
		//アタックレンジの読み込み
		sprite.addGrp(90, "/lucentTexture/red_32x32.png");
		sprite.addGrp(91, "/lucentTexture/blue_32x32.png");
		sprite.addGrp(92, "/lucentTexture/yellow_32x32.png");
		//エネミーの読み込み
		sprite.addGrp(100, "/enemy/slime/down1_32x48.gif");
		// Each enemy type occupies base to base + 7, two frames per direction in the order
		// enemyBaseGrpNo plus the direction offset expects.
		sprite.addGrp(101, "/enemy/slime/down2_32x48.gif");
		sprite.addGrp(102, "/enemy/slime/up1_32x48.gif");
		sprite.addGrp(103, "/enemy/slime/up2_32x48.gif");
		sprite.addGrp(104, "/enemy/slime/left1_32x48.gif");
		sprite.addGrp(105, "/enemy/slime/left2_32x48.gif");
		sprite.addGrp(106, "/enemy/slime/right1_32x48.gif");
		sprite.addGrp(107, "/enemy/slime/right2_32x48.gif");
		sprite.addGrp(110, "/enemy/slimeKnight/down1_32x48.gif");
		sprite.addGrp(111, "/enemy/slimeKnight/down2_32x48.gif");
		sprite.addGrp(112, "/enemy/slimeKnight/up1_32x48.gif");
		sprite.addGrp(113, "/enemy/slimeKnight/up2_32x48.gif");
		sprite.addGrp(114, "/enemy/slimeKnight/left1_32x48.gif");
		sprite.addGrp(115, "/enemy/slimeKnight/left2_32x48.gif");
		sprite.addGrp(116, "/enemy/slimeKnight/right1_32x48.gif");
		sprite.addGrp(117, "/enemy/slimeKnight/right2_32x48.gif");
		sprite.addGrp(120, "/enemy/kingSlime/down1_32x48.gif");
		sprite.addGrp(121, "/enemy/kingSlime/down2_32x48.gif");
		sprite.addGrp(122, "/enemy/kingSlime/up1_32x48.gif");
		sprite.addGrp(123, "/enemy/kingSlime/up2_32x48.gif");
		sprite.addGrp(124, "/enemy/kingSlime/left1_32x48.gif");
		sprite.addGrp(125, "/enemy/kingSlime/left2_32x48.gif");
		sprite.addGrp(126, "/enemy/kingSlime/right1_32x48.gif");
		sprite.addGrp(127, "/enemy/kingSlime/right2_32x48.gif");
		sprite.addGrp(130, "/enemy/metalSlime/down1_32x48.gif");
		sprite.addGrp(131, "/enemy/metalSlime/down2_32x48.gif");
		sprite.addGrp(132, "/enemy/metalSlime/up1_32x48.gif");
		sprite.addGrp(133, "/enemy/metalSlime/up2_32x48.gif");
		sprite.addGrp(134, "/enemy/metalSlime/left1_32x48.gif");
		sprite.addGrp(135, "/enemy/metalSlime/left2_32x48.gif");
		sprite.addGrp(136, "/enemy/metalSlime/right1_32x48.gif");
		sprite.addGrp(137, "/enemy/metalSlime/right2_32x48.gif");
		sprite.addGrp(140, "/enemy/metalRogue/down1_32x48.gif");
		sprite.addGrp(141, "/enemy/metalRogue/down2_32x48.gif");
		sprite.addGrp(142, "/enemy/metalRogue/up1_32x48.gif");
		sprite.addGrp(143, "/enemy/metalRogue/up2_32x48.gif");
		sprite.addGrp(144, "/enemy/metalRogue/left1_32x48.gif");
		sprite.addGrp(145, "/enemy/metalRogue/left2_32x48.gif");
		sprite.addGrp(146, "/enemy/metalRogue/right1_32x48.gif");
		sprite.addGrp(147, "/enemy/metalRogue/right2_32x48.gif");
		
		//画像のロード終了まで待機
		sprite.waitLoad();
	}
}
