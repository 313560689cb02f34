/*
 * Each wave, draws one tower type at random and stops if it costs more than the current money.
 * Otherwise it gathers every buildable cell off the enemy route and returns one build command at a
 * random cell among them.
 */
package SamplePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import system.AbstractPlayer;
import system.Command;
import system.Field;
import system.FieldPoint;
import system.TowerDefense;
import system.TowerType;

/**
 * ランダムプレイヤー<br>
 * 毎ウェーブ，ランダムな種類のタワーを，経路の外の空き地からランダムに選んだマスに1つ建てる．
 * 所持金が足りなければ何もしない．
 */
public class RandomPlayer extends AbstractPlayer {

	/**
	 * 乱数
	 */
	private final Random random = new Random();

	/**
	 * コンストラクタ
	 * @param playerName アルゴリズムの名前
	 */
	public RandomPlayer(String playerName) {
		super(playerName);
	}

	@Override
	public List<Command> getCommands() {
		Field field = getGameInfo().getField();
		List<FieldPoint> path = getGameInfo().getEnemies().getRoute().getPath();
		List<Command> commands = new ArrayList<Command>();

		// The type is drawn before money is checked. An unaffordable draw returns an empty list
		// even when a cheaper type could be afforded.
		TowerType towerType = TowerType.values()[random.nextInt(TowerType.values().length)];
		if (TowerDefense.convertTowerTypeToInstance(towerType).getCost() > getGameInfo().getMoney()) {
			return commands;
		}

		//  経路の外の空き地
		List<FieldPoint> freePoints = new ArrayList<FieldPoint>();
		for (int x = 0; x < field.getWidth(); x++) {
			for (int y = 0; y < field.getHeight(); y++) {
				FieldPoint point = new FieldPoint(x, y);
				if (field.canSetTower(point) && path.stream().noneMatch(point::isEqualFieldPoint)) {
					freePoints.add(point);
				}
			}
		}

		// The list is empty when no buildable cell lies off the route. The guard matters because
		// nextInt(0) throws.
		if (!freePoints.isEmpty()) {
			commands.add(new Command(freePoints.get(random.nextInt(freePoints.size())), towerType));
		}
		return commands;
	}
}
