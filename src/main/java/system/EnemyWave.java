/*
 * Holds one wave of enemies and the shared Route they walk, and moves, damages, rewards and draws
 * them. Enemies live in one list in the order settingEnemy added them, and a list position is the
 * enemy number used by the attack helpers. Each enemy's currentEnemyIndex is its position in
 * route.getPath(): move() lets waiting enemies onto index 0 one at a time and steps moving enemies
 * forward when their rest cooltime reaches zero, marking them PASSED at the last index.
 * singleAttack and multiAttack map attack cells to path indices and lower HP, and a kill moves the
 * enemy's index to path.size() so later lookups no longer match it.
 */
package system;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * タワーディフェンスゲームにおける敵の一群であるEnemyWaveを定義したクラスである．<br>
 * 個々の敵を表すEnemyクラスが集まったListと，敵の動き方を表すRouteを属性として持つ．<br>
 * 敵の生死など「敵の集団」としての状態の情報もこのクラスが持っていることを想定する．<br>
 * EnemyWaveを構成するEnemyクラスの主な情報（ステータスや動き方）は{@linkplain system.EnemyWaveFactory}が生成・更新し，
 * EnemyWaveは構成するEnemyを攻撃・描画などの目的のために使うことを想定する．<br>
 * AIの探索において実行しやすいように，このクラスは{@linkplain Cloneable}を実装したクラスになっている．<br>
 *
 * @see {@linkplain Enemy}
 * @see {@linkplain EnemyWaveFactory}
 */
public final class EnemyWave implements Cloneable {

	/**
	 * An enemy's position in this list is its enemy number in attackEnemy, searchMultiEnemy and
	 * searchSingleEnemy, so removing or reordering entries would change which enemy those numbers
	 * point to.
	 */
	private List<Enemy> enemies;
	/**
	 * Stays null until setRoute is called; move, both attacks and outputEnemy read
	 * route.getPath(), so a route with a non-null path must be set before they run.
	 */
	private Route route;

	/**
	 * EnemyWaveのインスタンスを生成する．
	 */
	protected EnemyWave() {
		this.enemies = new ArrayList<Enemy>();
	}

