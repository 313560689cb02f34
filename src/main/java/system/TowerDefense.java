/*
 * Runs a tower defense game from start to end: it reads settings from a properties file, builds
 * the field, game info and GUI, then plays one wave per level until the level passes
 * MAX_WAVE_LEVEL or life runs out. Each wave generates enemies, asks the player for commands on a
 * time-limited daemon thread, and applies tower builds and removals to a cloned field. That cloned
 * field is kept only if the player can pay and a path from start to goal still exists. The wave
 * then runs tick by tick: enemies move, passed enemies cost life, the GUI animates, and every
 * tower attacks. The field, gameInfo, commands and deleteTowerList are shared across these steps,
 * and readPropertyFile must run before the field and game info are created.
 */
package system;

import gui.GUIManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

/**
 * ゲーム本体
 */
public final class TowerDefense extends Thread {
    /**
     * MOVING_TIME is the number of animation sub-steps drawn per enemy move, each preceded by a
     * wait of WEIGHT.
     */
    private static final int FIELD_WIDTH = 20, FIELD_HEIGHT = 10, MOVING_TIME = 2;
    private AbstractPlayer player;
    private Field field;
    private GameInfo gameInfo;
    /**
     * These settings stay at their default of 0 (or 0.0) until readPropertyFile fills them.
     */
    private int INITIAL_MONEY;
    private int INITIAL_LIFE;
    private int MAX_WAVE_LEVEL;
    private int NUMBER_OF_ENEMY;
    private int RANDOM_SEED;
    private double WEIGHT;
    private int TIME_LIMIT;
    /**
     * Written by the player's command thread and read by buildTowers; it is null when the player
     * did not answer within TIME_LIMIT.
     */
    private List<Command> commands;
    /**
     * Points whose towers were removed by the latest buildTowers call, handed to the GUI with the
     * field so the removed towers can be cleared from the view.
     */
    private ArrayList<FieldPoint> deleteTowerList;
    private GUIManager guiManager;


    /**
     * コンストラクタ
     *
     * @param player プレイヤー
     */
    public TowerDefense(AbstractPlayer player) {
        this.player = player;

        //  プロパティファイルから初期値を引き出す
        readPropertyFile();

        // RANDOM_SEED is used here, so the property file must already be read.
        this.field = new Field(FIELD_WIDTH, FIELD_HEIGHT, RANDOM_SEED);
        this.gameInfo = new GameInfo(INITIAL_MONEY, INITIAL_LIFE, this.field);
        this.guiManager = new GUIManager("タワーディフェンス", player.getPlayerName(), this.gameInfo);
        this.deleteTowerList = new ArrayList<>();
    }

    /**
     * ゲームスタート
     */
    public void startGame() {

        // The route from the starting field is reused for every wave in which no new towers are
        // committed.
        Route route = new Route(field);
        while (this.gameInfo.getWaveLevel() <= MAX_WAVE_LEVEL) {
            //  エネミーの波を生成
            EnemyWave enemyWave = generateEnemyWave();

            //  GameInfoにEnemy情報をセットする。
            enemyWave.setRoute(route);
            // GameInfo receives a clone rather than the wave object that startWave later moves and
            // damages.
            this.gameInfo.setEnemies(enemyWave.clone());

            //  コマンドの実行
            try {
                //  playerにゲーム情報を伝える
                this.player.setGameInfo(this.gameInfo);
                //  playerから、コマンドの受け取り
                decidePlayersCommands();

                //  タワーを建てる
                Route newRoute = buildTowers(this.commands);
                //	もし、タワーを立てられる状態(通行不可能地点の設置がなかった場合)
                if (newRoute != null) {
                    // A null result means nothing was committed, so the previous route stays
                    // valid.
                    route = newRoute;
                }
            } catch(IllegalArgumentException e) {
                //	commandsが不正な場合は、タワーを建てずに先に進むだけ
            } catch(Exception e) {
                //	コマンドを受け取れなかった場合なども、タワーを建てずに先に進む
            }

            // The player and the GUI see a copy of the field, so later changes to this.field do
            // not reach them through gameInfo.
            this.gameInfo.setField(this.field.clone());

            //  タワーの表示
            this.guiManager.setTowerPlaneGrp(this.field, this.deleteTowerList);
            this.guiManager.towerRangeView(this.gameInfo);

            //  敵の進攻
            enemyWave.setRoute(route);
            // The route is set again because buildTowers may have produced a new one after the
            // first setRoute.
            startWave(enemyWave);

            //	dead判定
            if(isDead()) break;

            //	もしdeadでない場合
            this.gameInfo.addScore();
            // The reward is computed from the wave that was just played.
            this.gameInfo.addMoney(enemyWave);
            this.gameInfo.addWaveLevel();
        }

        //  ゲームを終了する
        this.guiManager.close();
        // The results print whether the loop ended by death or by clearing the last wave level.
        System.out.println("=============最終結果=============");
        System.out.println("WAVE LEVEL : " + this.gameInfo.getWaveLevel());
        System.out.println("LIFE : " + this.gameInfo.getLife());
        System.out.println("MONEY : " + this.gameInfo.getMoney());
        System.out.println("SCORE : " + this.gameInfo.getScore());
        System.out.println("=================================");
    }

