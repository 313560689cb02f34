/*
 * Runs whole games through TowerDefense and MainClass and checks the results both in the model and
 * in the window. A scripted player records, at each call for commands, the wave, money, life,
 * score, a copy of the field, the coming enemies and a picture of the newest frame, then returns
 * its next planned command list. Helpers capture standard output, find the newest frame, paint it
 * into an image, read one pixel of a field cell, and reach the Sprite's plane table by reflection.
 */
package system;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import SamplePlayer.BestPlayer;
import SamplePlayer.RandomPlayer;
import SamplePlayer.SamplePlayer_2;
import gui.Plane;
import gui.TDFrame;
import main.MainClass;
import sample.SamplePlayerLv2;

/**
 * ゲーム全体を，src/test/game/src/config.properties（seed 7，待ち時間0，3ウェーブ，敵8体）で動かすテスト．
 * seed 7のフィールドでは，(1,9)は経路から遠い空き地，(0,9)は障害物，(1,0)は起点からの唯一の出口である．
 */
class GameTest {
	/**
	 * Colors are plain 24-bit RGB values, since cell masks the alpha byte off each pixel.
	 */
	static final int CAVE = 0x8C3CA0, GROUND = 0x64B450, WEAK_TOWER = 0xFFFFFF;
	static final FieldPoint FAR = new FieldPoint(1, 9);

	/** 毎ウェーブの盤面情報を写し取り，決められたコマンドを返すプレイヤー */
	static class ScriptedPlayer extends AbstractPlayer {
		/**
		 * One command list per call, in call order; calls past the end get an empty list.
		 */
		final List<List<Command>> script;
		final List<int[]> turns = new ArrayList<>();		// {wave, money, life, score}
		final List<system.Field> fields = new ArrayList<>();
		final List<EnemyWave> enemies = new ArrayList<>();
		final List<BufferedImage> screens = new ArrayList<>();
		boolean daemon;		// 答えを求められたスレッドがデーモンか

		@SafeVarargs
		ScriptedPlayer(List<Command>... script) {
			super("テスト");
			this.script = Arrays.asList(script);
		}

		@Override
		public List<Command> getCommands() {
			GameInfo info = getGameInfo();
			turns.add(new int[] { info.getWaveLevel(), info.getMoney(), info.getLife(), info.getScore() });
			// The field is cloned so towers built later do not change this record.
			fields.add(info.getField().clone());
			enemies.add(info.getEnemies());
			// The picture is taken at the time of the call, so screens.get(1) shows the window
			// when the second wave asks, after the first list took effect.
			screens.add(screen(lastFrame()));
			daemon = Thread.currentThread().isDaemon();
			// turns.size() already counts this call, so call n returns script.get(n - 1).
			return turns.size() <= script.size() ? script.get(turns.size() - 1) : new ArrayList<>();
		}
	}

	static Command build(int x, int y, TowerType towerType) {
		return new Command(new FieldPoint(x, y), towerType);
	}

	/** ゲームを最後まで動かし，表示された最終結果を返す */
	static String play(AbstractPlayer player) {
		return printed(() -> new TowerDefense(player).startGame());
	}

