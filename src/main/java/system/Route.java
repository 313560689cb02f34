package system;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * タワーディフェンスゲームでのFieldに対する道順，つまり，敵（Enemyクラス）が移動する経路を表すRouteを定義したクラスである．<br>
 * 敵の行動の情報を持ち，このRouteを元にすべての敵の移動が行われる．<br>
 * このRouteを元にEnemyWaveクラスがEnemyの移動・攻撃を担う．<br>
 *
 * @see {@linkplain EnemyWave}
 * @see {@linkplain EnemyWaveFactory}
 */
public final class Route {

	private Field field;         // The field to make walking route
	private List<FieldPoint> path;     // Fixed walking route list
	private int[][] routeNumberMatrix;   // At Field, the number of steps from the goal to each location
	private Random rnd;			// Seeded with the field's seed unless it is 0

	/**
	 * Routeのインスタンスを生成する．<br>
	 * 通過経路の長さはField上のマップの幅と高さに影響される．<br>
	 *
	 * If we can pathfind, we'll make routeNumberMatrix and path.<br>
	 * Otherwise make only routeNumberMatrix and path is null.<br>
	 */
	protected Route(Field field) {

		this.field = field;
		// Indexed [x][y] in field coordinates.
		this.routeNumberMatrix = new int[this.field.getWidth()][this.field.getHeight()];

		// Seed 0 gives an unseeded Random, so results are not repeatable.
		if (this.field.getSeed() == 0) {
			this.rnd = new Random();
		} else {
			this.rnd = new Random(field.getSeed());
		}

		makeRoute();
	}

	/**
	 * 開始地点から終点に向けて最短の経路を生成するメソッドである．<br>
	 */
	private void makeRoute() {

		// initialize each location's position number
		for (int w = 0; w < field.getWidth(); w++) {
			for (int h = 0; h < field.getHeight(); h++) {
				routeNumberMatrix[w][h] = -1;
			}
		}

		int pathNumber = 0;
		List<FieldPoint> initialPointList = new ArrayList<FieldPoint>();
		FieldPoint goalPoint = field.getGoalPoint();

		initialPointList.add(goalPoint);		    // Make goal point to starting point
		// Numbers are counted outward from the goal, so each cell holds its step distance to the
		// goal. A value of -1 means the cell cannot be reached.
		routeNumberMatrix[goalPoint.getX()][goalPoint.getY()] = 0;    // The number of goal location is 0

		makeRouteNumberMatrix(initialPointList, pathNumber);

		// Is there a way for entering at start point?
		if (routeNumberMatrix[0][0] == -1) {
			path = null;
		} else {
			path = new ArrayList<FieldPoint>();
			int startPathNumber = routeNumberMatrix[0][0];
			// The path gets startPathNumber + 1 points, with the start at index 0 and the goal
			// last. For example, a number of 4 gives 5 points with the goal at index 4.
			decideShortestPath(startPathNumber, new FieldPoint(0, 0));
		}
	}

	/**
	 * ゴール出発として通過できる場所の経路を確定させていくメソッドである<br>
	 * 各場所に通過するのに必要な数字を降っていく。<br>
	 *
	 */
	private void makeRouteNumberMatrix(List<FieldPoint> fieldPointList, int pathNumber) {

		// Stop when there are no new points
		if (fieldPointList.size() == 0) {
			return;
		}

		// Each call handles one distance layer, so the recursion depth equals the greatest
		// distance plus one.
		List<FieldPoint> newFieldPointList = new ArrayList<FieldPoint>();
		for (FieldPoint fieldPoint : fieldPointList) {

			// Search up
			FieldPoint nextUpPoint = new FieldPoint(fieldPoint.getX(), fieldPoint.getY() - 1);
			searchRoutePoint(newFieldPointList, nextUpPoint, pathNumber);

			// Search right
			FieldPoint nextRightPoint = new FieldPoint(fieldPoint.getX() + 1, fieldPoint.getY());
			searchRoutePoint(newFieldPointList, nextRightPoint, pathNumber);

			// Search down
			FieldPoint nextDownPoint = new FieldPoint(fieldPoint.getX(), fieldPoint.getY() + 1);
			searchRoutePoint(newFieldPointList, nextDownPoint, pathNumber);

			// Search left
			FieldPoint nextLeftPoint = new FieldPoint(fieldPoint.getX() - 1, fieldPoint.getY());
			searchRoutePoint(newFieldPointList, nextLeftPoint, pathNumber);
		}

		// Expand to the next step number
		makeRouteNumberMatrix(newFieldPointList, pathNumber + 1);
	}

	/**
	 * 引数のnextPointが移動できる場所かを判定して、できる場所であれば、routeNumberMatrixの引数のnextPointと同等の位置に数字を変換するメソッドである。<br>
	 * また、そのnextPointをLISTに加える。<br>
	 * 移動できない場所の場合は何もしない。<br>
	 * @param fieldPointList nextPointで移動できる場として使われるList
	 * @param nextPoint ○○回の移動で来れる可能性があるPoint
	 * @param pathNumber 今の通過に使おうとしている数字
	 */
	private void searchRoutePoint(List<FieldPoint> fieldPointList, FieldPoint nextPoint, int pathNumber) {

		if (canMoveEnemy(nextPoint, pathNumber)) {
			// Cells are numbered when queued, so a cell reached from two points of the same layer
			// is queued only once.
			routeNumberMatrix[nextPoint.getX()][nextPoint.getY()] = pathNumber + 1;
			fieldPointList.add(nextPoint);
		}
	}