    /**
     * プロパティファイルの読み込み
     */
    private void readPropertyFile() {
        // The relative path is resolved against the process working directory.
        String configFile = "src/config.properties";

        try {

            Properties config = new Properties();
            // A missing file raises FileNotFoundException, an IOException, so the trace is printed
            // and every setting stays 0.
            InputStream inputStream = new FileInputStream(new File(configFile));
            config.load(inputStream);

            // A missing key makes getProperty return null, and parseInt then throws
            // NumberFormatException, which is not caught here and leaves the constructor.
            this.INITIAL_LIFE = Integer.parseInt(config.getProperty("INITIAL_LIFE"));
            this.INITIAL_MONEY = Integer.parseInt(config.getProperty("INITIAL_MONEY"));
            this.MAX_WAVE_LEVEL = Integer.parseInt(config.getProperty("MAX_WAVE_LEVEL"));
            this.NUMBER_OF_ENEMY = Integer.parseInt(config.getProperty("NUMBER_OF_ENEMY"));
            this.RANDOM_SEED = Integer.parseInt(config.getProperty("RANDOM_SEED"));
            this.WEIGHT = Double.parseDouble(config.getProperty("WEIGHT"));
            this.TIME_LIMIT = Integer.parseInt(config.getProperty("TIME_LIMIT"));

        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ランダムで、EnemyWaveを生成
     *
     * @return EnemyWave 生成したEnemyWave
     */
    private EnemyWave generateEnemyWave() {
        //  生成出来たEnemyWave
        EnemyWave enemyWave = new EnemyWave();

        //  現在のWAVE LEVELを格納
        int waveLevel = this.gameInfo.getWaveLevel();

        //  ランダム生成
        Random rnd;
        // With a nonzero seed, a new Random with the same seed is made on every call, so every
        // wave draws the same sequence of doubles and differs only through the waveLevel scaling.
        if (field.getSeed() == 0) {
            //  seedが0と設定されていたらランダム
            rnd = new Random();
        } else {
            //  seedを設定していたら
            rnd = new Random(field.getSeed());
        }

        //  NUMBER_OF_ENEMY体の敵を生成する
        for (int enemyNumber = 0; enemyNumber < NUMBER_OF_ENEMY; ++enemyNumber) {
            //  0 <= ran < 1
            double ran = rnd.nextDouble();
            // The cast avoids integer division; for example, with waveLevel 3, MAX_WAVE_LEVEL 10
            // and a draw of 0.9, the value becomes 0.27 and then 1.35, which selects case 1
            // (SPEEDY).
            ran *= (double) waveLevel / this.MAX_WAVE_LEVEL;
            //  WAVE LEVELが上がるほど強い敵が出やすくなる
            ran *= 5;

            //  switchにするから、doubleからintに変換
            switch ((int)ran) {
                case 0 :
                    //  NORMAL
                    enemyWave.settingEnemy(waveLevel * 2, 2, EnemyType.NORMAL);
                    break;
                case 1 :
                    //  SPEEDY
                    enemyWave.settingEnemy(waveLevel * 2, 0, EnemyType.SPEEDY);
                    break;
                case 2 :
                    //  RARE
                    enemyWave.settingEnemy(waveLevel * 4, 1, EnemyType.RARE);
                    break;
                case 3 :
                    //  TOUGH
                    enemyWave.settingEnemy(waveLevel * 6, 2, EnemyType.TOUGH);
                    break;
                // Only 4 reaches here, and only when waveLevel equals MAX_WAVE_LEVEL, because the
                // value stays below 5 * waveLevel / MAX_WAVE_LEVEL.
                default :
                    //  STRONG
                    enemyWave.settingEnemy(waveLevel * 6, 0, EnemyType.STRONG);
                    break;
            }
        }

        return enemyWave;
    }

    /**
     * タワーを建てる処理
     *
     * @param commands playerから受け取った行動指示
     * @return 新しいRoute、設置が出来なければ、null
     */
    private Route buildTowers(List<Command> commands) {
        //  現在のFieldを複製し、そこにタワーを建てる
        Field newField = field.clone();

        //	全コストが所持金より大きかった場合
        int cost = calcurateCost(commands);
        // The check happens before any change, so an unaffordable batch leaves the field, the
        // money and deleteTowerList untouched.
        if (cost > this.gameInfo.getMoney()) return null;

        //	deleteTowerListリセット
        this.deleteTowerList.clear();

        // Any invalid command aborts the whole batch with null and discards newField, but points
        // added to deleteTowerList before the abort stay there until the next call.
        for (Command command : commands) {
            FieldPoint commandFieldPoint = command.getFieldPoint();
            TowerType commandTowerType = command.getTowerType();


            // A null tower type is a removal, and it is allowed only where a tower already stands.
            if (commandTowerType == null) {
                if (newField.getTowerTypeAt(commandFieldPoint) == null) {
                    //  出来ない削除操作
                    return null;
                } else {
                    //  削除操作
                    newField.setTowerTypeAt(commandFieldPoint, commandTowerType);
                    this.deleteTowerList.add(commandFieldPoint);
                }
            } else {
                // canSetTower decides placement on newField, so towers placed earlier in the same
                // batch count as occupied.
                if (!newField.canSetTower(commandFieldPoint)) {
                    //  設置できない地点
                    return null;
                }

                newField.setTowerTypeAt(commandFieldPoint, commandTowerType);
            }
        }

        // The path is checked only after every command is applied; only then are the field
        // committed and the cost deducted.
        Route route = new Route(newField);
        //	もし、新しくつくられたrouteにおいて、起点と終着点がつながっているなら
        if (route.existPath()) {
            //  新しくつくられたfieldを代入
            this.field = newField;
            //	お金を引く
            this.gameInfo.deacreaseMoney(cost);

            return route;
        } else {
            return null;
        }
    }


    /**
     * 各ターン(WAVE)スタートメソッド<BR>
     * 戦闘展開
     *
     * @param enemyWave ゲーム戦闘する敵
     */
    private void startWave(EnemyWave enemyWave) {
        // Each tick checks for the end of the wave, moves the enemies, applies damage, checks for
        // death, updates the GUI, waits, and then lets the towers attack.
        while (true) {
            //	全ての敵が死んでいるか、もしくは建物を通り抜けたかチェック
            if(enemyWave.isAllDeadOrPassed()) break;

            //	敵が移動し、通り抜けた分のダメージを受ける
            int currentLife = this.gameInfo.getLife();
            // move returns the life lost to enemies that passed the goal during this step.
            int damageLife = enemyWave.move();
            this.gameInfo.setLife(currentLife - damageLife);


            //	dead判定
            if(isDead()) break;

            //  GUI表示のための処理
            EnemyWave newEnemyWave = enemyWave.clone();
            this.guiManager.setEnemyPlaneGrp(newEnemyWave);
            this.guiManager.setGameInfoPlane(this.gameInfo);
            // Each tick waits (MOVING_TIME + 1) * WEIGHT in total, which is 3 * WEIGHT with
            // MOVING_TIME at 2.
            for (int i = 0; i < MOVING_TIME; ++i) {
                Wait.wait(WEIGHT);
                this.guiManager.enemeyMoving(newEnemyWave, MOVING_TIME);
            }



            //	敵が移動し終わった時点でWEIGHTの分だけ待つ。
            Wait.wait(WEIGHT);

            //	タワーが敵を攻撃
            attackEnemyWave(enemyWave);
        }

        //  最後に倒された敵も画面から消す
        this.guiManager.setEnemyPlaneGrp(enemyWave.clone());
    }

    /**
     * enemyWaveに対し、攻撃処理を一気に行う。
     *
     * @param enemyWave 攻撃を行う対象
     */
    private void attackEnemyWave(EnemyWave enemyWave) {

        //	全マスを走査し、タワーがある場所から攻撃する
        for (int w = 0; w < this.field.getWidth(); ++w) {
            for (int h = 0; h < this.field.getHeight(); ++h) {
                // A fresh tower instance is made for each occupied cell on every tick, so towers
                // keep no state between attacks.
                AbstractTower tower = convertTowerTypeToInstance(this.field.getTowerTypeAt(w, h));
                if (tower == null) {
                    continue;
                } else {
                    tower.attackEnemyWave(w, h, enemyWave, this.field);
                }

            }
        }
    }


    /**
     * 自分のlifeが残っているかチェック
     *
     * @return true dead false alive
     */
    private boolean isDead() {
        //	lifeが0より大きい時、false(死んでいない)を返す。
        int life = this.gameInfo.getLife();
        // A life of zero or less counts as dead.
        if (life > 0) return false;
        else {
            return true;
        }
    }

    /**
     * 全コストの計算
     *
     * @param commands playerから受け取った行動指示
     * @return int 全コスト
     */
    private int calcurateCost(List<Command> commands) {
        // Removal commands add nothing, because a null tower type converts to a null tower.
        int cost = 0;
        //	commands内のコマンド全てのtowerTypeのコストを合計する。
        for (Command command : commands) {

            //  setするとき(つまり、TowerType != null)
            AbstractTower tower = convertTowerTypeToInstance(command.getTowerType());

            //  もし、nullでないなら足す
            if (tower != null) cost += tower.getCost();
        }

        return cost;
    }

    /**
     * コマンドからタワーを生成する
     *
     * @param towerType タワーの種類
     * @return AbstractTower タワーインスタンス
     */
    public static AbstractTower convertTowerTypeToInstance(TowerType towerType) {

        // Null, and any type without a case, yields null, which callers treat as no tower.
        if (towerType == null) return null;

        switch (towerType) {
            case WEAKTOWER :
                return new WeakTower();
            case STRONGTOWER :
                return new StrongTower();
            case WIDERANGETOWER :
                return new WideRangeTower();
            case BOMBTOWER:
                return new BombTower();
            default :
                return null;
        }
    }

    /**
     * Playerからコマンドを貰うためのスレッド生成
     */
    private void decidePlayersCommands() {
        // Cleared first so that commands from the previous wave cannot be reused after a timeout.
        this.commands = null;
        //  Playerからcommandsを貰う
        //  別スレッドで生成する
        Thread commandsThread = new Thread() {

            public void run() {
                //  commandsを貰う
                TowerDefense.this.commands = TowerDefense.this.player.getCommands();
            }

            // start is overridden to block: it launches the thread, waits up to TIME_LIMIT
            // milliseconds, and then drops the answer if the thread is still running; a TIME_LIMIT
            // of 0 makes join wait with no limit.
            public synchronized void start() {
                super.start();
                //  TIME_LIMITの間だけ待ち、間に合わなければcommandsを破棄する
                try {
                    join(TowerDefense.this.TIME_LIMIT);
                } catch (InterruptedException e) {
                }

                if (isAlive()) {
                    // interrupt only sets a flag, so a player that ignores it keeps running on the
                    // daemon thread.
                    interrupt();
                    TowerDefense.this.commands = null;
                }
            }
        };

        //  答えないままのスレッドがゲームの終了後にプログラムを止めないように
        commandsThread.setDaemon(true);
        // This call returns only after the join in the overridden start completes.
        commandsThread.start();
    }


    /**
     * コンソールへの表示
     *
     * @param enemyWave 表示する敵
     */
    private void outputConsole(EnemyWave enemyWave) {
        // The grid is indexed [w][h], while printing walks the rows by h.
        String[][] fieldSituation = new String[this.field.getWidth()][this.field.getHeight()];

        //	まず、各フィールドの情報を記録
        for (int w = 0; w < this.field.getWidth(); ++w) {
            for (int h = 0; h < this.field.getHeight(); ++h) {
                if (this.field.getTowerTypeAt(w, h) == null) {
                    // "O" marks an empty cell and "T" a tower; outputEnemy then writes enemy marks
                    // into the same grid.
                    fieldSituation[w][h] = "O";
                } else {
                    fieldSituation[w][h] = "T";
                }
            }
        }

        //	敵の状況を記録
        enemyWave.outputEnemy(fieldSituation);

        //	実際にコンソールに表示
        for (int h = 0; h < this.field.getHeight(); ++h) {
            for (int w = 0; w < this.field.getWidth(); ++w) {
                System.out.print(" " + fieldSituation[w][h]);
            }
            System.out.println();
        }
        // Together with the newline println adds, this leaves blank lines between frames.
        System.out.println("\n");
    }

    /**
     * GUIWindowの表示
     *
     * @param enemyWave 表示する敵
     */
    private void outputGui(EnemyWave enemyWave) {
    }
}
