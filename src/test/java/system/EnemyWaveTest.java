/*
 * Checks an EnemyWave on the seed 7 field of 20 by 10: how enemies leave the start and walk the
 * route, which enemies each tower type hits, how killed enemies turn into money, and that the
 * window shows a moving enemy on its route cell. Each test builds its enemies through the two
 * helpers below, which all add to the one shared wave and route, so enemies sit in the wave's list
 * in the order the test made them.
 */
package system;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import gui.GUIManager;

class EnemyWaveTest {
	final Field field = new Field(20, 10, 7);
	final Route route = new Route(field);
	final List<FieldPoint> path = route.getPath();
	final EnemyWave enemyWave = new EnemyWave();

	/**
	 * Adds one enemy, hands the wave the route again and returns the enemy just added, which is
	 * the last one in the list.
	 */
	Enemy enemy(int hp, int cooltime, EnemyType enemyType) {
		enemyWave.settingEnemy(hp, cooltime, enemyType);
		enemyWave.setRoute(route);
		return enemyWave.getEnemies().get(enemyWave.getEnemies().size() - 1);
	}

	/**
	 * Puts an enemy straight onto path cell index as MOVING, so the tower tests need not walk it
	 * there first.
	 */
	Enemy movingAt(int index, int hp) {
		Enemy enemy = enemy(hp, 0, EnemyType.NORMAL);
		enemy.setEnemyState(EnemyState.MOVING);
		enemy.setCurrentEnemyIndex(index);
		return enemy;
	}

	@Test
	void enemiesLeaveOneAtATimeAndWalkTheRouteAtTheirPace() {
		Enemy speedy = enemy(1, 0, EnemyType.SPEEDY), normal = enemy(1, 2, EnemyType.NORMAL);
		enemyWave.move();
		assertEquals(EnemyState.MOVING, speedy.getEnemyState());
		assertEquals(EnemyState.WAITING, normal.getEnemyState(), "the start holds one enemy");
		enemyWave.move();
		assertEquals(1, speedy.getCurrentEnemyIndex());
		assertEquals(0, normal.getCurrentEnemyIndex());
		for (int i = 0; i < 4; i++) {
			enemyWave.move();
		}
		assertEquals(5, speedy.getCurrentEnemyIndex());
		assertEquals(1, normal.getCurrentEnemyIndex(), "a cooltime of 2 takes three moves a cell");
		assertEquals(EnemyDirection.DOWN, speedy.getEnemyDirection(), "path[4] (4,0) to path[5] (4,1)");

		// moves starts at 6 because six moves were already made above; seed 7 gives a 29-cell
		// path, so the test expects 2 + 28 * 3 = 86 moves in all, the normal enemy leaving on the
		// second move and needing three moves a cell.
		int passed = 0, moves = 6;
		while (!enemyWave.isAllDeadOrPassed()) {
			passed += enemyWave.move();
			moves++;
		}
		assertEquals(2, passed);
		assertEquals(2 + (path.size() - 1) * 3, moves);
		assertEquals(EnemyState.PASSED, speedy.getEnemyState());
	}

	@Test
	void singleTowersHitTheEnemyNearestTheGoalAndBombsHitAllInRange() {
		FieldPoint p = path.get(10);
		Enemy behind = movingAt(9, 5), ahead = movingAt(10, 5), beside = movingAt(10, 5);
		// The tower stands one cell below path[10]; ahead and beside tie for nearest the goal, so
		// only their HP sum is checked, while behind on path[9] keeps all 5 HP.
		new WeakTower().attackEnemyWave(p.getX(), p.getY() + 1, enemyWave, field);
		assertEquals(5, behind.getHp());
		assertEquals(9, ahead.getHp() + beside.getHp());

		new BombTower().attackEnemyWave(p.getX(), p.getY() + 1, enemyWave, field);
		assertEquals(5, ahead.getHp() + beside.getHp());

		new StrongTower().attackEnemyWave(p.getX(), p.getY() + 1, enemyWave, field);
		assertEquals(EnemyState.DEAD, ahead.getEnemyState(), "an enemy at 0 HP dies");
	}

	@Test
	void killedEnemiesPayByType() {
		for (EnemyType enemyType : EnemyType.values()) {
			enemy(1, 0, enemyType).setEnemyState(EnemyState.DEAD);
		}
		enemy(1, 0, EnemyType.STRONG).setEnemyState(EnemyState.PASSED);
		GameInfo gameInfo = new GameInfo(5, 1, field);
		gameInfo.addMoney(enemyWave);
		assertEquals(5 + 1 + 20 + 5 + 10 + 0, gameInfo.getMoney());
	}

	@Test
	void theEnemySpriteWalksOnTheRoadAndVanishesAtTheGoal() {
		GUIManager guiManager = new GUIManager("テスト", "テスト", new GameInfo(0, 1, field));
		Enemy speedy = enemy(1, 0, EnemyType.SPEEDY);
		do {
			enemyWave.move();
			EnemyWave shown = enemyWave.clone();
			guiManager.setEnemyPlaneGrp(shown);
			guiManager.enemeyMoving(shown, 2);
			guiManager.enemeyMoving(shown, 2);
			BufferedImage screen = GameTest.screen(GameTest.lastFrame());
			// Once the enemy is past the goal its index can run beyond the path, so it is clamped
			// to the last cell; the pixel at (16, 28) in that cell must show the enemy color only
			// while the enemy is MOVING.
			FieldPoint at = path.get(Math.min(speedy.getCurrentEnemyIndex(), path.size() - 1));
			assertEquals(speedy.getEnemyState() == EnemyState.MOVING, 0xBEBEBE == GameTest.cell(screen, at.getX(), at.getY(), 16, 28),
					"step " + speedy.getCurrentEnemyIndex());
		} while (speedy.getEnemyState() == EnemyState.MOVING);
		guiManager.close();
	}
}