	/** 動かしている間に標準出力へ表示されたもの */
	static String printed(Runnable game) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			game.run();
		} finally {
			// Restored in finally so a failing game does not leave later output going into the
			// buffer.
			System.setOut(out);
		}
		return printed.toString();
	}

	static TDFrame lastFrame() {
		Frame[] frames = Frame.getFrames();
		// Takes the newest frame to be the last one Frame.getFrames returns.
		return (TDFrame) frames[frames.length - 1];
	}

	/** フレームの描画内容（insetsの内側） */
	static BufferedImage screen(TDFrame frame) {
		Insets insets = frame.getInsets();
		BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		// Shifting by the insets makes pixel (0,0) the top left inside the frame border, where
		// Sprite.paintScreen places its buffer.
		g.translate(-insets.left, -insets.top);
		frame.paint(g);
		return image;
	}

	/** マス(x, y)の左上から(dx, dy)の画素の色 */
	static int cell(BufferedImage screen, int x, int y, int dx, int dy) {
		// Cells are taken as 32 pixels square with cell (0,0) at (50, 200); for example
		// cell(screen, 1, 9, 16, 4) reads pixel (98, 492).
		return screen.getRGB(50 + x * 32 + dx, 200 + y * 32 + dy) & 0xFFFFFF;
	}

	@SuppressWarnings("unchecked")
	static Map<Integer, Plane> planes(TDFrame frame) throws Exception {
		// sprite is a private field of TDFrame and planeTable is package-private in gui, so both
		// need setAccessible before they can be read.
		Field sprite = TDFrame.class.getDeclaredField("sprite");
		sprite.setAccessible(true);
		Object spriteObject = sprite.get(frame);
		Field table = spriteObject.getClass().getDeclaredField("planeTable");
		table.setAccessible(true);
		return (Map<Integer, Plane>) table.get(spriteObject);
	}

	@Test
	void mainClassPlaysSamplePlayerLv2InTheWindowAndPrintsTheResult() throws Exception {
		String printed = printed(() -> MainClass.main(new String[0]));
		assertTrue(printed.matches("(?s).*最終結果.*WAVE LEVEL : 4\\s+LIFE : \\d+\\s+MONEY : \\d+\\s+SCORE : \\d+.*"), printed);

		TDFrame frame = lastFrame();
		assertEquals("タワーディフェンス", frame.getTitle());
		assertFalse(frame.isDisplayable(), "the window closes at the end");
		Map<Integer, Plane> planes = planes(frame);
		String strings = planes.values().stream().map(Plane::getString).filter(s -> s != null)
				.collect(Collectors.joining("|"));
		assertTrue(strings.matches("サンプルLv\\.2\\|WAVE Lv\\. 3\\|HP +\\d+\\|\\d{8}\\|\\s*\\d+ G"), strings);
		// The test treats plane numbers 5000 to 9999 as enemy planes and expects none of them to
		// remain when the game is over.
		assertTrue(planes.keySet().stream().noneMatch(no -> no >= 5000 && no < 10000), "killed enemies leave the window");
		// Row -1 lies just above the field, so this reads the cell above the start.
		assertEquals(CAVE, cell(screen(frame), 0, -1, 16, 4), "the cave stands above the start");
		// 50 + 19 * 32 = 658 and 200 + 9 * 32 = 488, the corner of goal cell (19, 9).
		assertEquals(50 + 19 * 32, planes.get(2001).getPosX(), "the castle stands on the goal");
		assertEquals(200 + 9 * 32, planes.get(2001).getPosY());
	}

	@Test
	void settingsAreReadAtStartAndEnemiesGrowWithTheWaveLevel() throws Exception {
		Properties config = new Properties();
		// The path is resolved against the working directory the tests run in.
		config.load(new FileInputStream("src/config.properties"));
		ScriptedPlayer player = new ScriptedPlayer();
		play(player);

		int[] first = player.turns.get(0);
		assertEquals(Integer.parseInt(config.getProperty("INITIAL_MONEY")), first[1]);
		assertEquals(Integer.parseInt(config.getProperty("INITIAL_LIFE")), first[2]);
		assertEquals(Integer.parseInt(config.getProperty("RANDOM_SEED")), player.fields.get(0).getSeed());
		for (int wave = 1; wave <= player.enemies.size(); wave++) {
			List<Enemy> enemies = player.enemies.get(wave - 1).getEnemies();
			assertEquals(Integer.parseInt(config.getProperty("NUMBER_OF_ENEMY")), enemies.size());
			for (Enemy enemy : enemies) {
				int factor = Map.of(EnemyType.NORMAL, 2, EnemyType.SPEEDY, 2, EnemyType.RARE, 4,
						EnemyType.TOUGH, 6, EnemyType.STRONG, 6).get(enemy.getEnemyType());
				// Expected HP grows with the wave: in wave 2 a TOUGH enemy has 2 * 6 = 12.
				assertEquals(wave * factor, enemy.getHp());
			}
		}
	}

	@Test
	void withoutTowersEveryEnemyCostsALifeUntilTheGameEndsAtZero() {
		ScriptedPlayer player = new ScriptedPlayer();
		String printed = play(player);

		//  8体がすべて通り抜け，生き延びたウェーブごとにスコアが増えてレベルが上がる
		assertArrayEquals(new int[] { 1, 100, 20, 0 }, player.turns.get(0));
		assertArrayEquals(new int[] { 2, 100, 12, 120 }, player.turns.get(1));
		assertArrayEquals(new int[] { 3, 100, 4, 200 }, player.turns.get(2));
		assertTrue(printed.matches("(?s).*WAVE LEVEL : 3\\s+LIFE : (0|-\\d+)\\s+MONEY : 100\\s+SCORE : 200.*"), printed);
		assertFalse(lastFrame().isDisplayable());
	}

	@Test
	void towersAreBuiltAndRemovedOnTheFieldAndInTheWindow() {
		ScriptedPlayer player = new ScriptedPlayer(List.of(build(1, 9, TowerType.WEAKTOWER)),
				List.of(new Command(FAR, null)));
		play(player);

		assertEquals(TowerType.WEAKTOWER, player.fields.get(1).getTowerTypeAt(FAR));
		// Money falls from 100 to 90 for the weak tower.
		assertEquals(90, player.turns.get(1)[1], "the cost is paid; the tower is too far to earn anything");
		assertEquals(WEAK_TOWER, cell(player.screens.get(1), 1, 9, 16, 4));
		// Cell (2, 9) is next to the tower and inside its range, so its middle pixel must no
		// longer be plain ground.
		assertNotEquals(GROUND, cell(player.screens.get(1), 2, 9, 16, 16), "its range is drawn");

		assertNull(player.fields.get(2).getTowerTypeAt(FAR));
		// Removing the tower gives nothing back; money stays 90.
		assertEquals(90, player.turns.get(2)[1]);
		assertEquals(GROUND, cell(player.screens.get(2), 1, 9, 16, 4));
		assertEquals(GROUND, cell(player.screens.get(2), 2, 9, 16, 16));
	}

	@Test
	void aWrongCommandListIsRefusedWhole() {
		Command good = build(1, 9, TowerType.WEAKTOWER);
		// Each list starts with the valid build at FAR and adds one bad command, so an empty FAR
		// and unchanged money of 100 show that the whole list was refused, not only the bad
		// command.
		Map<String, List<Command>> wrongs = Map.of(
				"more than the money", List.of(good, build(2, 9, TowerType.BOMBTOWER),
						build(3, 9, TowerType.BOMBTOWER), build(4, 9, TowerType.BOMBTOWER)),
				"on a block", List.of(good, build(0, 9, TowerType.WEAKTOWER)),
				"on the start", List.of(good, build(0, 0, TowerType.WEAKTOWER)),
				"on the goal", List.of(good, build(19, 9, TowerType.WEAKTOWER)),
				"on a tower", List.of(good, good),
				"off the field", List.of(good, build(20, 0, TowerType.WEAKTOWER)),
				"removing no tower", List.of(good, new Command(new FieldPoint(2, 9), null)),
				"closing the last way", List.of(good, build(1, 0, TowerType.WEAKTOWER)));
		wrongs.forEach((why, commands) -> {
			ScriptedPlayer player = new ScriptedPlayer(commands);
			play(player);
			// fields.get(1) is taken at the second call, after the first list would have been
			// applied.
			assertNull(player.fields.get(1).getTowerTypeAt(FAR), why);
			assertEquals(100, player.turns.get(1)[1], why);
		});
	}

	@Test
	void aLateNullOrThrowingAnswerBuildsNothingAndTheGameGoesOn() {
		// Three players: one that answers its first call only after about three seconds, one that
		// returns null and one that throws.
		List<ScriptedPlayer> players = List.of(new ScriptedPlayer() {
			@Override
			public List<Command> getCommands() {
				boolean first = turns.isEmpty();
				super.getCommands();
				long end = System.currentTimeMillis() + 3000;
				// Only the first call waits, and the loop keeps sleeping through any interrupt
				// until the three seconds are up.
				while (first && System.currentTimeMillis() < end) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						//  制限時間を過ぎても答えない
					}
				}
				return List.of(build(1, 9, TowerType.WEAKTOWER));
			}
		}, new ScriptedPlayer() {
			@Override
			public List<Command> getCommands() {
				super.getCommands();
				return null;
			}
		}, new ScriptedPlayer() {
			@Override
			public List<Command> getCommands() {
				super.getCommands();
				throw new IllegalStateException("プレイヤーの誤り");
			}
		});
		for (ScriptedPlayer player : players) {
			play(player);
			// Each game must still reach all three calls and leave FAR without a tower.
			assertEquals(3, player.turns.size());
			assertNull(player.fields.get(1).getTowerTypeAt(FAR));
			assertTrue(player.daemon, "a player that never answers does not keep the program from ending");
		}
	}

	@Test
	void eachSamplePlayerPlaysAWholeGameAndBuildsTowers() {
		for (AbstractPlayer player : List.of(new RandomPlayer("ランダム"), new SamplePlayer_2("サンプル"),
				new BestPlayer("ベスト"), new SamplePlayerLv2("サンプルLv.2"))) {
			String printed = play(player);
			assertTrue(printed.contains("SCORE : "), printed);
			system.Field field = player.getGameInfo().getField();
			// Walks the field by flat index i, with x = i % width and y = i / width; on the
			// 20-wide field i = 45 is cell (5, 2).
			long towers = java.util.stream.IntStream.range(0, field.getWidth() * field.getHeight())
					.filter(i -> field.getTowerTypeAt(i % field.getWidth(), i / field.getWidth()) != null).count();
			assertTrue(towers >= 2, player.getPlayerName() + " built " + towers);
		}
	}
}
