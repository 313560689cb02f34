/*
 * Each wave, scores every affordable tower type at every buildable cell off the enemy route. The
 * score is the number of route cells inside the tower's attack range divided by the tower's cost.
 * The method returns at most one build command, for the highest score.
 */
package SamplePlayer;

import java.util.ArrayList;
import java.util.List;

import system.AbstractPlayer;
import system.Command;
import system.Field;
import system.FieldPoint;
import system.GameInfo;
import system.TowerDefense;
import system.TowerType;

/**
 * ベストプレイヤー<br>
 * 所持金で建てられるすべてのタワーの種類と経路の外の空き地の組から，
 * 攻撃範囲に含まれる敵の経路のマスの数を費用で割った値がもっとも大きいものを毎ウェーブ1つ建てる．
 */
public class BestPlayer extends AbstractPlayer {

	/**
	 * コンストラクタ
	 * @param playerName アルゴリズムの名前
	 */
	public BestPlayer(String playerName) {
		super(playerName);
	}

	@Override
	public List<Command> getCommands() {
		GameInfo gameInfo = getGameInfo();
		Field field = gameInfo.getField();
		List<FieldPoint> path = gameInfo.getEnemies().getRoute().getPath();
		List<Command> commands = new ArrayList<Command>();
		FieldPoint target = null;

		TowerType bestType = null;
		// The comparison below is strict and starts from 0, so a placement whose range covers no
		// route cell never wins. If nothing covers the route, the list stays empty.
		double bestValue = 0;
		for (TowerType towerType : TowerType.values()) {
			int cost = TowerDefense.convertTowerTypeToInstance(towerType).getCost();
			if (cost > gameInfo.getMoney()) {
				continue;
			}
			for (int x = 0; x < field.getWidth(); x++) {
				for (int y = 0; y < field.getHeight(); y++) {
					FieldPoint point = new FieldPoint(x, y);
					// Cells on the current route are skipped, so the tower stands beside the path
					// rather than on it.
					if (!field.canSetTower(point) || path.stream().anyMatch(point::isEqualFieldPoint)) {
						continue;
					}
					//  費用あたりの，攻撃範囲に含まれる経路のマスの数
					double value = gameInfo.getAttackRange(x, y, towerType).stream()
							.filter(rangePoint -> path.stream().anyMatch(rangePoint::isEqualFieldPoint)).count()
							/ (double) cost;
					// A tower costing 10 that covers 4 route cells scores 0.4, which beats one
					// costing 30 that covers 9 (0.3). On a tie the first candidate is kept, in
					// type order, then x, then y.
					if (value > bestValue) {
						bestValue = value;
						bestType = towerType;
						target = point;
					}
				}
			}
		}

		if (target != null) {
			commands.add(new Command(target, bestType));
		}
		return commands;
	}
}
