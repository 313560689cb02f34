/*
 * Each wave, picks the affordable tower type with the highest cost. It then picks the buildable
 * off-route cell where that tower's attack range covers the most route cells, and returns one
 * build command. The list is empty when no type is affordable.
 */
package sample;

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
 * サンプルプレイヤーLv.2<br>
 * 毎ウェーブ，所持金で建てられるもっとも強い（高価な）タワーを，
 * 攻撃範囲に敵の通る経路のマスをもっとも多く含む，経路の外の空き地に1つ建てる．
 */
public class SamplePlayerLv2 extends AbstractPlayer {

	/**
	 * コンストラクタ
	 * @param playerName アルゴリズムの名前
	 */
	public SamplePlayerLv2(String playerName) {
		super(playerName);
	}

	@Override
	public List<Command> getCommands() {
		GameInfo gameInfo = getGameInfo();
		Field field = gameInfo.getField();
		List<FieldPoint> path = gameInfo.getEnemies().getRoute().getPath();
		List<Command> commands = new ArrayList<Command>();
		FieldPoint target = null;

		//  所持金で建てられるもっとも高価なタワー
		TowerType strongest = null;
		int strongestCost = 0;
		for (TowerType towerType : TowerType.values()) {
			int cost = TowerDefense.convertTowerTypeToInstance(towerType).getCost();
			// With money 35 and types costing 10, 20, 30 and 40, the type costing 30 is chosen.
			// Among types with equal cost, the first one is kept.
			if (cost <= gameInfo.getMoney() && cost > strongestCost) {
				strongest = towerType;
				strongestCost = cost;
			}
		}
		if (strongest == null) {
			return commands;
		}

		//  攻撃範囲に経路のマスがもっとも多い空き地
		int mostOnPath = -1;
		for (int x = 0; x < field.getWidth(); x++) {
			for (int y = 0; y < field.getHeight(); y++) {
				FieldPoint point = new FieldPoint(x, y);
				if (!field.canSetTower(point) || path.stream().anyMatch(point::isEqualFieldPoint)) {
					continue;
				}
				int onPath = 0;
				for (FieldPoint rangePoint : gameInfo.getAttackRange(x, y, strongest)) {
					if (path.stream().anyMatch(rangePoint::isEqualFieldPoint)) {
						onPath++;
					}
				}
				// The comparison is strict, so the earliest cell in x-then-y scan order wins a
				// tie.
				if (onPath > mostOnPath) {
					mostOnPath = onPath;
					target = point;
				}
			}
		}

		if (target != null) {
			commands.add(new Command(target, strongest));
		}
		return commands;
	}
}
