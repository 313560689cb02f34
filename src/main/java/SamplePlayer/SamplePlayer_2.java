/*
 * Each wave, finds the cheapest tower type and stops if even that is unaffordable. Otherwise it
 * scans the field for the buildable off-route cell with the smallest Manhattan distance to the
 * goal corner and returns one build command there.
 */
package SamplePlayer;

import java.util.ArrayList;
import java.util.List;

import system.AbstractPlayer;
import system.Command;
import system.Field;
import system.FieldPoint;
import system.TowerDefense;
import system.TowerType;

/**
 * サンプルプレイヤー2<br>
 * 毎ウェーブ，もっとも安いタワーを，拠点にもっとも近い経路の外の空き地に1つ建てる．<br>
 * 経路の外に建てるので，道をふさいで断られることはない．
 */
public class SamplePlayer_2 extends AbstractPlayer {

	/**
	 * コンストラクタ
	 * @param playerName アルゴリズムの名前
	 */
	public SamplePlayer_2(String playerName) {
		super(playerName);
	}

	@Override
	public List<Command> getCommands() {
		Field field = getGameInfo().getField();
		FieldPoint goal = field.getGoalPoint();
		List<FieldPoint> path = getGameInfo().getEnemies().getRoute().getPath();
		List<Command> commands = new ArrayList<Command>();
		FieldPoint target = null;

		//  もっとも安いタワー
		TowerType cheapest = null;
		int cheapestCost = Integer.MAX_VALUE;
		for (TowerType towerType : TowerType.values()) {
			int cost = TowerDefense.convertTowerTypeToInstance(towerType).getCost();
			// The comparison is strict, so among types with equal lowest cost the first in
			// TowerType order is kept.
			if (cost < cheapestCost) {
				cheapest = towerType;
				cheapestCost = cost;
			}
		}
		if (cheapestCost > getGameInfo().getMoney()) {
			return commands;
		}

		//  拠点にもっとも近い空き地
		int nearest = Integer.MAX_VALUE;
		for (int x = 0; x < field.getWidth(); x++) {
			for (int y = 0; y < field.getHeight(); y++) {
				FieldPoint point = new FieldPoint(x, y);
				// For a goal at (9,9), cell (7,8) has distance 2 + 1 = 3. The goal cell itself
				// never qualifies, because canSetTower accepts only ground cells.
				int distance = Math.abs(goal.getX() - x) + Math.abs(goal.getY() - y);
				// The strict comparison keeps the first cell found at the nearest distance,
				// scanning x outer and y inner.
				if (field.canSetTower(point) && path.stream().noneMatch(point::isEqualFieldPoint)
						&& distance < nearest) {
					nearest = distance;
					target = point;
				}
			}
		}

		if (target != null) {
			commands.add(new Command(target, cheapest));
		}
		return commands;
	}
}