	/**
	 * 構成するEnemyがすべて死亡またはゴールに到達しているかを判定するメソッドである．<br>
	 * 該当するEnemy Waveがタワーディフェンスゲーム内で必要なくなったかを主に判定するために用いられる．<br>
	 * @return すべてのEnemyが死亡またはゴールに到達している場合はtrue，そうでない場合はfalse
	 * @see {@linkplain #move()}
	 */
	protected boolean isAllDeadOrPassed() {

		int countDeadOrPassed = 0;

		for (Enemy enemy : enemies) {
			EnemyState enemyState = enemy.getEnemyState();
			if (isEnemyDead(enemyState) || isEnemyPassed(enemyState)) {
				countDeadOrPassed++;
			}
		}

		// With no enemies the count 0 equals the size 0, so an empty wave counts as finished.
		if (countDeadOrPassed == enemies.size()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 保持する敵を移動させるメソッドである．<br>
	 * 移動する順番は生成順とし，生成された順に移動処理を行う．
	 * また，移動によってゴールに到達した場合そのEnemyの状態をPASSEDに変更し，
	 * ゴールに到達した敵の数を返す．
	 * @return 移動によってゴールに到達した敵の数
	 */
	protected int move() {

		int turnDamage = 0;

		// List order matters: an earlier enemy that leaves index 0 in this call frees the start
		// for a waiting enemy later in the list, while a waiting enemy let in here blocks every
		// later one until the next call.
		for (Enemy enemy : enemies) {

			EnemyState enemyState = enemy.getEnemyState();

			if (isEnemyDead(enemyState) || isEnemyPassed(enemyState)) {
				continue;
			}

			// Any state other than MOVING, DEAD or PASSED is handled as waiting.
			if (enemyState == EnemyState.MOVING) {
				turnDamage = turnDamage + moveMovingEnemy(enemy);
			} else {
				moveWatingEnemy(enemy);
			}
		}

		return turnDamage;
	}

	/**
	 * MOVING状態の敵を移動させるメソッドである．
	 * 敵を移動できるようになるまでの残り時間が0であれば，移動させる．
	 * 移動できるようになるまでの残り時間が0でない場合，カウントを-1する．
	 * @param enemy 敵
	 * @return 敵の移動によってゴールに到達した数
	 * @see {@linkplain #renewEnemyDirection(Enemy)}
	 * @see {@linkplain #checkGoalPoint(Enemy)}
	 */
	private int moveMovingEnemy(Enemy enemy) {

		int damage = 0;
		int restCooltime = enemy.getRestCooltime();

		// Trace with initial cooltime 2: a step at rest 0 resets rest to 2, the next two calls
		// lower it to 1 and 0, and the third call steps again, so a moving enemy advances once
		// every initialCooltime + 1 calls.
		if (restCooltime == 0) {
			enemy.setRestCooltime(enemy.getInitialCooltime());
			enemy.setCurrentEnemyIndex(enemy.getCurrentEnemyIndex() + 1);
			// The goal check runs after the index is advanced, so reaching the last index counts
			// as damage in this same call; the direction updates below still run for an enemy just
			// set to PASSED.
			if (checkGoalPoint(enemy)) {
				damage++;
			}
			renewEnemyDirection(enemy);
			renewEnemyNextDirection(enemy);
		} else {
			enemy.setRestCooltime(enemy.getRestCooltime() - 1);
		}

		return damage;
	}

	/**
	 * 敵が向く方向を動かすたびに更新するメソッドである．
	 * 実装としては，enemyが今いる座標と１つ前にいた座標を比較することで向く方向を決定する．
	 * このメソッドはWAITING状態・PASSED状態の敵には使用されない．
	 * @param enemy 敵
	 * @see {@linkplain #moveMovingEnemy(Enemy)}
	 */
	private void renewEnemyDirection(Enemy enemy) {

		int currentIndex = enemy.getCurrentEnemyIndex();
		FieldPoint currentFieldPoint;
		FieldPoint pastFieldPoint;

		// Index 0 has no previous point, so the direction is left unchanged.
		if (currentIndex <= 0) {
			return;
		}

		currentFieldPoint = route.getPath().get(currentIndex);
		pastFieldPoint = route.getPath().get(currentIndex - 1);

		// x is tested before y; when x is unchanged and y does not grow, the result is UP.
		if (currentFieldPoint.getX() - pastFieldPoint.getX() > 0) {
			enemy.setEnemyDirection(EnemyDirection.RIGHT);
		} else if (currentFieldPoint.getX() - pastFieldPoint.getX() < 0) {
			enemy.setEnemyDirection(EnemyDirection.LEFT);
		} else if (currentFieldPoint.getY() - pastFieldPoint.getY() > 0) {
			enemy.setEnemyDirection(EnemyDirection.DOWN);
		} else {
			enemy.setEnemyDirection(EnemyDirection.UP);
		}
	}

	/**
	 * 敵が次にいくであろう方向を動かすたびに更新するメソッドである．
	 * 実装としては，enemyが今いる座標と次にいくである座標を比較することで次に向く方向を決定する．
	 * このメソッドはWAITING状態・PASSED状態の敵には使用されない．
	 * また，今いる座標がスタート地点である場合とゴール地点である場合は次にできる方向がないため，使用されない．
	 * 方向を変えるタイミングは，今いる座標の次に行く場所を確定した時のみである．
	 * @param enemy 敵
	 * @see {@linkplain #moveMovingEnemy(Enemy)}
	 */
	private void renewEnemyNextDirection(Enemy enemy) {

		int currentIndex = enemy.getCurrentEnemyIndex();
		FieldPoint currentFieldPoint;
		FieldPoint nextFieldPoint;

		// There is no next point at the start or at the last index, so an enemy at the goal keeps
		// the next direction from its previous step.
		if (currentIndex <= 0 || currentIndex >= route.getPath().size() - 1) {
			return;
		}

		currentFieldPoint = route.getPath().get(currentIndex);
		nextFieldPoint = route.getPath().get(currentIndex + 1);

		if (nextFieldPoint.getX() - currentFieldPoint.getX() > 0) {
			enemy.setEnemyNextDirection(EnemyDirection.RIGHT);
		} else if (nextFieldPoint.getX() - currentFieldPoint.getX() < 0) {
			enemy.setEnemyNextDirection(EnemyDirection.LEFT);
		} else if (nextFieldPoint.getY() - currentFieldPoint.getY() > 0) {
			enemy.setEnemyNextDirection(EnemyDirection.DOWN);
		} else {
			enemy.setEnemyNextDirection(EnemyDirection.UP);
		}
	}

	/**
	 * WAITING状態の敵（それまで移動していなかった敵）を移動させるメソッドである．<br>
	 * @param enemy 敵
	 */
	private void moveWatingEnemy(Enemy enemy) {

		// isEnemyOnStartPoint scans every enemy whatever its state, so a waiting enemy enters only
		// when no enemy holds index 0; dead enemies sit at path.size() and never block the start.
		if (!isEnemyOnStartPoint()) {
			enemy.setCurrentEnemyIndex(0);
			enemy.setEnemyState(EnemyState.MOVING);
		}
	}

	/**
	 * スタート地点に別の敵がいるかどうかを判断するメソッドである．
	 * スタート地点でWAITING状態の敵の移動をさせるかどうかの判断のために使用される．
	 * @return スタート地点上に敵がいる場合はtrue，いない場合はfalse
	 * @see {@linkplain #moveWatingEnemy(Enemy)}
	 */
	private boolean isEnemyOnStartPoint() {

		for (Enemy enemy : enemies) {
			if (enemy.getCurrentEnemyIndex() == 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 渡された敵がゴールに到達したかを確認しゴールしたらPASSED状態にするメソッドである
	 * @param enemy 敵
	 * @return 敵がゴールに到達した場合はtrue,していない場合はfalse
	 */
	private boolean checkGoalPoint(Enemy enemy) {

		int enemyIndex = enemy.getCurrentEnemyIndex();
		List<FieldPoint> path = route.getPath();

		// The Route builds its path ending at the goal, so with 6 points an enemy becomes PASSED
		// when its index reaches 5, and it keeps that index afterward.
		if (enemyIndex == path.size() - 1) {
			enemy.setEnemyState(EnemyState.PASSED);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 引数で渡された敵の情報の状態がゴール状態（PASSED状態）かを判定するメソッドである．<br>
	 * @param enemyState 敵の状態
	 * @return 敵の状態がゴールに到達していたらtrue，そうでない場合にfalse
	 */
	private boolean isEnemyPassed(EnemyState enemyState) {

		if (enemyState == EnemyState.PASSED) {
			return true;
		}
		return false;
	}

	/**
	 * 引数で渡された敵の情報の状態が死亡状態（DEAD状態）かを判定するメソッドである．<br>
	 * @param enemyState 敵の状態
	 * @return 敵の状態が死亡していたらtrue，そうでない場合にfalse
	 */
	private boolean isEnemyDead(EnemyState enemyState) {

		if (enemyState == EnemyState.DEAD) {
			return true;
		}
		return false;
	}

	/**
	 * 敵を設定するメソッドである．<br>
	 * @param hp 敵のHP
	 * @param cooltime 敵の移動間隔
	 * @param enemyType 敵の種類
	 */
	protected void settingEnemy(int hp, int cooltime, EnemyType enemyType) {

		Enemy enemy = new Enemy(hp, cooltime, enemyType);
		this.enemies.add(enemy);
	}

	/**
	 * 敵が入ったリストを取得するメソッドである．<br>
	 * @return 設定された敵のListを返す．
	 */
	public List<Enemy> getEnemies() {
		// Returns the internal list itself, so a caller's changes to it change this wave.
		return this.enemies;
	}

	/**
	 * 引数の経路をEnemyWaveに設定するメソッドである．<br>
	 * @param route 経路
	 */
	protected void setRoute(Route route) {
		this.route = route;
	}

	/**
	 * 所持する敵の中で死んだ敵の数で得られるお金を計算するメソッドである．
	 * @return 死んだ敵の数で得られるお金を返す
	 * @see {@link Enemy}
	 */
	protected int calculateMoney() {

		int reward = 0;

		for (Enemy enemy : enemies) {

			// The reward is recomputed from all dead enemies on each call, not only those killed
			// since the last call; two dead NORMAL and one dead STRONG give 1 + 1 + 20 = 22, and a
			// type outside the four cases adds nothing.
			if (enemy.getEnemyState() != EnemyState.DEAD) {
				continue;
			}

			switch (enemy.getEnemyType()) {
			case NORMAL: reward++; break;
			case TOUGH: reward += 5; break;
			case SPEEDY: reward += 10; break;
			case STRONG: reward += 20; break;
			default: break;
			}
		}

		return reward;
	}

	/**
	 * 敵の通過経路であるRouteを取得するメソッドである．<br>
	 * @return 設定された敵の通過経路を返す．
	 */
	public Route getRoute() {
		return this.route;
	}

	/**
	 * 死んだ敵の数を数えるメソッドである．
	 * @return 死んだ敵の数
	 */
	protected int countEnemyDead() {

		int count = 0;

		for (Enemy enemy : enemies) {
			EnemyState enemyState = enemy.getEnemyState();
			if (isEnemyDead(enemyState)) {
				count++;
			}
		}

		return count;
	}

	/**
	 * ゴールに到達した敵の数を数えるメソッドである．
	 * @return ゴール済みの敵の数
	 */
	protected int countEnemyPassed() {

		int count = 0;

		for (Enemy enemy : enemies) {
			EnemyState enemyState = enemy.getEnemyState();
			if (isEnemyPassed(enemyState)) {
				count++;
			}
		}

		return count;
	}

	/**
	 * 引数で渡された番号の敵にアタックし，状況に合わせてEnemyの状態をDeadにするメソッドである．<br>
	 * Enemyの状態を変更するので，enemiesの中身が変化する．
	 * @param attackEnemyNumber 攻撃する敵のenemies内の番号
	 * @param attack 敵のHPをどのくらい減らすか
	 */

	private void attackEnemy(int attackEnemyNumber, int attack) {

		Enemy enemy = enemies.get(attackEnemyNumber);

		int enemyHp = enemy.getHp();

		// HP can drop below zero and is stored as it is.
		enemyHp = enemyHp - attack;
		enemy.setHp(enemyHp);

		if (enemyHp <= 0) {
			// Index path.size() is one past the goal, so isEnemyOnPath, isEnemyOnStartPoint and
			// the search methods stop matching the dead enemy, and outputEnemy never reads it.
			enemy.setCurrentEnemyIndex(route.getPath().size());
			enemy.setEnemyState(EnemyState.DEAD);
		}
	}


	/**
	 * 引数で渡されたすべての場所にいる敵にアタックするメソッドである．
	 * @param attackRanges 攻撃するすべての場所の情報
	 * @param attack タワーの攻撃力
	 */
	protected void multiAttack(List<FieldPoint> attackRanges, int attack) {

		// An empty or finished wave returns here before any path lookup.
		if (isAllDeadOrPassed()) {
			return;
		}

		for (FieldPoint attackRange : attackRanges) {

			int pathNumber;
			List<Integer> enemyNumberMatrix;

			// isOnPath gives the first path index holding this cell, or -1 when the cell is off
			// the path.
			pathNumber = route.isOnPath(attackRange);

			if (pathNumber == (-1)) {
				continue;
			}

			// Each point is handled on its own, so a cell listed twice damages the enemies there
			// twice, while an enemy killed by an earlier point is at path.size() and is no longer
			// found.
			enemyNumberMatrix = searchMultiEnemy(pathNumber);

			for (int enemyNumber : enemyNumberMatrix) {
				this.attackEnemy(enemyNumber, attack);
			}
		}
	}


	/**
	 * 引数で渡された番号のPathにいるEnemyを収集して、EnemyのListNo.(Listに入っている順)を返すメソッドである。
	 * @param pathNumber
	 * @return 引数で渡された番号のパスにいる敵の番号がまとめられたリスト
	 */
	private List<Integer> searchMultiEnemy(int pathNumber) {

		List<Integer> enemyNumberList = new ArrayList<>();
		// Starting at -1 and raising it first in every pass, before any continue, keeps
		// enemyNumber equal to the list position.
		int enemyNumber = -1;

		for (Enemy enemy : enemies) {

			enemyNumber++;

			if (!isEnemyOnPath(pathNumber)) {
				continue;
			}

			// Only MOVING enemies are hit; waiting or passed enemies at a matching index are
			// skipped.
			if (enemy.getEnemyState() != EnemyState.MOVING) {
				continue;
			}

			if (enemy.getCurrentEnemyIndex() != pathNumber) {
				continue;
			}

			enemyNumberList.add(enemyNumber);
		}

		return enemyNumberList;
	}

	/**
	 * 引数で渡された場所にいる敵のうち、最もゴールの近いEnemyに攻撃するメソッドである。
	 * @param attackRanges 攻撃するすべての場所の情報
	 * @param attack タワーの攻撃力
	 */
	protected void singleAttack(List<FieldPoint> attackRanges, int attack) {

		int pathNumber = -1;

		if (isAllDeadOrPassed()) {
			return;
		}

		pathNumber = searchNearestGoalIndex(attackRanges);

		if (pathNumber == -1) {
			return;
		}

		// Only the one enemy chosen here is damaged, even when others share the cell.
		int attackEnemyNumber = searchSingleEnemy(pathNumber);

		this.attackEnemy(attackEnemyNumber, attack);
	}

	/**
	 * 引数で渡されたパスにおいて、そのパスにアタックすべき敵を返すメソッドである。
	 * @param pathNumber
	 * @return このIndexにいて攻撃するべき敵
	 */
	private int searchSingleEnemy(int pathNumber) {

		int attackEnemyNumber = -1;
		int restCooltime = 100;

		for (int enemyNumber = 0; enemyNumber < this.enemies.size(); enemyNumber++) {

			Enemy enemy = this.enemies.get(enemyNumber);

			if (!isEnemyOnPath(pathNumber)) {
				continue;
			}

			if (enemy.getCurrentEnemyIndex() != pathNumber) {
				continue;
			}

			if (enemy.getEnemyState() != EnemyState.MOVING) {
				continue;
			}

			// The lowest rest cooltime wins, since rest 0 means the enemy steps on the next move
			// call. A tie with the lowest value seen so far ends the scan and hands the choice to
			// searchShortestCooltime; for example rests 2 and 2 at index 4 yield the MOVING enemy
			// at index 4 with the smaller initial cooltime.
			if (enemy.getRestCooltime() < restCooltime) {
				restCooltime = enemy.getRestCooltime();
				attackEnemyNumber = enemyNumber;
			}else if(enemy.getRestCooltime() == restCooltime){
				attackEnemyNumber = searchShortestCooltime(pathNumber);
				break;
			}
		}

		return attackEnemyNumber;
	}


	/**
	 * 引数として与えられたパスにいるEnemyのList内で初期時間が一番短いものを返すメソッドである。
	 * 複数いる場合はインデックスの若い方を返す。
	 * @param pathNumber
	 * @return このパスにいて初期時間が一番短い敵
	 */
	private int searchShortestCooltime(int pathNumber) {

		int attackEnemyNumber = -1;
		int initialCooltime = 100;

		for (int enemyNumber = 0; enemyNumber < this.enemies.size(); enemyNumber++) {

			Enemy enemy = this.enemies.get(enemyNumber);

			if (!isEnemyOnPath(pathNumber)) {
				continue;
			}

			if (enemy.getCurrentEnemyIndex() != pathNumber) {
				continue;
			}

			if (enemy.getEnemyState() != EnemyState.MOVING) {
				continue;
			}

			// Strict < keeps the earliest list position among equal initial cooltimes; -1 stays
			// when no MOVING enemy is at the index.
			if (enemy.getInitialCooltime() < initialCooltime) {
				initialCooltime = enemy.getInitialCooltime();
				attackEnemyNumber = enemyNumber;
			}
		}

		return attackEnemyNumber;
	}


	/**
	 * 引数で渡されたすべての場所の中から最もゴールから近い場所でかつそのパスの番号を探すメソッドである。
	 * @param attackRanges 攻撃するすべての場所の情報
	 * @return ゴールの近い座標のパス番号
	 */
	private int searchNearestGoalIndex(List<FieldPoint> attackRanges) {

		List<FieldPoint> path = route.getPath();
		// The scan starts one before the last index, so the goal cell where PASSED enemies stay is
		// never picked, and walks toward the start; with 10 path points and an in-range enemy only
		// at index 3, indices 8 to 4 are tried first and 3 is returned.
		int pathNumber = path.size() - 2;

		while (true) {

			if (pathNumber < 0) {
				return -1;
			}

			for (FieldPoint attackRange : attackRanges) {

				if (!attackRange.isEqualFieldPoint(path.get(pathNumber))) {
					continue;
				}

				if (!isEnemyOnPath(pathNumber)) {
					continue;
				}

				return pathNumber;
			}

			pathNumber--;
		}
	}

	/**
	 * 自分が所持する敵の中で引数で渡されたパスに敵がいるかを確認してtrueかfalseをかえすメソッドである。
	 * @param pathNumber
	 * @return パスにいる敵がいるかいないか。いればtrue
	 */
	private boolean isEnemyOnPath(int pathNumber) {

		for (Enemy enemy : enemies) {

			if (enemy.getCurrentEnemyIndex() == pathNumber) {
				return true;
			}
		}

		return false;
	}

	/**
	 * AIの探索を実現しやすくするため，Enemyを持つEnemyWaveクラスを複製させるメソッドである．<br>
	 * 注意点としては，システム上では問題ないが，EnemyWaveクラスを保持するクラスが存在する場合，保持しているEnemyWaveクラスの参照値とクラスのインスタンスが完全に一致しない．<br>
	 * そのため，使う場合は新しく生成するAIの探索においてのみの使用が望ましい．AI探索後も使う（セーブデータのようなもの），その可能性がある場合は使用を避けるのが望ましい．<br>
	 * @return クローンされたEnemyWaveクラス
	 */
	@Override
	protected EnemyWave clone() {

		EnemyWave newEnemyWave = null;

        try {
			// The class implements Cloneable, so super.clone does not throw here; it copies both
			// fields by reference, which is why enemies is replaced below.
			newEnemyWave = (EnemyWave)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}

        List<Enemy> newEnemies = new ArrayList<Enemy>();
        for(Enemy enemy : this.enemies) {
    		// Each Enemy is rebuilt from its getters, so moves and attacks on the copy change only
    		// the copy's enemies; hp and rest cooltime are set after construction so the copy
    		// holds the current values.
    		Enemy newEnemy = new Enemy(enemy.getHp(), enemy.getInitialCooltime(), enemy.getEnemyType());
    		newEnemy.setCurrentEnemyIndex(enemy.getCurrentEnemyIndex());
    		newEnemy.setEnemyDirection(enemy.getEnemyDirection());
    		newEnemy.setEnemyNextDirection(enemy.getEnemyNextDirection());
    		newEnemy.setEnemyState(enemy.getEnemyState());
    		newEnemy.setHp(enemy.getHp());
    		newEnemy.setRestCooltime(enemy.getRestCooltime());
    		newEnemies.add(newEnemy);
        }
        newEnemyWave.enemies = newEnemies;

        // Both waves point at the same Route object.
        newEnemyWave.route = this.route;

		return newEnemyWave;
	}

	/**
	 * 今いる全ての敵の情報をfieldSituationに書き出すメソッドである。
	 * 死んでいる敵やゴール済みの敵は描画しない。
	 * WAITING状態であるものは描画しない。
	 * @param fieldSituation 今のマップの状況
	 */
	protected void outputEnemy(String[][] fieldSituation) {

		for (Enemy enemy : enemies) {
			EnemyState enemyState = enemy.getEnemyState();

			if (isEnemyDead(enemyState)) {
				continue;
			}

			if (isEnemyPassed(enemyState)) {
				continue;
			}

			if (enemyState == EnemyState.WAITING) {
				continue;
			}

			List<FieldPoint> path = route.getPath();
			int currentIndex = enemy.getCurrentEnemyIndex();
			// Skipping dead enemies above is required, since their index is path.size(), which
			// path.get would reject.
			FieldPoint currentPoint = path.get(currentIndex);

			// The grid is indexed [x][y]; several enemies on one cell leave a single "E".
			fieldSituation[currentPoint.getX()][currentPoint.getY()] = "E";
		}
	}
}
