/*
 * Checks that the seed alone fixes where blocks go, that a way from start to goal always remains,
 * and that a Route walks around blocks and towers on a field and on its clones.
 */
package system;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class FieldTest {

	/**
	 * Compares only cell states, not towers, over every cell of the field.
	 */
	static boolean sameBlocks(Field one, Field other) {
		for (int x = 0; x < one.getWidth(); x++) {
			for (int y = 0; y < one.getHeight(); y++) {
				if (one.getFieldStateAt(x, y) != other.getFieldStateAt(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	void theSeedLaysTheBlocksAndAlwaysLeavesAWayFromStartToGoal() {
		for (int seed = 1; seed <= 50; seed++) {
			Field field = new Field(20, 10, seed);
			assertTrue(sameBlocks(field, new Field(20, 10, seed)));
			// Seed + 1 must give another layout, which shows the seed is really used.
			assertFalse(sameBlocks(field, new Field(20, 10, seed + 1)));
			assertEquals(FieldState.START, field.getFieldStateAt(0, 0));
			assertEquals(FieldState.GOAL, field.getFieldStateAt(19, 9));
			assertTrue(new Route(field).existPath(), "seed " + seed);
		}
		assertFalse(sameBlocks(new Field(20, 10, 0), new Field(20, 10, 0)), "seed 0 gives a new field every time");
	}

	@Test
	void theRouteIsAShortestWalkAroundBlocksAndTowers() {
		Field field = new Field(20, 10, 7);
		List<FieldPoint> path = new Route(field).getPath();
		assertTrue(path.get(0).isEqualFieldPoint(new FieldPoint(0, 0)));
		assertTrue(path.get(path.size() - 1).isEqualFieldPoint(field.getGoalPoint()));
		// 29 cells is the Manhattan distance from (0,0) to (19,9) plus the start cell, so this
		// path takes no detour.
		assertEquals(19 + 9 + 1, path.size(), "seed 7 leaves a way as short as the distance");
		for (int i = 1; i < path.size(); i++) {
			FieldPoint from = path.get(i - 1), to = path.get(i);
			assertEquals(1, Math.abs(from.getX() - to.getX()) + Math.abs(from.getY() - to.getY()));
			assertTrue(field.canMove(to));
		}

		//  タワーを建てた複製のフィールドでは経路がタワーを避け，元のフィールドは変わらない
		FieldPoint onPath = path.get(10);
		Field built = field.clone();
		// The tower goes on the clone only; the original must still have no tower there and keep
		// the cell at path index 10.
		built.setTowerTypeAt(onPath, TowerType.WEAKTOWER);
		assertEquals(-1, new Route(built).isOnPath(onPath));
		assertNull(field.getTowerTypeAt(onPath));
		assertEquals(10, new Route(field).isOnPath(onPath));

		//  起点の唯一の出口をふさぐと道がなくなる
		built.setTowerTypeAt(new FieldPoint(1, 0), TowerType.WEAKTOWER);
		assertFalse(new Route(built).existPath());
	}
}