	/**
	 * スタート地点からできるだけ少ない手数でゴールにたどり着くための、経路の細部を決めるメソッドである。<br>
	 * このメソッドが読み込まれたかつ動いているということはスタート地点にたどり着けることを意味する<br>
	 * @param pathNumber {@link #routeNumberMatrix} で現在検索している数字
	 * @param fieldPoint 現在検索している数字ある座標
	 */
	private void decideShortestPath(int pathNumber, FieldPoint fieldPoint) {

		path.add(fieldPoint);
		// Every reachable cell has a neighbour numbered one less, so the candidate list is never
		// empty. Ties are resolved in right, down, left, up order.
		List<FieldPoint> newFieldPointList = new ArrayList<FieldPoint>();

		// When number is 0, break
		if (pathNumber == 0) {
			return;
		}

		// Search right
		FieldPoint nextRightPoint = new FieldPoint(fieldPoint.getX() + 1, fieldPoint.getY());
		searchShortestPathPoint(newFieldPointList, nextRightPoint, pathNumber);

		// Search down
		FieldPoint nextDownPoint = new FieldPoint(fieldPoint.getX(), fieldPoint.getY() + 1);
		searchShortestPathPoint(newFieldPointList, nextDownPoint, pathNumber);

		// Search left
		FieldPoint nextLeftPoint = new FieldPoint(fieldPoint.getX() - 1, fieldPoint.getY());
		searchShortestPathPoint(newFieldPointList, nextLeftPoint, pathNumber);

		// Search up
		FieldPoint nextUpPoint = new FieldPoint(fieldPoint.getX(), fieldPoint.getY() - 1);
		searchShortestPathPoint(newFieldPointList, nextUpPoint, pathNumber);

		// Continue from the first candidate
		decideShortestPath(pathNumber - 1, newFieldPointList.get(0));
	}

	/**
	 * {@link #decideShortestPath(int, FieldPoint)} において次の数字に進むためのFieldPointを決めるメソッドである。<br>
	 * 決めるのは数字が1減った座標のみで、最短経路に従いゴール座標に近づくためのメソッドとして作用する。<br>
	 * @param fieldPointList 最短数字で到達できる可能性のFieldPointを追加するList
	 * @param nextPoint その数字で到達できるかもしれない座標
	 * @param pathNumber 現在の数字
	 */
	private void searchShortestPathPoint(List<FieldPoint> fieldPointList, FieldPoint nextPoint, int pathNumber) {

		if (!field.canMove(nextPoint)) {
			return;
		}

		// If meet the condition, that location's number is one less than current point
		if (routeNumberMatrix[nextPoint.getX()][nextPoint.getY()] == pathNumber - 1) {
			fieldPointList.add(nextPoint);
		}
	}

	/**
	 * 引数のnextPointにEnemyが進めるかを判定して、できる場合はtrueを返すメソッドである。<br>
	 * @param nextPoint nextUpPoint nextRightPoint nextDownPoint nextLeftPoint
	 * @param currentPointNumber 現在の場所にあった通過に必要な数字
	 * @return 引数のnextPointにEnemyがいけるならtrue、ダメならfalse
	 */
	private boolean canMoveEnemy(FieldPoint nextPoint, int currentPointNumber) {

		// Matrix indexing in isShortestPath relies on field.canMove having rejected points outside
		// the field.
		if (!field.canMove(nextPoint)) {
			return false;
		}

		if (!isShortestPath(nextPoint, currentPointNumber)) {
			return false;
		}

		return true;
	}

	/**
	 * 引数のnextPointがゴール座標と最短で到達できる経路の可能性を含んでいるかを判定するメソッドである。<br>
	 * 最短で通れる経路であったらtrue、ダメならfalseを返す。<br>
	 * @param nextPoint nextUpPoint nextRightPoint nextDownPoint nextLeftPoint
	 * @param currentPointNumber 現在の場所にあった通過に必要な数字
	 * @return 最短で通れる経路のPointならtrue、ダメならfalse
	 */
	private boolean isShortestPath(FieldPoint nextPoint, int currentPointNumber) {

		// Accepts unvisited cells or cells holding a larger number. In layer order a numbered cell
		// never holds more than current+1, so each cell is numbered once and the goal keeps 0.
		if (routeNumberMatrix[nextPoint.getX()][nextPoint.getY()] == -1 || routeNumberMatrix[nextPoint.getX()][nextPoint.getY()] > currentPointNumber + 1) {
			return true;
		}

		return false;
	}

	/**
	 * 敵の通過経路を取得するメソッドである。<br>
	 * @return ゴールまでの通過経路
	 */
	public List<FieldPoint> getPath() {
		return this.path;
	}

	/**
	 * 始点から終点までの経路が存在するか確かめるメソッドである。<br>
	 * @return ある場合はtrue、ない場合はfalse
	 */
	protected boolean existPath() {

		if (path != null) {
			return true;
		}

		return false;
	}

	/**
	 * 引数の座標が道の上にあるかを判定し、ある場合はそのPathNumberを返すメソッドである。<br>
	 * このメソッドは移動の可能性のある敵の攻撃に際して利用される。<br>
	 * @param fieldPoint 敵の座標があるかないかを調べたいPoint
	 * @return 引数のfieldPointが道の上にあればそのPathNumberが返され、ない場合は-1が返される。
	 */
	protected int isOnPath(FieldPoint fieldPoint) {

		return isOnPath(fieldPoint.getX(), fieldPoint.getY());
	}

	/**
	 *	オーバーロード used in isOnPath(FieldPoint)
	 */
	protected int isOnPath(int x, int y) {

		int pathNumber = 0;
		// Requires a non-null path, as existPath reports. Returns the first matching position.
		for (FieldPoint fieldPoint : path) {
			if (fieldPoint.getX() == x && fieldPoint.getY() == y) {
				return pathNumber;
			}
			pathNumber++;
		}
		return -1;
	}
}
